/*
 * Wraps one public articles field, null until assigned, with no methods.
 */
package com.taldelia.shihuatong.model;

public class GlobalSearchArticleModel {

    public GlobalArticleBean articles;

}
