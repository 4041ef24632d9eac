/*
 * Drives the app-state notices through Robolectric activities and a faked process importance.
 * ActivityStateTracker reports foreground and background to its hook and listener,
 * WebViewFocusNotifier and LockStateNotifier send omidBridge scripts to the registered sessions'
 * web views, and ForegroundStateHolder stamps active bridges with the time. WebViewBridge.callJs,
 * which builds and delivers those scripts, is checked on its own. The notifiers and the registry
 * are singletons whose state outlives a test, so setUp and tearDown reset them around each test.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LifecycleNoticesTest {
    /**
     * Every script starts with this guard and ends with a closing brace, so the call runs only
     * when the page defines omidBridge.
     */
    private static final String GUARD = "if(window.omidBridge!==undefined){omidBridge.";

    /** A WebView that keeps every script it is asked to evaluate, with the thread it ran on. */
    static final class RecordingWebView extends WebView {
        final List<String> scripts = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        RecordingWebView(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            threads.add(Thread.currentThread());
        }
    }

    /** Hears all three listener kinds and keeps what it is told. */
    static final class Recorder implements AppStateListener, ads_mobile_sdk.AppStateObserver, z5.ForegroundListener {
        final List<String> events;

        Recorder(List<String> events) {
            this.events = events;
        }

        @Override
        public void onForegroundChanged(boolean foreground) {
            events.add("listener:" + foreground);
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AdSessionRegistry.INSTANCE.sessions.clear();
        AdSessionRegistry.INSTANCE.activeSessions.clear();
        // The trackers decide whether the process has left the foreground from this importance, so
        // each test starts with the process in the foreground.
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
    }

    @After
    public void tearDown() {
        AdSessionRegistry.INSTANCE.sessions.clear();
        AdSessionRegistry.INSTANCE.activeSessions.clear();
        // These flags live on singletons and would otherwise carry over into the next test.
        WebViewFocusNotifier.INSTANCE.started = false;
        WebViewFocusNotifier.INSTANCE.enabled = false;
        ForegroundStateHolder.INSTANCE.lifecycle.started = false;
        ForegroundStateHolder.INSTANCE.lifecycle.enabled = false;
        ForegroundStateHolder.INSTANCE.previousState = false;
        ForegroundStateHolder.INSTANCE.lastUpdate = null;
        ForegroundStateHolder.INSTANCE.hasListeners = false;
        LockStateNotifier.INSTANCE.locked = false;
        LockStateNotifier.INSTANCE.screenOn = false;
    }

    private void setImportance(int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = app.getPackageName();
        info.pid = android.os.Process.myPid();
        info.importance = importance;
        // The shadow ActivityManager reports a single process, matched to this app by name and
        // pid.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(info));
    }

    private static ActivityController<Activity> startActivity() {
        return Robolectric.buildActivity(Activity.class).setup();
    }

    private RecordingWebView addSession(String sessionId, View adView, boolean active) {
        RecordingWebView webView = new RecordingWebView(app);
        // Adding to sessions reaches the web-view notices; adding to activeSessions as well makes
        // the session count for focus checks and time stamps.
        n5.AdSession session = new n5.AdSession(new b6.SessionBridge(webView, sessionId), adView);
        AdSessionRegistry.INSTANCE.sessions.add(session);
        if (active) {
            AdSessionRegistry.INSTANCE.activeSessions.add(session);
        }
        return webView;
    }

    private static ActivityStateTracker tracker(int mode, List<String> events) {
        // The hooks are overridden so that their calls are recorded rather than run.
        ActivityStateTracker tracker = new ActivityStateTracker(mode) {
            @Override
            public void notifyForegroundState(boolean active) {
                events.add("notify:" + active);
            }

            @Override
            public void onStateChanged(boolean active) {
                events.add("state:" + active);
            }
        };
        tracker.listener = new Recorder(events);
        tracker.enabled = true;
        return tracker;
    }

    @Test
    public void eachModeReportsForegroundOnceAndBackgroundOnlyWhenTheProcessLeavesIt() {
        // Modes 0 and 2 report through notifyForegroundState and mode 1 through onStateChanged;
        // each entry is indexed by mode.
        String[] hooks = {"notify", "state", "notify"};
        for (int mode = 0; mode < 3; mode++) {
            // Called by hand so that every mode starts with a cleared registry and foreground
            // importance.
            setUp();
            List<String> events = new ArrayList<>();
            ActivityStateTracker tracker = tracker(mode, events);
            app.registerActivityLifecycleCallbacks(tracker);
            String hook = hooks[mode];

            ActivityController<Activity> first = startActivity();
            ActivityController<Activity> second = startActivity();
            first.pause().stop();
            // Two starts give one foreground report, and stopping the first activity reports
            // nothing while the second is still started.
            assertEquals(List.of(hook + ":true", "listener:true"), events);

            // Only once the process drops to a cached importance does stopping the last activity
            // report background.
            setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
            second.pause().stop();
            assertEquals(List.of(hook + ":true", "listener:true", hook + ":false", "listener:false"), events);
            // Unregistering keeps this tracker from hearing the activities driven for the next
            // mode.
            app.unregisterActivityLifecycleCallbacks(tracker);
        }
    }

    @Test
    public void aDisabledTrackerMovesItsStateButTellsNoOne() {
        List<String> events = new ArrayList<>();
        ActivityStateTracker tracker = tracker(0, events);
        tracker.enabled = false;
        app.registerActivityLifecycleCallbacks(tracker);

        ActivityController<Activity> activity = startActivity();
        assertTrue(tracker.started);
        assertTrue(events.isEmpty());

        tracker.enabled = true;
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        activity.pause().stop();
        // The foreground change happened while the tracker was disabled, so only the background
        // change is reported, first to the hook and then to the listener.
        assertEquals(List.of("notify:false", "listener:false"), events);
    }

    @Test
    public void webViewsHearForegroundAndBackgroundWithTheirSessionId() {
        RecordingWebView live = addSession("s1", null, false);
        RecordingWebView cleared = addSession("s2", null, false);
        // Clearing the weak reference makes getWebView return null, so this session is skipped
        // rather than failing.
        AdSessionRegistry.INSTANCE.sessions.get(1).bridge.webViewReference.clear();
        WebViewFocusNotifier.INSTANCE.enabled = true;
        app.registerActivityLifecycleCallbacks(WebViewFocusNotifier.INSTANCE);

        ActivityController<Activity> activity = startActivity();
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        activity.pause().stop();

        // Sessions get the notices without being active, and each script carries that session's id
        // as its second argument.
        assertEquals(List.of(GUARD + "setState(\"foregrounded\",\"s1\")}",
                GUARD + "setState(\"backgrounded\",\"s1\")}"), live.scripts);
        assertTrue(cleared.scripts.isEmpty());
    }

    @Test
    public void anActiveAdViewWithWindowFocusKeepsTheAppInTheForeground() {
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class);
        View adView = new View(app);
        // The ad view is placed in the activity before setup, so that it has window focus once the
        // activity is set up.
        activity.get().setContentView(adView);
        RecordingWebView webView = addSession("s1", adView, true);
        WebViewFocusNotifier.INSTANCE.enabled = true;
        app.registerActivityLifecycleCallbacks(WebViewFocusNotifier.INSTANCE);

        activity.setup().windowFocusChanged(true);
        assertTrue(adView.hasWindowFocus());
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // Because an active session's ad view holds window focus, stopping the activity sends no
        // backgrounded script and started stays true.
        activity.pause().stop();

        assertTrue(WebViewFocusNotifier.INSTANCE.started);
        assertEquals(List.of(GUARD + "setState(\"foregrounded\",\"s1\")}"), webView.scripts);
    }

    @Test
    public void comingToTheForegroundHandsEachActiveBridgeItsOwnCopyOfTheTime() {
        addSession("s1", null, true);
        addSession("s2", null, true);
        addSession("idle", null, false);
        ForegroundStateHolder holder = ForegroundStateHolder.INSTANCE;
        holder.hasListeners = true;
        holder.lifecycle.enabled = true;
        app.registerActivityLifecycleCallbacks(holder.lifecycle);

        startActivity();

        assertNotNull(holder.lastUpdate);
        b6.SessionBridge first = AdSessionRegistry.INSTANCE.sessions.get(0).bridge;
        b6.SessionBridge second = AdSessionRegistry.INSTANCE.sessions.get(1).bridge;
        assertEquals(holder.lastUpdate, first.lastActivity);
        assertEquals(holder.lastUpdate, second.lastActivity);
        // Each active bridge gets an equal but separate Date, so changing one cannot change the
        // holder's time or another bridge's.
        assertNotSame(holder.lastUpdate, first.lastActivity);
        assertNotSame(first.lastActivity, second.lastActivity);
        // The inactive session's bridge is left untouched.
        assertNull(AdSessionRegistry.INSTANCE.sessions.get(2).bridge.lastActivity);
    }

    @Test
    public void onlyALaterBackgroundToForegroundChangeIsRecordedAndHandedOn() {
        addSession("s1", null, true);
        b6.SessionBridge bridge = AdSessionRegistry.INSTANCE.sessions.get(0).bridge;
        ForegroundStateHolder holder = ForegroundStateHolder.INSTANCE;

        holder.onForegroundChanged(true);
        Date recorded = holder.lastUpdate;
        assertNotNull(recorded);
        // With no listeners the time is recorded, but nothing is handed on to the bridges.
        assertNull(bridge.lastActivity);

        holder.hasListeners = true;
        holder.onForegroundChanged(true);
        // A second true while already foreground is no change, so neither the time nor the bridge
        // moves.
        assertEquals(recorded, holder.lastUpdate);
        assertNull(bridge.lastActivity);

        Date future = new Date(System.currentTimeMillis() + 60_000);
        // With a stored time in the future, the background-to-foreground change now is earlier, so
        // it is neither recorded nor handed on.
        holder.lastUpdate = future;
        holder.onForegroundChanged(false);
        holder.onForegroundChanged(true);
        assertEquals(future, holder.lastUpdate);
        assertNull(bridge.lastActivity);
    }

    @Test
    public void lockStateIsSentOnlyWhenItChanges() {
        RecordingWebView webView = addSession("s1", null, false);
        LockStateNotifier notifier = LockStateNotifier.INSTANCE;

        notifier.notifyLockState(true, false);
        notifier.notifyLockState(true, false);
        notifier.notifyLockState(false, true);
        notifier.notifyLockState(false, false);
        notifier.notifyLockState(false, false);

        // The repeated calls send nothing: the first (true, false) sends locked, (false, true)
        // sends unlocked, and both (false, false) calls send nothing.
        assertEquals(List.of(GUARD + "setDeviceLockState(\"locked\")}",
                GUARD + "setDeviceLockState(\"unlocked\")}"), webView.scripts);
        assertFalse(notifier.locked);
        assertFalse(notifier.screenOn);
    }

    @Test
    public void callJsFormatsEachKindOfArgument() {
        RecordingWebView webView = new RecordingWebView(app);
        // Strings are quoted, the JSON object text goes in unquoted, and null, the number and the
        // boolean are written as literals; a null web view sends nothing and throws nothing.
        WebViewBridge.INSTANCE.callJs(webView, "init", "text", "{\"a\":1}", null, 3, true);
        WebViewBridge.INSTANCE.callJs(webView, "finish");
        WebViewBridge.INSTANCE.callJs(null, "ignored");

        assertEquals(List.of(GUARD + "init(\"text\",{\"a\":1},null,3,true)}", GUARD + "finish()}"), webView.scripts);
    }

    @Test
    public void callJsFromAnotherThreadIsPostedToTheWebViewsThread() throws Exception {
        RecordingWebView webView = new RecordingWebView(app);
        Thread caller = new Thread(() -> WebViewBridge.INSTANCE.callJs(webView, "setState", "foregrounded"));
        caller.start();
        caller.join();
        // A call from another thread does not reach the web view at once; it is posted to the main
        // looper.
        assertTrue(webView.scripts.isEmpty());

        // Running the main looper's pending tasks delivers the script on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(GUARD + "setState(\"foregrounded\")}"), webView.scripts);
        assertEquals(Looper.getMainLooper().getThread(), webView.threads.get(0));
    }

    @Test
    public void aWebViewThatRefusesEvaluationGetsTheScriptAsAUrl() {
        List<String> urls = new ArrayList<>();
        WebView webView = new WebView(app) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> callback) {
                throw new IllegalStateException();
            }

            @Override
            public void loadUrl(String url) {
                urls.add(url);
            }
        };
        WebViewBridge.INSTANCE.callJs(webView, "finish");
        // When evaluateJavascript throws, the same script is loaded as a URL with the prefix
        // "javascript: ", including the space.
        assertEquals(List.of("javascript: " + GUARD + "finish()}"), urls);
    }
}
