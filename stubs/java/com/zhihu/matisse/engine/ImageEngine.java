/* Stand-in for Matisse (com.zhihu.matisse): the image loader the picker would draw thumbnails with; no picker runs here, so nothing calls it. */
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
