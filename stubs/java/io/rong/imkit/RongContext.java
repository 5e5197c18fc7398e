// Stand-in for the RongCloud IM SDK (imkit 2.x): the kit's application context and the click
// listeners the app registers through RongIM.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {

    private static RongContext instance;
    private static RongIM.ConversationClickListener conversationClickListener;
    private static RongIM.ConversationListBehaviorListener conversationListBehaviorListener;
    private static RongIM.LocationProvider locationProvider;

    private RongContext(Context base) {
        super(base);
    }

    public static void init(Context context) {
        if (context == null) return;
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.getBaseContext() != app) instance = new RongContext(app);
    }

    /**
     * The context given to RongIM.init; before that, the running application's, or null when
     * there is none.
     */
    public static RongContext getInstance() {
        // Here the SDK gives null until RongIM.init has run; this stub instead looks up the
        // running application by reflection and uses it.
        if (instance == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) init((Context) app);
            } catch (Exception e) {
                // no running application
            }
        }
        return instance;
    }

    public static RongIM.ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public static void setConversationClickListener(RongIM.ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public static void setConversationListBehaviorListener(RongIM.ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static RongIM.LocationProvider getLocationProvider() {
        return locationProvider;
    }

    public static void setLocationProvider(RongIM.LocationProvider provider) {
        locationProvider = provider;
    }
}
