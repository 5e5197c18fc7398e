// Stand-in for Matisse (com.zhihu.matisse.internal.entity.CaptureStrategy): where photos taken
// from the picker are stored and the FileProvider authority that shares them.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
