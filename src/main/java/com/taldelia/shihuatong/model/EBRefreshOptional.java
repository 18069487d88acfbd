/*
 * Has no state to read; only its class identity is available.
 */
package com.taldelia.shihuatong.model;

public class EBRefreshOptional {

    public EBRefreshOptional() {
    }
}
