/* Stand-in for OkGo 3.x (com.lzy.okgo): local storage unavailable (no SD card or no permission). */
package com.lzy.okgo.exception;

public class StorageException extends Exception {

    public StorageException(String message) {
        super(message);
    }
}
