/*
 * Carries one flag string, assigned by the constructor to a public field.
 */
package com.taldelia.shihuatong.model;

public class EBThemeChanged {

    public String flag;

    public EBThemeChanged(String flag) {
        this.flag = flag;
    }


}
