package com.taldelia.shihuatong.model;

/**
 * The map part of the home page data; no member of it is read.
 */
public class MapDataBean {
}
