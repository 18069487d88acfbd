package com.taldelia.shihuatong.model;

/**
 * Result of the article search; no member of it is read.
 */
public class SearchArticleModel {
}
