/*
 * Has no fields, so every instance is alike and only its type matters.
 */
package com.taldelia.shihuatong.model;

public class EBFinishCancelActivity {
    public EBFinishCancelActivity() {
    }
}
