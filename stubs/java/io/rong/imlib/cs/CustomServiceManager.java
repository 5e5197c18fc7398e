// Stand-in for the RongCloud IM SDK (imlib 2.x): customer-service listener types.
package io.rong.imlib.cs;

import org.json.JSONObject;

public class CustomServiceManager {

    public interface OnHumanEvaluateListener {
        void onHumanEvaluate(JSONObject evaluateMessage);
    }
}
