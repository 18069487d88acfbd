package com.taldelia.shihuatong.model;

/**
 * The headline types; no member of it is read.
 */
public class TodayHeadlineModel {
}
