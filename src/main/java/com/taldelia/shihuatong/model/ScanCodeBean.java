/*
 * Exposes account, machine code and token read-only. Nothing in this class assigns them, so they
 * stay null unless filled in from outside.
 */
package com.taldelia.shihuatong.model;

public class ScanCodeBean {

  private String account;
  private String machineCode;
  private String token;

  public String getAccount() {
    return account;
  }

  public String getToken() {
    return token;
  }

  public String getMachineCode() {
    return machineCode;
  }
}
