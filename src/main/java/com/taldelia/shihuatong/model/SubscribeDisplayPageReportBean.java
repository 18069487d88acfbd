package com.taldelia.shihuatong.model;

/**
 * A weekly or monthly report of the subscribe page; no member of it is read.
 */
public class SubscribeDisplayPageReportBean {
}
