/*
 * Carries one meeting's detail record as private fields behind plain getters and setters, with no
 * checks or conversions. Dates, cost and file locations are kept as strings exactly as set,
 * several fields are typed Object and the numeric ones are boxed Integer, so any of them may be
 * null.
 */
package com.taldelia.shihuatong.model;

/**
 * des:会议详情
 */
public class MeetDetailModel {

    /**
     * Boxed, so an absent id stays null; unboxing a null into an int throws NullPointerException.
     */
    private Integer id;
    private String meetingName;
    private String imageUrl;
    /**
     * The fields typed Object keep whatever value was supplied without a declared type, so callers
     * must check the runtime type with instanceof before casting.
     */
    private Object meetingUrl;
    /**
     * Both dates are plain strings; nothing here parses them or checks that startDate comes before
     * endDate.
     */
    private String startDate;
    private String endDate;
    private String generalLocation;
    private String detailAddress;
    private Object modeId;
    private Object modeName;
    /**
     * Cost is a string, so any number inside it must be parsed by the caller.
     */
    private String cost;
    private Object isHot;
    private Object industryChainLabels;
    /**
     * brief, preNoticeContent and reportContent are free text strings held unchanged.
     */
    private String brief;
    private String preNoticeContent;
    private String reportContent;
    /**
     * showType and status are Integer codes that this class does not interpret; compare them with
     * equals or after a null check rather than unboxing directly.
     */
    private Integer showType;
    /**
     * Null when unset, so a caller doing arithmetic on it must guard against that before unboxing.
     */
    private Integer countDownDays;
    /**
     * The invitation and receipt files are each described by a url and a name, all set
     * independently, so one may be present without the other.
     */
    private String invitationFileUrl;
    private String invitationFileName;
    private String receiptFileUrl;
    private String receiptFileName;
    private Integer status;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Object getMeetingUrl() {
        return meetingUrl;
    }

    public void setMeetingUrl(Object meetingUrl) {
        this.meetingUrl = meetingUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getGeneralLocation() {
        return generalLocation;
    }

    public void setGeneralLocation(String generalLocation) {
        this.generalLocation = generalLocation;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public Object getModeId() {
        return modeId;
    }

    public void setModeId(Object modeId) {
        this.modeId = modeId;
    }

    public Object getModeName() {
        return modeName;
    }

    public void setModeName(Object modeName) {
        this.modeName = modeName;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public Object getIsHot() {
        return isHot;
    }

    public void setIsHot(Object isHot) {
        this.isHot = isHot;
    }

    public Object getIndustryChainLabels() {
        return industryChainLabels;
    }

    public void setIndustryChainLabels(Object industryChainLabels) {
        this.industryChainLabels = industryChainLabels;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getPreNoticeContent() {
        return preNoticeContent;
    }

    public void setPreNoticeContent(String preNoticeContent) {
        this.preNoticeContent = preNoticeContent;
    }

    public String getReportContent() {
        return reportContent;
    }

    public void setReportContent(String reportContent) {
        this.reportContent = reportContent;
    }

    public Integer getShowType() {
        return showType;
    }

    public void setShowType(Integer showType) {
        this.showType = showType;
    }

    public Integer getCountDownDays() {
        return countDownDays;
    }

    public void setCountDownDays(Integer countDownDays) {
        this.countDownDays = countDownDays;
    }

    public String getInvitationFileUrl() {
        return invitationFileUrl;
    }

    public void setInvitationFileUrl(String invitationFileUrl) {
        this.invitationFileUrl = invitationFileUrl;
    }

    public String getInvitationFileName() {
        return invitationFileName;
    }

    public void setInvitationFileName(String invitationFileName) {
        this.invitationFileName = invitationFileName;
    }

    public String getReceiptFileUrl() {
        return receiptFileUrl;
    }

    public void setReceiptFileUrl(String receiptFileUrl) {
        this.receiptFileUrl = receiptFileUrl;
    }

    public String getReceiptFileName() {
        return receiptFileName;
    }

    public void setReceiptFileName(String receiptFileName) {
        this.receiptFileName = receiptFileName;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
