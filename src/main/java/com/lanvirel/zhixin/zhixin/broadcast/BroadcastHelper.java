package com.lanvirel.zhixin.zhixin.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.lanvirel.zhixin.zhixin.IApp;
import com.lanvirel.zhixin.zhixin.utils.json.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * In-app broadcasts by action name (LocalBroadcastManager). One receiver is kept per action:
 * registering an action again replaces its receiver, and unregister takes the action name.
 */
public class BroadcastHelper {

    /** The extra that sendObject fills with the object as JSON. */
    public static final String EXTRA_RESULT = "result";

    private static BroadcastHelper instance;

    private final Context appContext;
    private final LocalBroadcastManager manager;
    private final Map<String, BroadcastReceiver> receivers = new HashMap<>();

    private BroadcastHelper(Context appContext) {
        this.appContext = appContext;
        manager = LocalBroadcastManager.getInstance(appContext);
    }

    /**
     * The helper of the running application (a new application, as in each test, gets a new one).
     */
    public static synchronized BroadcastHelper getInstance(Context context) {
        Context app = context != null ? context.getApplicationContext() : null;
        if (app == null) {
            app = IApp.getInstance();
        }
        if (instance == null || (app != null && instance.appContext != app)) {
            instance = new BroadcastHelper(app);
        }
        return instance;
    }

    public synchronized void register(String action, BroadcastReceiver receiver) {
        unregister(action);
        receivers.put(action, receiver);
        manager.registerReceiver(receiver, new IntentFilter(action));
    }

    public synchronized void unregister(String action) {
        BroadcastReceiver old = receivers.remove(action);
        if (old != null) {
            manager.unregisterReceiver(old);
        }
    }

    public void send(String action) {
        manager.sendBroadcast(new Intent(action));
    }

    /**
     * Sends the action with the object as JSON in the "result" extra.
     */
    public void sendObject(String action, Object object) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_RESULT, GsonUtils.toJson(object));
        manager.sendBroadcast(intent);
    }
}
