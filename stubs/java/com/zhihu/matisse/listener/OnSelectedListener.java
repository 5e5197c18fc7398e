// Stand-in for Matisse (com.zhihu.matisse.listener.OnSelectedListener): told the picked items.
package com.zhihu.matisse.listener;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.List;

public interface OnSelectedListener {
    void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList);
}
