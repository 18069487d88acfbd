/* Stand-in for Getui push (com.igexin.sdk): a notification shown by the push service. */
package com.igexin.sdk.message;

/**
 * Empty here; Getui's class carries the notification's title and content.
 */
public class GTNotificationMessage {
}
