/* Stand-in for Getui push (com.igexin.sdk): the result of a command sent to the push service. */
package com.igexin.sdk.message;

/**
 * Empty here; Getui's class also carries the command's action.
 */
public class GTCmdMessage {
}
