/*
 * One ad session: the bridge to its web view and a weak reference to the ad's view.
 */
package n5;

import ads_mobile_sdk.ViewReference;

import android.view.View;

public final class AdSession {
    public final b6.SessionBridge bridge;
    public final ViewReference viewReference;

    public AdSession(b6.SessionBridge bridge, View view) {
        this.bridge = bridge;
        this.viewReference = new ViewReference(view);
    }
}
