/*
 * A weak reference to an ad's view, so that holding it does not keep the view alive.
 */
package ads_mobile_sdk;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewReference extends WeakReference<View> {
    public ViewReference(View view) {
        super(view);
    }
}
