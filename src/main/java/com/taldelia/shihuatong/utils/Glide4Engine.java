package com.taldelia.shihuatong.utils;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The picker's image engine: the picker draws its thumbnails and previews with Glide 4.
 */
public class Glide4Engine implements ImageEngine {
}
