/* Stand-in for Getui push (com.igexin.sdk): a pass-through message and its payload bytes. */
package com.igexin.sdk.message;

/**
 * Only the payload is kept here; Getui's class also carries task and message ids.
 */
public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
