/*
 * Records when the app last came to the foreground and, if hasListeners is set, pushes that time
 * to every active ad session's bridge. The shared INSTANCE is built in the static block with a
 * mode-0 tracker and a lock task. onForegroundChanged acts only on a false-to-true change, which
 * it detects through previousState.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.Date;
import java.util.Objects;

public final class ForegroundStateHolder implements AppStateListener {
    public static final ForegroundStateHolder INSTANCE;
    public Date lastUpdate;
    public ActivityStateTracker lifecycle;
    public s0.CallbackTask lock;
    public boolean previousState;
    public boolean hasListeners;

    @Override
    public final void onForegroundChanged(boolean foreground) {
        // Only a background-to-foreground change counts; repeated true calls fall through to the
        // assignment below without touching lastUpdate.
        if (!this.previousState && foreground) {
            Objects.requireNonNull(this.lock);
            Date now = new Date();
            // after is strict, so a time equal to or earlier than the stored one, for example
            // after the clock moves back, leaves lastUpdate and the sessions unchanged.
            if (this.lastUpdate == null || now.after(this.lastUpdate)) {
                this.lastUpdate = now;
                if (this.hasListeners) {
                    for (n5.AdSession session : Collections.unmodifiableCollection(AdSessionRegistry.INSTANCE.activeSessions)) {
                        // Each bridge gets its own clone, so no session can alter the shared
                        // lastUpdate.
                        session.bridge.setLastActivity(this.lastUpdate != null ? (Date) this.lastUpdate.clone() : null);
                    }
                }
            }
        }
        this.previousState = foreground;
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
