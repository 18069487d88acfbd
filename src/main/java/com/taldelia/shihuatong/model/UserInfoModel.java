package com.taldelia.shihuatong.model;

import com.taldelia.baselib.utils.StringUtils;
import com.taldelia.shihuatong.utils.Tools;

/**
 * User profile; most string getters and the two int getters pass values through
 * StringUtils.objectToString or Tools.toInt, while refereeName, phoneNum and weChatNum come back raw.
 */
public class UserInfoModel {

    private String faceico;
    private String company;
    private String adminName;
    private String adminPhone;
    private String adminQQ;
    private int needPush;
    private int voiceNotice;
    private String computerWeb;
    private String questionWeb;
    private String helpWeb;
    private String descriptWeb;
    private String aboutWeb;
    private String shareQcode;

    /**
     * 推荐人姓名
     */
    private String refereeName;

    private String phoneNum;

    private String weChatNum;

    /**
     * Passes the value through StringUtils.objectToString instead of returning the field directly;
     * the other wrapped string getters follow this same pattern.
     */
    public String getFaceico() {
        return StringUtils.objectToString(faceico);
    }

    public void setFaceico(String faceico) {
        this.faceico = faceico;
    }

    public String getCompany() {
        return StringUtils.objectToString(company);
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAdminName() {
        return StringUtils.objectToString(adminName);
    }

    public void setAdminName(String adminName) {
        this.adminName = adminName;
    }

    public String getAdminPhone() {
        return StringUtils.objectToString(adminPhone);
    }

    public void setAdminPhone(String adminPhone) {
        this.adminPhone = adminPhone;
    }

    public String getAdminQQ() {
        return StringUtils.objectToString(adminQQ);
    }

    public void setAdminQQ(String adminQQ) {
        this.adminQQ = adminQQ;
    }

    /**
     * Boxes the int before passing it to Tools.toInt, so the result is whatever Tools.toInt returns
     * for that value.
     */
    public int getNeedPush() {
        return Tools.toInt(Integer.valueOf(needPush));
    }

    public void setNeedPush(int needPush) {
        this.needPush = needPush;
    }

    public int getVoiceNotice() {
        return Tools.toInt(Integer.valueOf(voiceNotice));
    }

    public void setVoiceNotice(int voiceNotice) {
        this.voiceNotice = voiceNotice;
    }

    public String getComputerWeb() {
        return StringUtils.objectToString(computerWeb);
    }

    public void setComputerWeb(String computerWeb) {
        this.computerWeb = computerWeb;
    }

    public String getQuestionWeb() {
        return StringUtils.objectToString(questionWeb);
    }

    public void setQuestionWeb(String questionWeb) {
        this.questionWeb = questionWeb;
    }

    public String getHelpWeb() {
        return StringUtils.objectToString(helpWeb);
    }

    public void setHelpWeb(String helpWeb) {
        this.helpWeb = helpWeb;
    }

    public String getDescriptWeb() {
        return StringUtils.objectToString(descriptWeb);
    }

    public void setDescriptWeb(String descriptWeb) {
        this.descriptWeb = descriptWeb;
    }

    public String getAboutWeb() {
        return StringUtils.objectToString(aboutWeb);
    }

    public void setAboutWeb(String aboutWeb) {
        this.aboutWeb = aboutWeb;
    }

    public String getShareQcode() {
        return StringUtils.objectToString(shareQcode);
    }

    public void setShareQcode(String shareQcode) {
        this.shareQcode = shareQcode;
    }

    /**
     * No StringUtils.objectToString wrapping here, so this may return null, unlike the wrapped getters above.
     */
    public String getRefereeName() {
        return refereeName;
    }

    public void setRefereeName(String refereeName) {
        this.refereeName = refereeName;
    }

    /**
     * Returned raw without wrapping, so this can be null.
     */
    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * Returned raw without wrapping, so this can be null.
     */
    public String getWeChatNum() {
        return weChatNum;
    }

    public void setWeChatNum(String weChatNum) {
        this.weChatNum = weChatNum;
    }
}
