package com.taldelia.shihuatong.model;

/**
 * The product part of the home page data; no member of it is read.
 */
public class FKProductBean {
}
