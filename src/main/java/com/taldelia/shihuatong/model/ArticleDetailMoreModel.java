/*
 * Data holder for an article detail page: title, body content, source, author and supervisor
 * contact details, audio, share and plain links, publish time as both text and a long, advert
 * entries, related content and price fields. Each getter returns its field unchanged and each
 * setter stores its argument with no checks or conversions. Lists are kept and returned as the
 * same references that were set, so changes made through one caller are visible to all.
 */
package com.taldelia.shihuatong.model;

import java.util.List;

public class ArticleDetailMoreModel {
    
    /**
     * Returned unchanged by getRes; the class gives it no meaning of its own.
     */
    private String res;
    private String channelName;
    private String simpleUrl;
    private String audioUrl;
    private String audioPictureUrl;
    private String title;
    private String source;
    private String content;
    private String author;
    private String authorPhone;
    private String authorMonitor;//监督员
    private String authorMonitorPhone;//监督员电话
    private String complainant;//通报人
    private String complaintsHotline;
    private String disclaimer;//免责声明
    private String shareUrl;
    /**
     * Kept as text; articlePublishTime holds a separate long, and neither setter updates the
     * other.
     */
    private String publishTime;
    /**
     * Null until setAdvArray is called; getAdvArray returns this same list, not a copy.
     */
    private List<AvdsBean> advArray;
    /**
     * A single AvdsBean kept apart from advArray, so adding to the list does not set it; toString
     * leaves it out.
     */
    private AvdsBean embedAdvert;
    /**
     * Null until set; toString prints it through the list's own toString, or as null.
     */
    private List<ReContentBean> relatedContent;
    /**
     * Defaults to 0 when never set; toString wraps it in quotes even though it is an int.
     */
    private int priceChannelId;
    /**
     * varietiesName, dataValue and dataRate are plain strings that are never parsed here, so
     * whatever text is set is returned as is.
     */
    private String varietiesName;
    private String dataValue;
    private String dataRate;
    /**
     * Defaults to 0 when never set; this long is not derived from publishTime.
     */
    private long articlePublishTime;
    
    public String getChannelName() {
        return channelName;
    }
    
    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }
    
    public String getSimpleUrl() {
        return simpleUrl;
    }
    
    public void setSimpleUrl(String simpleUrl) {
        this.simpleUrl = simpleUrl;
    }
    
    public String getAudioUrl() {
        return audioUrl;
    }
    
    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
    
    public String getAudioPictureUrl() {
        return audioPictureUrl;
    }
    
    public void setAudioPictureUrl(String audioPictureUrl) {
        this.audioPictureUrl = audioPictureUrl;
    }
    
    public String getRes() {
        return res;
    }
    
    public void setRes(String res) {
        this.res = res;
    }
    
    public String getTitle() {
        return title;
    }
    
    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getSource() {
        return source;
    }
    
    public void setSource(String source) {
        this.source = source;
    }
    
    public String getContent() {
        return content;
    }
    
    public void setContent(String content) {
        this.content = content;
    }
    
    public String getAuthor() {
        return author;
    }
    
    public void setAuthor(String author) {
        this.author = author;
    }
    
    public String getAuthorPhone() {
        return authorPhone;
    }
    
    public void setAuthorPhone(String authorPhone) {
        this.authorPhone = authorPhone;
    }
    
    public String getAuthorMonitor() {
        return authorMonitor;
    }
    
    public void setAuthorMonitor(String authorMonitor) {
        this.authorMonitor = authorMonitor;
    }
    
    public String getAuthorMonitorPhone() {
        return authorMonitorPhone;
    }
    
    public void setAuthorMonitorPhone(String authorMonitorPhone) {
        this.authorMonitorPhone = authorMonitorPhone;
    }
    
    public String getComplainant() {
        return complainant;
    }
    
    public void setComplainant(String complainant) {
        this.complainant = complainant;
    }
    
    public String getComplaintsHotline() {
        return complaintsHotline;
    }
    
    public void setComplaintsHotline(String complaintsHotline) {
        this.complaintsHotline = complaintsHotline;
    }
    
    public String getDisclaimer() {
        return disclaimer;
    }
    
    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }
    
    public String getShareUrl() {
        return shareUrl;
    }
    
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
    
    public String getPublishTime() {
        return publishTime;
    }
    
    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
    
    /**
     * Returns the stored reference, which may be null; callers that change the list change this
     * model's copy too.
     */
    public List<AvdsBean> getAdvArray() {
        return advArray;
    }
    
    /**
     * Stores the argument reference directly, including null.
     */
    public void setAdvArray(List<AvdsBean> advArray) {
        this.advArray = advArray;
    }
    
    public AvdsBean getEmbedAdvert() {
        return embedAdvert;
    }
    
    public void setEmbedAdvert(AvdsBean embedAdvert) {
        this.embedAdvert = embedAdvert;
    }
    
    /**
     * Returns the stored reference, which may be null if the field was never set.
     */
    public List<ReContentBean> getRelatedContent() {
        return relatedContent;
    }
    
    public void setRelatedContent(List<ReContentBean> relatedContent) {
        this.relatedContent = relatedContent;
    }
    
    /**
     * Returns 0 when no channel id was set, which callers cannot tell apart from a real 0.
     */
    public int getPriceChannelId() {
        return priceChannelId;
    }
    
    public void setPriceChannelId(int priceChannelId) {
        this.priceChannelId = priceChannelId;
    }
    
    public String getVarietiesName() {
        return varietiesName;
    }
    
    public void setVarietiesName(String varietiesName) {
        this.varietiesName = varietiesName;
    }
    
    public String getDataValue() {
        return dataValue;
    }
    
    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }
    
    public String getDataRate() {
        return dataRate;
    }
    
    public void setDataRate(String dataRate) {
        this.dataRate = dataRate;
    }
    
    /**
     * Returns 0 when never set.
     */
    public long getArticlePublishTime() {
        return articlePublishTime;
    }
    
    public void setArticlePublishTime(long articlePublishTime) {
        this.articlePublishTime = articlePublishTime;
    }
    
    /**
     * Leaves out channelName, simpleUrl, audioUrl, audioPictureUrl, embedAdvert and
     * articlePublishTime, and prints the full content string, so output can be long.
     */
    @Override
    public String toString() {
        return "ArticleDetailMoreModel{" +
               "res='" + res + '\'' +
               ", title='" + title + '\'' +
               ", source='" + source + '\'' +
               ", content='" + content + '\'' +
               ", author='" + author + '\'' +
               ", authorPhone='" + authorPhone + '\'' +
               ", authorMonitor='" + authorMonitor + '\'' +
               ", authorMonitorPhone='" + authorMonitorPhone + '\'' +
               ", complainant='" + complainant + '\'' +
               ", complaintsHotline='" + complaintsHotline + '\'' +
               ", disclaimer='" + disclaimer + '\'' +
               ", shareUrl='" + shareUrl + '\'' +
               ", publishTime='" + publishTime + '\'' +
               ", advArray=" + advArray +
               ", relatedContent=" + relatedContent +
               ", priceChannelId='" + priceChannelId + '\'' +
               ", varietiesName='" + varietiesName + '\'' +
               ", dataValue='" + dataValue + '\'' +
               ", dataRate='" + dataRate + '\'' +
               '}';
    }
}
