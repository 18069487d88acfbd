/* Stand-in for Matisse (com.zhihu.matisse): where a captured photo is stored (public or not, FileProvider authority). */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
