/* Stand-in for the GY one-key login SDK (com.g.gysdk): what pre-login learnt about the carrier. */
package com.g.gysdk;

public class GyPreloginResult {

    private final String operator;
    private final long expireAt;

    GyPreloginResult(String operator, long expireAt) {
        this.operator = operator;
        this.expireAt = expireAt;
    }

    public boolean isValid() {
        return System.currentTimeMillis() < expireAt;
    }

    /** CM, CU or CT. */
    public String getOperator() {
        return operator;
    }

    public String getPrivacyName() {
        return "中国移动认证服务条款";
    }

    public String getPrivacyUrl() {
        return "https://wap.cmpassport.com/resources/html/contract.html";
    }
}
