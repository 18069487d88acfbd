/*
 * Pairs a callback name with an XgChildBean of parameters; both fields start null and are read and
 * written only through the accessors.
 */
package com.taldelia.shihuatong.model;

public class XgAiWebBean {
    private String callbackName;
    private XgChildBean params;

    public String getCallbackName() {
        return callbackName;
    }

    public void setCallbackName(String callbackName) {
        this.callbackName = callbackName;
    }

    public XgChildBean getParams() {
        return params;
    }

    public void setParams(XgChildBean params) {
        this.params = params;
    }
}
