/*
 * Holds a public, mutable list of ArticlesBean items that stays null unless assigned.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class RecommendUnitModel {

  public List<ArticlesBean> articles;
}
