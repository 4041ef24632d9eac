/*
 * Runs one of many unrelated jobs chosen by `kind`, each on a target cast to the type that job
 * needs. The jobs cover Cronet stream reads, upload setup and request metrics, draining a serial
 * executor and a task scheduler, and starting or delegating WorkManager workers. They also cover
 * UI work: menu rebuilding, fling scrolling, panel resizing, volume polling, shortcut syncing and
 * background drawing. Shared state is read and written under locks owned by the target, while
 * callbacks are mostly invoked outside those locks. Kinds 18 and 22 reuse this same instance by
 * posting or re-executing it, and several branches clean up and then rethrow so the caller still
 * sees the original failure.
 */
package app.async

import cronet.CalledByNativeException
import cronet.CronetRunnable
import cronet.NativeStream
import cronet.RequestCounterHolder
import cronet.RequestWrapper
import cronet.ResponseHeaders
import cronet.SerialExecutor
import cronet.TimeSource
import cronet.UploadDataSink
import cronet.UploadRequestState

import ads_mobile_sdk.f5_2
import ads_mobile_sdk.lf1
import ads_mobile_sdk.ze

import android.app.Activity
import android.content.Context
import android.content.pm.ShortcutManager
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.media.AudioManager
import android.os.Bundle
import android.os.SystemClock
import android.os.Trace
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.b0_2
import androidx.work.CoroutineWorker
import androidx.work.Worker
import androidx.work.impl.workers.ConstraintTrackingWorker

import tracing.TraceSection

import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.common.h_2
import com.google.android.gms.games.internal.v2.appshortcuts.PlayGamesAppShortcutsActivity
import com.google.android.gms.games.zzd
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import work.FailureResult
import work.RetryResult
import work.WorkLogger

import games.internal.ShortcutList
import games.internal.DirectExecutor

import actionbar.ActionBarWindowCallback

import apicalls.ShortcutTaskRunnable

import futures.TaskListener

import menu.MenuBuilder

import internal.J.N

import app.cache.TouchView

import workmanager.WorkManagerInstance
import constraints.ConstraintsTracker
import workfutures.CancellationState
import tasklog.TaskLogging
import taskrunner.TaskScheduler
import pending.PendingWork
import results.UnitValue
import app.core.TaskHolder
import display.DisplayUtils
import fallback.FallbackRunnable
import requests.RequestHolder
import actions.ActionRunnable
import actions.ActionRunnableImpl
import continuations.ShortcutContinuation
import shortcutqueue.ShortcutHolder
import callbackqueue.CallbackRunnable
import callbackqueue.CallbackRunnableImpl
import autoscroll.FlingAnimator
import volume.VolumeMonitor
import volume.VolumeChangeRunnable
import gameshortcuts.ShortcutApiClient
import gameshortcuts.ShortcutResult
import gamesutil.ShortcutUtils
import listeners.OnSuccessListenerImpl
import background.BackgroundLoader
import background.BackgroundView

import java.util.ArrayDeque
import java.util.Collections
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeoutException
import java.util.logging.Level

import net.lorrolia.forgottenhillpuppeteer.R

import org.chromium.net.InlineExecutionProhibitedException
import org.chromium.net.NetworkChangeNotifierAutoDetect
import org.chromium.net.UploadDataProvider
import org.chromium.net.impl.ImplVersion

/**
 * Pairs a target with a kind code that is fixed at construction, so one instance always performs
 * the same job. `run()` casts `target` to the type its kind expects, so a mismatched pair fails
 * only at run time, with a `ClassCastException`.
 */
class RunnableDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        // Each branch is independent. Kinds 0 to 28 are handled explicitly, and any other value
        // falls through to the background-drawable branch at the end.
        when (kind) {
            0 -> {
                // Clears the stored app set ID once its expiry time has passed.
                var sharedPrefs = AppSetIdProvider.getPreferences((target as AppSetIdProvider).context)
                // A missing timestamp reads as -1 and stays -1, so nothing is cleared when no use
                // was ever recorded. Otherwise the fixed offset 33696000000 is added to form the
                // deadline; for example, a stored 1000 gives 33696001000.
                val lastUsedTime = sharedPrefs.getLong("app_set_id_last_used_time", -1L).let { if (it != -1L) it + 33696000000L else -1L }
                // Only a current time strictly later than the deadline clears anything; a time
                // equal to the deadline keeps the ID.
                if (lastUsedTime != -1L && System.currentTimeMillis() > lastUsedTime) {
                    // The ID and its timestamp are removed by two separate `commit()` calls, so a
                    // failed first removal does not stop the second. Each failure is only logged.
                    if (!AppSetIdProvider.getPreferences(target.context).edit().remove("app_set_id").commit()) {
                        Log.e("AppSet", "Failed to clear app set ID generated for App ${target.context.packageName}")
                    }
                    if (!target.context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit()) {
                        Log.e("AppSet", "Failed to clear app set ID last used time for App ${target.context.packageName}")
                    }

                }
            }
            1 -> {
                try {
                    // The done check and the `readState` write happen under the stream lock so a
                    // concurrent finish cannot slip between them. A stream that is already done
                    // skips the callback entirely.
                    synchronized((target as NativeStream).lock) {
                        if ((target).isDone()) {
                            return
                        }

                        target.readState = 2
                    }
                    // The callback runs outside the lock, with null buffers and a false flag.
                    // Anything it throws is handled by the catch below.
                    target.callback.onReadCompleted(target, null, null, false)
                }
                catch (e: Exception) {
                    val stream = target as NativeStream
                    CalledByNativeException("CalledByNative method has thrown an exception", e)
                    Log.e(
                        "cn_" + "CronetUrlRequestContext",
                        "Exception in CalledByNative method",
                        e
                    )
                    // Both states are set to 6 and `handleFailure` is called only if the stream is
                    // still not done under the lock, so a stream finished elsewhere is left as it
                    // is.
                    synchronized(stream.lock) {
                        if (!stream.isDone()) {
                            stream.writeState = 6
                            stream.readState = 6
                            stream.handleFailure()
                        }
                    }
                }
            }
            2 -> {
                try {
                    // Closing the provider depends on the request's `directExecutorAllowed` flag.
                    // Any exception, including `InlineExecutionProhibitedException`, is logged and
                    // swallowed rather than propagated.
                    val request = (target as UploadDataSink).request
                    if (!request.directExecutorAllowed) {
                        if (Thread.currentThread() == null) {
                            throw InlineExecutionProhibitedException()
                        }
                    }
                    target.provider.close()
                }
                catch (e: Exception) {
                    Log.e("cn_" + "o", "Exception thrown when closing", e)
                }
            }
            3 -> {
                // The trace section opened here is closed on every path. On failure, `endSection`
                // runs in the catch, and any error it raises is attached as suppressed before the
                // original is rethrown.
                TraceSection.begin("CronetUrlRequest#postTaskToExecutor getStatus running callback")
                val callback = target as CronetRunnable
                try {
                    callback.run()
                } catch (e: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (e2: Throwable) {
                        e.addSuppressed(e2)
                    }
                    throw e
                }
                Trace.endSection()
            }
            4 -> {
                // Kind 4 runs in two phases. First the upload sink is initialized inside a trace
                // section; then, outside it, the native adapter is attached only if the request is
                // still live.
                this.target as UploadRequestState
                val uploadDataSink = this.target.uploadDataSink

                TraceSection.begin("CronetUploadDataStream#initializeWithRequest")
                try {
                    // `state` moves to 2 before the provider length is read and to 3 afterwards,
                    // each write under the sink lock. It reaches 3 even when reading the length
                    // fails, because that error goes to `onError` instead of escaping.
                    synchronized(uploadDataSink.lock) { uploadDataSink.state = 2 }

                    try {
                        val request = uploadDataSink.request
                        if (!request.directExecutorAllowed) {
                            if (Thread.currentThread() == null) {
                                throw InlineExecutionProhibitedException()
                            }
                        }
                        // The provider's wrapped object is cast to `UploadDataProvider`. A failed
                        // cast is also routed to `onError`, leaving `length` unchanged.
                        uploadDataSink.length = (uploadDataSink.provider.wrapped as UploadDataProvider).length
                    }
                    catch (throwable: Throwable) {
                        uploadDataSink.onError(throwable)
                    }

                    synchronized(uploadDataSink.lock) { uploadDataSink.state = 3 }
                } catch (e: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (e2: Throwable) {
                        e.addSuppressed(e2)
                    }
                    throw e
                }
                Trace.endSection()
                // This check runs under the request lock so that a request which finished during
                // initialization never has its adapter attached and never makes the `N.MabZ5m6r`
                // call.
                synchronized(this.target.lock) {
                    if (!this.target.isDone()) {
                        val wrappedReq = this.target.uploadDataSink
                        val rawReq = this.target.nativeAdapter
                        wrappedReq.attachAdapter(rawReq)
                        N.MabZ5m6r(this.target.nativeAdapter)
                    }
                }

            }
            // This count is read back by kind 7 and included in the reported metrics record.
            5 -> (target as RequestCounterHolder).count++
            6 -> {
                // Uses the same begin/end pairing as kind 3, under a section name for the fallback
                // executor path.
                TraceSection.begin("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback")
                val callback = target as FallbackRunnable
                try {
                    callback.run()
                } catch (e: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (e2: Throwable) {
                        e.addSuppressed(e2)
                    }
                    throw e
                }
                Trace.endSection()
            }
            7 -> {
                // Builds one metrics record for a finished request and hands it to the request's
                // `metricsReporter`. Any `RuntimeException` along the way, including the not-done
                // state check below, is logged at info level and dropped.
                val request = (target as RequestWrapper).request
                try {
                    val rttMs = request.metricsReporter
                    val rttObs = request.metricsId
                    val respInfo = request.responseInfo
                    val respHeaders: Map<String?, List<String?>?>
                    val httpStatusCode: Int
                    val httpStatusText: String?
                    if (respInfo != null) {
                        respHeaders = respInfo.headers.getAsMap()
                        httpStatusText = respInfo.statusText
                        httpStatusCode = respInfo.statusCode
                    } else {
                        respHeaders = emptyMap<String?, List<String?>?>()
                        httpStatusText = ""
                        httpStatusCode = 0
                    }
                    // Request header size is the sum of the character lengths of keys and values,
                    // skipping nulls. For example, `Accept: text/html` counts 6 + 9 = 15.
                    var reqHeadersSize: Long = 0
                    val requestHeaderIterator = request.requestHeaders.entries.iterator()

                    var requestHeader: Map.Entry<String?, String?>
                    while (requestHeaderIterator.hasNext()) {
                        requestHeader = requestHeaderIterator.next() as Map.Entry<String?, String?>

                        if (requestHeader.key != null) {
                            reqHeadersSize = reqHeadersSize + (requestHeader.key as String).length
                        }
                        if (requestHeader.value != null) {
                            reqHeadersSize = reqHeadersSize + (requestHeader.value as String).length
                        }
                    }

                    // Response headers count each key once plus every value in its list. For
                    // example, `X-A` with values `ab` and `cde` adds 3 + 2 + 3 = 8.
                    var respHeadersSize: Long = 0L
                    if (respHeaders != null) {
                        val responseHeaderIterator = respHeaders.entries.iterator()

                        while (responseHeaderIterator.hasNext()) {
                            val responseHeader = responseHeaderIterator.next()
                            if (responseHeader.key != null) {
                                respHeadersSize = respHeadersSize + (responseHeader.key as String).length
                            }

                            if (responseHeader.value != null) {
                                val valueIterator: Iterator<*> = (responseHeader.value as List<*>).iterator()

                                while (valueIterator.hasNext()) {
                                    val headerValue = valueIterator.next() as String?
                                    if (headerValue != null) {
                                        respHeadersSize = respHeadersSize + headerValue.length
                                    }
                                }
                            }
                        }
                    }

                    val contentLength: Long
                    // Only the first Content-Length value is used. If the header is absent the
                    // result is -1; a parsable value such as 512 gives 512; an unparsable or null
                    // value gives 0, because `parseLong` throws `NumberFormatException`.
                    if (respHeaders.containsKey("Content-Length")) {
                        val contentLengthValues = respHeaders.get("Content-Length") as List<*>
                        val clString = contentLengthValues.get(0) as String?

                        contentLength = try {
                            java.lang.Long.parseLong(clString)
                        } catch (e: NumberFormatException) {
                            0L
                        }
                    } else {
                        contentLength = -1L
                    }


                    // The timestamp comes from `TimeSource.elapsed()` at the moment of reporting.
                    val curTime = TimeSource.elapsed()

                    val doneState = request.state.get()
                    // Maps the terminal request states 6, 7 and 8 to 2, 1 and 3. Any other state
                    // throws, and the catch below turns that into a log line, so metrics are
                    // reported only for finished requests.
                    val endState = when (doneState) {
                        6 -> 2
                        7 -> 1
                        8 -> 3
                        else -> throw IllegalStateException(
                            "Internal Cronet error: attempted to report metrics but current state (" + doneState + ") is not a done state!"
                        )
                    }

                    // A request with no counter reports 0; otherwise it reports the count built up
                    // by kind 5.
                    val reqInfo: RequestCounterHolder? = request.counter
                    val successfulRequestMetrics =
                        ResponseHeaders(
                            reqHeadersSize,
                            -1L,
                            respHeadersSize,
                            contentLength,
                            httpStatusCode,
                            curTime,
                            httpStatusText,
                            endState,
                            request.trafficCategory,
                            request.trafficReason,
                            if (reqInfo != null) reqInfo.count else 0,
                            request.trafficSource,
                            android.os.Process.myUid(),
                            ImplVersion.getCronetVersion()
                        )
                    rttMs.report(rttObs, successfulRequestMetrics)
                } catch (e: RuntimeException) {
                    Log.i("cn_" + "h1", "Error while trying to log CronetTrafficInfo: ", e)
                }
            }
            // Drains a serial executor. The `running` flag is read and written only while holding
            // `tasks`, which keeps at most one drain loop active, so a second dispatch during a
            // drain returns immediately.
            8 -> {
                val executor = target as SerialExecutor
                val tasks = executor.tasks
                var task: Runnable?
                synchronized(tasks) {
                    if (executor.running) {
                        return
                    }
                    // `running` becomes true only if a task was taken, so an empty queue leaves
                    // the executor idle for the next dispatch.
                    task = tasks.pollFirst() as Runnable?
                    executor.running = task != null
                }
                // Each task runs outside the lock. The next task is polled under the lock, and
                // `running` drops to false exactly when the queue is empty, which ends the loop.
                while (true) {
                    val current = task ?: break
                    try {
                        current.run()
                    } catch (e: Throwable) {
                        // Hands the remaining tasks back to the executor before rethrowing.
                        synchronized(executor.tasks) {
                            // `running` is cleared before `drainRunnable` is resubmitted so the
                            // new drain is not turned away by the flag. A
                            // `RejectedExecutionException` is ignored, leaving queued tasks for a
                            // later dispatch.
                            executor.running = false
                            try {
                                executor.executor.execute(executor.drainRunnable)
                            } catch (e2: RejectedExecutionException) {
                            }
                        }
                        throw e
                    }
                    synchronized(tasks) {
                        task = tasks.pollFirst() as Runnable?
                        executor.running = task != null
                    }
                }
            }
            9 -> {
                try {
                    // Only an `IllegalStateException` with exactly this onSaveInstanceState
                    // message is swallowed; any other message is rethrown.
                    ComponentActivity.`access$001`(this.target as ComponentActivity)
                } catch (e: IllegalStateException) { if (!TextUtils.equals(e.message, "Can not perform this action after onSaveInstanceState")) throw e }
            }
            10 -> {
                this.target as b0_2
                // Under lock `a`, the current `f` is taken and replaced by `b0_2.k_3` in one step,
                // so each stored value is passed on at most once even with concurrent writers. The
                // call to `e` happens outside the lock.
                val obj: Any? = synchronized(this.target.a) {
                    val pending = this.target.f
                    this.target.f = b0_2.k_3
                    pending
                }

                this.target.e(obj)
            }
            11 -> {
                this.target as lf1
                val b: Bundle = android.os.Bundle()
                val cancellableContinuation = target.b
                // The `compareAndSet` on `a` lets only the first of several racing runs resume the
                // continuation. An inactive continuation is left alone.
                if (cancellableContinuation.isActive) {
                    if (target.a.compareAndSet(false, true)) {
                        cancellableContinuation.resumeWith(UnitValue.INSTANCE)
                    }
                }
            }
            12 -> {
                target as TaskHolder
                // Nothing happens when no panel view is present. In picture-in-picture mode the
                // panel is dismissed instead of resized.
                val panelView: View? = target.current as View?
                panelView ?: return
                val activity: Activity = target.host as Activity
                if (activity.isInPictureInPictureMode) {
                    target.dismiss()
                    return
                }
                try {
                    val params = panelView.layoutParams as WindowManager.LayoutParams?
                    if (params != null) {
                        // Height is the loading-UI dimension capped at 60% of screen height. For
                        // example, a 900 px dimension on a 1200 px screen gives min(900, 720) =
                        // 720.
                        params.height = activity.resources.getDimensionPixelSize(R.dimen.sdk_hsdp_loading_ui_height).coerceAtMost((DisplayUtils.screenHeight(activity) * 0.6f).toInt())

                        // Configurations wider than 640 dp get a fixed 640 dp width converted to
                        // pixels; narrower ones fill the parent.
                        if (activity.resources.configuration.screenWidthDp > 640) {
                            params.width = DisplayUtils.dpToPx(activity, 640);
                        } else {
                            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                        // `container` is used as the `WindowManager` that holds the panel view. A
                        // `RuntimeException` from the update is logged rather than thrown, leaving
                        // the old size.
                        val windowManager = target.container as WindowManager
                        windowManager.updateViewLayout(panelView, params);
                        Log.i("HsdpLoadingPanel", "updateLoadingView: updated window size.");
                    }
                } catch (e: RuntimeException) { Log.e("HsdpLoadingPanel", "updateLoadingView: error updating window size.", e) }
            }
            13 -> {
                val worker = this.target as CoroutineWorker
                // The coroutine job is cancelled only when the future's state `a` is a
                // `CancellationState`.
                if (worker.`getFuture$work_runtime_ktx_release`().a is CancellationState) {
                    worker.`getJob$work_runtime_ktx_release`().cancel(null)
                }
            }

            14 -> {
                target as Worker
                try {
                    // The result of `a()` is passed to `a_5.j`, and any `Throwable` goes to
                    // `a_5.k` instead, so exactly one of the two is called per run.
                    val result = target.a()
                    target.a_5.j(result)
                } catch (t: Throwable) {
                    target.a_5.k(t)
                }
            }
            15 -> clearPendingFlag()
            16 -> {
                target as RequestHolder
                // Wraps the source in a new `ActionRunnableImpl` bound to the holder and appends
                // it to the holder's `ArrayDeque`. `runNext` is called only when nothing is
                // current, so a holder already busy is not restarted.
                val activeRequestLatch = target.source
                val requestHolder = activeRequestLatch.taskHolder as TaskHolder
                val runnable: ActionRunnable = ActionRunnableImpl(activeRequestLatch)
                runnable.holder = requestHolder
                var taskHolder = requestHolder.container;
                val requestQueue = taskHolder as ArrayDeque<ActionRunnable?>;
                requestQueue.add(runnable);
                if (requestHolder.current == null) {
                    requestHolder.runNext();
                }
            }
            17 -> {
                this.target as ActionBarWindowCallback
                val wrapped: Window.Callback = target.windowCallback

                // Menu rebuilding is bracketed by `suspendUpdates` and `resumeUpdates` when the
                // menu is a `MenuBuilder`. The finally block resumes updates even if a window
                // callback throws.
                val menu: Menu = target.obtainMenu()

                val mb: MenuBuilder? = menu as? MenuBuilder
                mb?.suspendUpdates()
                try {
                    menu.clear()
                    // The options menu is rebuilt from the wrapped window callback. If either
                    // creation or preparation returns false, the menu is cleared so no partly
                    // built menu remains.
                    if (!wrapped.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu) ||
                        !wrapped.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)
                    ) {
                        menu.clear()
                    }
                } finally {
                    mb?.resumeUpdates()
                }
            }

            18 -> {
                target as FlingAnimator

                val listView = target.touchView;
                val overScroller = target.scroller;
                // All work is skipped once `animating` is false. A pending reset restarts the
                // scroller clock at the current time, with no stop time and a stop value of 0.5.
                if (target.animating) {
                    if (target.needsReset) {
                        target.needsReset = false;

                        val startTime = AnimationUtils.currentAnimationTimeMillis();
                        target.scroller.startTime = startTime;
                        target.scroller.stopTime = -1L;
                        target.scroller.lastTime = startTime;
                        target.scroller.stopValue = .5f;
                    }

                    // Stops for good once a stop time is set and the ramp-down duration after it
                    // has also elapsed.
                    if (overScroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() >
                        overScroller.stopTime + overScroller.rampDownDuration) {
                        target.animating = false;
                        return
                    }
                    if (target.shouldAnimate()) {
                        if (target.needsCancel) {
                            // Sends a cancel event to the view once before scrolling it.
                            target.needsCancel = false;
                            val now = SystemClock.uptimeMillis()
                            val motionEvent = MotionEvent.obtain(
                                now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
                            listView.onTouchEvent(motionEvent);
                            motionEvent.recycle()
                        }

                        // A `lastTime` of 0 means no start time was recorded, so no delta can be
                        // computed and only `f5_2.k` is called with the message.
                        if (overScroller.lastTime != 0L) {
                            val now = AnimationUtils.currentAnimationTimeMillis();
                            val totalProgress = overScroller.valueAt(now);
                            val elapsed = now - overScroller.lastTime
                            overScroller.lastTime = now;
                            // The step is elapsed milliseconds × (4p − 4p²) × `velocityScale`. The
                            // middle factor is 0 at p = 0 and p = 1 and peaks at 1 when p = 0.5;
                            // for example, 16 ms at p = 0.5 with a scale of 2 gives 16 × 1 × 2 =
                            // 32.
                            val scroll = (elapsed * (totalProgress * 4.0f + -4.0f * totalProgress * totalProgress) *
                                overScroller.velocityScale).toInt();

                            target.listView.scrollListBy(scroll);
                            // Reposting this same runnable for the next animation frame keeps
                            // scrolling until one of the stop conditions clears `animating`.
                            listView.postOnAnimation(this);
                        } else {
                            f5_2.k("Cannot compute scroll delta before calling start()");
                        }
                    } else {
                        target.animating = false;
                    }
                }
            }
            19 -> {
                target as TaskCompletionSource<*>
                val task = target.getTask()
                // The task fails with a `TimeoutException` only if it is still incomplete.
                // `trySetException` returns false rather than throwing if the task completed in
                // the meantime.
                if (!task.isComplete) {
                    target.trySetException(TimeoutException("Timed out."));
                }
            }
            20 -> {
                val view = target as TouchView
                // `pendingAction` is cleared before `drawableStateChanged` runs, so the recomputed
                // state no longer sees a pending action.
                view.pendingAction = null
                view.drawableStateChanged()
            }
            21 -> {
                (target as Toolbar).u()
            }

            22 -> drainTaskQueue()
            23 -> {
                target as VolumeMonitor
                val audioManager = target.audioManager
                val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                var f: Float
                // Volume is normalized to the range 0 to 1. A zero volume or a zero maximum gives
                // 0, and the ratio is clamped at 1; for example, 7 of 15 gives about 0.467.
                if (maxVolume > 0 && volume > 0) {
                    f = volume.toFloat() / maxVolume
                    if (f > 1.0f) {
                        f = 1.0f
                    }
                } else f = 0f
                // `pendingUpdate` is cleared first, then `getAndSet` stores the new level
                // atomically. A `VolumeChangeRunnable` is posted only when the level differs from
                // the previously stored one.
                target.pendingUpdate.set(false)
                val oldValue = target.lastVolume.getAndSet(f) as Float
                if (oldValue != f) {
                    val handler = target.handler
                    handler.post(VolumeChangeRunnable(this, f, 0))
                }

            }
            24 -> {
                target as NetworkChangeNotifierAutoDetect
                // A set `mIgnoreNextBroadcast` consumes exactly one run without reporting a
                // change; later runs call `connectionTypeChanged`.
                if (target.mIgnoreNextBroadcast) {
                    target.mIgnoreNextBroadcast = false
                } else {
                    target.connectionTypeChanged()
                }
            }
            25 -> startDelegateWorker()

            26 -> {
                target as ShortcutHolder
                val shortcutHolder = target.source
                val taskCompletionSource = shortcutHolder.runner as ShortcutTaskRunnable
                val runnable: CallbackRunnable = CallbackRunnableImpl(shortcutHolder)
                runnable.holder = taskCompletionSource
                var runnables = taskCompletionSource.queue;
                val queue = runnables as ArrayDeque<CallbackRunnable?>;
                queue.add(runnable);
                if (taskCompletionSource.current == null) {
                    taskCompletionSource.runNext();
                }
            }
            27 -> {
                target as h_2
                // The same `DirectExecutor` instance is used for both the continuation and the
                // success listener below.
                val directExecutor = DirectExecutor.INSTANCE
                val context: Context = target.a

                val shortcutManager: ShortcutManager? =
                    context.getSystemService(ShortcutManager::class.java)
                // Nothing is synced when the `ShortcutManager` service is unavailable.
                if (shortcutManager == null) {
                    return
                }

                val gamesSignInAccount = ShortcutUtils.loadAccount(context);
                val dynamicShortcuts = h_2.f(shortcutManager.getDynamicShortcuts());
                val pinnedShortcuts = h_2.f(shortcutManager.getPinnedShortcuts());
                lateinit var resultsTask: Task<ShortcutResult>
                // Only an account whose version is above 0 triggers the remote read. Otherwise the
                // result is built locally, with `ShortcutList.EMPTY` in the second and fourth
                // positions.
                if (gamesSignInAccount != null && gamesSignInAccount.version > 0) {
                    val shortcutApiClient =
                        ShortcutApiClient(
                            context,
                            ShortcutApiClient.API,
                            Api.ApiOptions.NO_OPTIONS,
                            GoogleApi.Settings.DEFAULT_SETTINGS);
                    // The remote read uses method key 6744, the features `zzd.zzg`, and no
                    // automatic resolution of missing features. `ShortcutContinuation` then turns
                    // its `Void` result into a `ShortcutResult` using the same two shortcut lists.
                    val apiCallTask: Task<Void?> =
                        shortcutApiClient
                            .doRead(
                                TaskApiCall.builder()
                                    .setMethodKey(6744)
                                    .setFeatures(zzd.zzg)
                                    .setAutoResolveMissingFeatures(false)
                                    .run(
                                        ShortcutTaskRunnable(
                                            shortcutApiClient,
                                            gamesSignInAccount,
                                            dynamicShortcuts,
                                            pinnedShortcuts,
                                            17))
                                    .build()
                            )
                    resultsTask = apiCallTask.continueWith(directExecutor, ShortcutContinuation(
                        dynamicShortcuts, 24, pinnedShortcuts))
                } else {
                    resultsTask = Tasks.forResult(
                        ShortcutResult(
                            h_2.e(dynamicShortcuts),
                            ShortcutList.EMPTY,
                            h_2.e(pinnedShortcuts),
                            ShortcutList.EMPTY))
                }
                // `OnSuccessListenerImpl` receives the `ShortcutManager`. No failure listener is
                // attached to `resultsTask` here.
                resultsTask.addOnSuccessListener(directExecutor, OnSuccessListenerImpl(shortcutManager));

            }

            28 -> {
                target as PlayGamesAppShortcutsActivity
                // Launches `target.a` with request code 1005000001, finishes the activity, and
                // then `System.exit(0)` terminates the whole process.
                target.startActivityForResult(target.a, 1005000001)
                target.finish()
                System.exit(0)
            }

            else -> {
                // The background is a `LayerDrawable` with black beneath the view's bitmap, so any
                // area the bitmap leaves uncovered or transparent shows black.
                val layeredDrawable: Drawable =
                    ColorDrawable(Color.BLACK)
                val backgroundView: BackgroundView = (target as BackgroundLoader).view

                val bitmapDrawable: Drawable = BitmapDrawable(backgroundView.getResources(), backgroundView.bitmap)
                val drawables = arrayOf(layeredDrawable, bitmapDrawable)
                backgroundView.background = LayerDrawable(drawables)
            }
        }
    }

    /**
     * Clears `pending` and calls `process()` while holding `holder.lock`, so `process` runs with
     * the flag already false and nothing else using that lock can interleave.
     */
    private fun clearPendingFlag() {
        val holder = target as PendingWork
        synchronized(holder.lock) {
            holder.pending = false
            holder.process()
        }
    }

    /**
     * Runs tasks until `awaitNextTask` returns null, fetching each one under the scheduler's
     * monitor but running it outside.
     */
    private fun drainTaskQueue() {
        while (true) {
            val scheduler = target as TaskScheduler
            val task = synchronized(scheduler) {
                scheduler.awaitNextTask()
            } ?: return
            val queue = task.queue
            // Timing and logging happen only when FINE is loggable; otherwise `startNanos` stays
            // -1 and is never read.
            val loggable = TaskScheduler.logger.isLoggable(Level.FINE)
            val startNanos: Long
            if (loggable) {
                startNanos = System.nanoTime()
                TaskLogging.log(task, queue, "starting")
            } else {
                startNanos = -1L
            }
            try {
                TaskScheduler.runTask(scheduler, task)
            } catch (e: Throwable) {
                // Keeps the queue running on another thread before rethrowing.
                try {
                    (scheduler.backend.executor as ThreadPoolExecutor).execute(this)
                    // The failure log in the finally block still runs around this rethrow, so a
                    // failed task is logged even though this thread's loop ends.
                    throw e
                } finally {
                    if (loggable) {
                        TaskLogging.log(task, queue,
                            kotlin.jvm.internal.k_2.d(TaskLogging.formatDuration(System.nanoTime() - startNanos), "failed a run in "))
                    }
                }
            }
            if (loggable) {
                TaskLogging.log(task, queue,
                    kotlin.jvm.internal.k_2.d(TaskLogging.formatDuration(System.nanoTime() - startNanos), "finished run in "))
            }
        }
    }

    /**
     * Delegates to the worker class named in the input data, but only after its constraints are
     * met. Every path ends either by passing a result to `d.j` or by attaching a listener to the
     * delegate's future.
     */
    private fun startDelegateWorker() {
        val worker = target as ConstraintTrackingWorker
        val className = worker.getInputData().b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
        // An empty or missing class name fails at once, as does a factory that returns no
        // delegate.
        if (TextUtils.isEmpty(className)) {
            WorkLogger.get().error(ConstraintTrackingWorker.f, "No worker to delegate to.")
            worker.d.j(FailureResult())
            return
        }
        worker.e = worker.getWorkerFactory().a(worker.getApplicationContext(), className, worker.a)
        if (worker.e == null) {
            WorkLogger.get().debug(ConstraintTrackingWorker.f, "No worker to delegate to.")
            worker.d.j(FailureResult())
            return
        }
        // The `WorkSpec` is looked up by this worker's own id; without it the work fails.
        val workSpecDao = WorkManagerInstance.getInstance(worker.getApplicationContext()).database.workSpecDao()
        val workId = worker.getId().toString()
        val workSpec = (workSpecDao as com.google.android.gms.internal.consent_sdk.d_2).i(workId)
        if (workSpec == null) {
            worker.d.j(FailureResult())
            return
        }
        // The tracker is given only this one `WorkSpec`, and `areAllConstraintsMet` is then asked
        // about the same id.
        val tracker = ConstraintsTracker(worker.getApplicationContext(), worker.getTaskExecutor(), worker)
        tracker.replace(Collections.singletonList(workSpec))
        if (tracker.areAllConstraintsMet(worker.getId().toString())) {
            WorkLogger.get().debug(ConstraintTrackingWorker.f, ze.n("Constraints met for delegate ", className))
            try {
                val future = worker.e.startWork()
                // `TaskListener` receives the worker, the future and code 26, and runs on the
                // background executor. Returning here leaves the final result to that listener.
                future.addListener(TaskListener(worker, future, 26, false), worker.getBackgroundExecutor())
                return
            } catch (e: Throwable) {
                val errors = arrayOf(e)
                val logger = WorkLogger.get()
                val tag = ConstraintTrackingWorker.f
                logger.debugWithErrors(tag, ze.w("Delegated worker ", className, " threw exception in startWork."), errors)
                synchronized(worker.b) {
                    // When `startWork` throws, reading `c` under lock `b` decides between a retry
                    // and a failure.
                    if (worker.c) {
                        WorkLogger.get().debug(tag, "Constraints were unmet, Retrying.")
                        worker.d.j(RetryResult())
                    } else {
                        worker.d.j(FailureResult())
                    }
                }
                return
            }
        }
        WorkLogger.get().debug(ConstraintTrackingWorker.f, ze.w("Constraints not met for delegate ", className, ". Requesting retry."))
        // Constraints that are not met lead to a retry rather than a failure.
        worker.d.j(RetryResult())
    }
}
