/*
 * Catch blocks across the library pass their errors here, so changing this method changes how all
 * of them report.
 */
package com.milalin.lib.ans.utils;

public class ExceptionUtil {
    // 异常被静默忽略
    public static void handleException(Throwable e) {
    }
}
