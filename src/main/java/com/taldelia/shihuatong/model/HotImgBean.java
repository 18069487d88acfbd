package com.taldelia.shihuatong.model;

/**
 * The hot picture part of the home page data; no member of it is read.
 */
public class HotImgBean {
}
