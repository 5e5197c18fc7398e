// Stand-in for the RongCloud IM SDK (imkit 2.x): what RongExtension tells its conversation screen.
package io.rong.imkit;

import android.view.View;
import android.view.ViewGroup;

public interface IExtensionClickListener {
    void onSendToggleClick(View v, String text);

    void onPluginToggleClick(View v, ViewGroup extensionBoard);

    void onEmoticonToggleClick(View v, ViewGroup extensionBoard);
}
