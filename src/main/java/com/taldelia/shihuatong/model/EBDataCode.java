/*
 * Wraps one data code string, set by the constructor and publicly writable.
 */
package com.taldelia.shihuatong.model;

public class EBDataCode {

    public String dataCode;

    public EBDataCode(String dataCode) {
        this.dataCode = dataCode;
    }
}
