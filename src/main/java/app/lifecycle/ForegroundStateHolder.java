/*
 * Records when the app last came to the foreground and, if hasListeners is set, pushes that time
 * to every active ad session's bridge. The shared INSTANCE is built in the static block with a
 * mode-0 tracker and a lock task. onForegroundChanged acts only on a false-to-true change, which
 * it detects through previousState.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;

public final class ForegroundStateHolder implements AppStateListener {
    public static final ForegroundStateHolder INSTANCE;
    public Date lastUpdate;
    public ActivityStateTracker lifecycle;
    public s0.CallbackTask lock;
    public boolean previousState;
    public boolean hasListeners;

    @Override
    public final void onForegroundChanged(boolean z) {
        // Only a background-to-foreground change counts; repeated true calls fall through to the
        // assignment below without touching lastUpdate.
        if (!this.previousState && z) {
            s0.CallbackTask task = this.lock;
            task.getClass();
            Date date = new Date();
            Date date2 = this.lastUpdate;
            // after is strict, so a time equal to or earlier than the stored one, for example
            // after the clock moves back, leaves lastUpdate and the sessions unchanged.
            if (date2 == null || date.after(date2)) {
                this.lastUpdate = date;
                if (this.hasListeners) {
                    for (Iterator iterator = Collections.unmodifiableCollection(AdSessionRegistry.INSTANCE.activeSessions).iterator(); iterator.hasNext();) {
                        n5.AdSession session = (n5.AdSession) iterator.next();
                        b6.SessionBridge bridge = session.bridge;
                        Date date3 = this.lastUpdate;
                        // Each bridge gets its own clone, so no session can alter the shared
                        // lastUpdate.
                        bridge.setLastActivity(date3 != null ? (Date) date3.clone() : null);
                    }
                }
            }
        }
        this.previousState = z;
    }

    static {
        ActivityStateTracker activityStateTracker = new ActivityStateTracker(0);
        ForegroundStateHolder foregroundStateHolder = new ForegroundStateHolder();
        foregroundStateHolder.lock = new s0.CallbackTask(2);
        foregroundStateHolder.lifecycle = activityStateTracker;
        activityStateTracker.listener = foregroundStateHolder;
        INSTANCE = foregroundStateHolder;
    }
}
