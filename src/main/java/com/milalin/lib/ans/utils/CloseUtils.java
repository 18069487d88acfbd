/*
 * Skips null closeables and passes any Throwable from close to ExceptionUtil instead of the
 * caller, so cleanup never throws.
 */
package com.milalin.lib.ans.utils;

import java.io.Closeable;

/**
 * Closes streams without letting a failure escape.
 */
public class CloseUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable t) {
            ExceptionUtil.handleException(t);
        }
    }
}
