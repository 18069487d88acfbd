/*
 * Records six independent click flags, one subscribe and one unsubscribe flag for each of three
 * places: article detail, article unit and unit management. All start false and change only
 * through their setters.
 */
package com.taldelia.shihuatong.model;

public class SubPushManageBean {
  /**
   * Nothing ties the two flags of a pair together, so both can be true at once; a caller that
   * wants only one of them set must clear the other itself.
   */
  private boolean articleDetailSubClicked;
  private boolean articleDetailUnSubClicked;
  /**
   * The article-unit pair is separate from the article-detail pair, so setting a flag in one pair
   * leaves the other pair unchanged.
   */
  private boolean articleUnitSubClicked;
  private boolean articleUnitUnSubClicked;
  private boolean unitManageSubClicked;
  private boolean unitManageUnSubClicked;

  public boolean isArticleDetailSubClicked() {
    return articleDetailSubClicked;
  }

  public void setArticleDetailSubClicked(boolean articleDetailSubClicked) {
    this.articleDetailSubClicked = articleDetailSubClicked;
  }

  public boolean isArticleDetailUnSubClicked() {
    return articleDetailUnSubClicked;
  }

  public void setArticleDetailUnSubClicked(boolean articleDetailUnSubClicked) {
    this.articleDetailUnSubClicked = articleDetailUnSubClicked;
  }

  public boolean isArticleUnitSubClicked() {
    return articleUnitSubClicked;
  }

  public void setArticleUnitSubClicked(boolean articleUnitSubClicked) {
    this.articleUnitSubClicked = articleUnitSubClicked;
  }

  public boolean isArticleUnitUnSubClicked() {
    return articleUnitUnSubClicked;
  }

  public void setArticleUnitUnSubClicked(boolean articleUnitUnSubClicked) {
    this.articleUnitUnSubClicked = articleUnitUnSubClicked;
  }

  public boolean isUnitManageSubClicked() {
    return unitManageSubClicked;
  }

  public void setUnitManageSubClicked(boolean unitManageSubClicked) {
    this.unitManageSubClicked = unitManageSubClicked;
  }

  public boolean isUnitManageUnSubClicked() {
    return unitManageUnSubClicked;
  }

  public void setUnitManageUnSubClicked(boolean unitManageUnSubClicked) {
    this.unitManageUnSubClicked = unitManageUnSubClicked;
  }
}
