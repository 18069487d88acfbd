/*
 * Holds one live broadcast entry: times, hit count, ids, introduction, expert, image, state code,
 * several URLs and a video name. It is Serializable so it can travel in a Bundle or Intent, and
 * every field has a plain getter and setter with no checks.
 */
package com.taldelia.shihuatong.model;

import java.io.Serializable;

public class SubscribeDisplayPageLiveBean implements Serializable {

  /**
   * Start and end times are longs that default to 0 when never set. This class does no conversion,
   * so their unit is whatever the source supplies.
   */
  private long endTime;
  private int hits;
  /**
   * id and vzanLiveId are boxed Long values and can be null, so unboxing them to long, for example
   * in arithmetic or as a long argument, throws NullPointerException when they are absent.
   */
  private Long id;
  private String introduce;
  private String liveBroadcastExpert;
  private String liveImg;
  // 直播状态：未开始0 直播中1 已结束2 即将开始3 回放4
  private int liveState;
  /**
   * liveUrl, originUrl, shareUrl and simpleUrl are independent strings, and no getter falls back
   * to another URL when one is null.
   */
  private String liveUrl;
  private String originUrl;
  private String shareUrl;
  private String simpleUrl;
  private long startTime;
  private Long vzanLiveId;
  private String videoName;

  public String getOriginUrl() {
    return originUrl;
  }

  public void setOriginUrl(String originUrl) {
    this.originUrl = originUrl;
  }

  public String getSimpleUrl() {
    return simpleUrl;
  }

  public void setSimpleUrl(String simpleUrl) {
    this.simpleUrl = simpleUrl;
  }

  public String getShareUrl() {
    return shareUrl;
  }

  public void setShareUrl(String shareUrl) {
    this.shareUrl = shareUrl;
  }

  public String getIntroduce() {
    return introduce;
  }

  public void setIntroduce(String introduce) {
    this.introduce = introduce;
  }

  public long getEndTime() {
    return endTime;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public int getHits() {
    return hits;
  }

  public void setHits(int hits) {
    this.hits = hits;
  }

  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public String getLiveBroadcastExpert() {
    return liveBroadcastExpert;
  }

  public void setLiveBroadcastExpert(String liveBroadcastExpert) {
    this.liveBroadcastExpert = liveBroadcastExpert;
  }

  public String getLiveImg() {
    return liveImg;
  }

  public void setLiveImg(String liveImg) {
    this.liveImg = liveImg;
  }

  public int getLiveState() {
    return liveState;
  }

  public void setLiveState(int liveState) {
    this.liveState = liveState;
  }

  public String getLiveUrl() {
    return liveUrl;
  }

  public void setLiveUrl(String liveUrl) {
    this.liveUrl = liveUrl;
  }

  public long getStartTime() {
    return startTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public String getVideoName() {
    return videoName;
  }

  public void setVideoName(String videoName) {
    this.videoName = videoName;
  }

  public Long getVzanLiveId() {
    return vzanLiveId;
  }

  public void setVzanLiveId(Long vzanLiveId) {
    this.vzanLiveId = vzanLiveId;
  }
}
