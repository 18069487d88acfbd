/*
 * Carries a single int position in a public field that the constructor sets and any caller can
 * change.
 */
package com.taldelia.shihuatong.entity;

public class SwitchQuotation {
    public int pos;

    public SwitchQuotation(int pos) {
        this.pos = pos;
    }
}
