/*
 * Packs many unrelated small jobs into one holder that has three untyped slots (primary,
 * secondary, tertiary) and an int kind. Each constructor sets kind and fills the slots with the
 * objects one role needs. Each method then casts the slots back to the types that role expects.
 * accept, run and toString branch on kind, while the other methods assume the instance was built
 * by the matching constructor. Calling a method on an instance built for another role fails with a
 * ClassCastException or acts on the wrong objects. The roles include a serial task queue, a
 * work-spec builder, upload job scheduling, bounded event counting, native-ad callbacks, game
 * sign-in completion and view-model lookup.
 */
package app.core;

import actions.ActionRunnable;

import ads_mobile_sdk.dw;
import ads_mobile_sdk.je;
import ads_mobile_sdk.ko0;
import ads_mobile_sdk.ky3;
import ads_mobile_sdk.o9;
import ads_mobile_sdk.v6_2;
import ads_mobile_sdk.wg2;
import ads_mobile_sdk.y9;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.PersistableBundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.m;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.r0_2;
import androidx.lifecycle.s0_2;
import androidx.lifecycle.u0_2;
import androidx.lifecycle.v0_2;
import androidx.lifecycle.w;
import androidx.lifecycle.x_2;
import androidx.work.OverwritingInputMerger;

import app.handlers.DispatchHandler;
import app.lifecycle.LifecycleListenerAdapter;

import async.TaskScope;

import callbacks.CompletionRelay;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationNativeAdapter;
import com.google.android.gms.ads.mediation.MediationNativeListener;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.g;
import com.google.android.gms.common.internal.k0;
import com.google.android.gms.games.zzh;
import com.google.android.gms.games.zzi;
import com.google.android.gms.internal.consent_sdk.f0_2;
import com.google.android.gms.internal.consent_sdk.m6_2;
import com.google.android.gms.internal.consent_sdk.n0_2;
import com.google.android.gms.internal.consent_sdk.r7_2;
import com.google.android.gms.internal.consent_sdk.s7_2;
import com.google.android.gms.nearby.exposurenotification.DiagnosisKeyFileProvider;
import com.google.android.gms.nearby.exposurenotification.ExposureConfiguration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import encoders.EncoderContext;

import encoding.Encoder;
import encoding.EncodingException;
import encoding.ObjectEncoder;

import extras.EmptyExtras;
import extras.Extras;
import extras.ExtrasMap;

import games.internal.AuthRequest;
import games.internal.AuthResult;
import games.internal.AuthState;
import games.internal.DirectExecutor;
import games.internal.ExceptionReporter;
import games.internal.GamesApiClient;
import games.internal.GamesApiManager;
import games.internal.PendingCall;
import games.internal.SignInHandler;

import geo.LocationState;

import inject.InstanceSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.Adler32;

import jobs.ContentTriggers;
import jobs.JobConstraints;
import jobs.ScheduledWork;
import jobs.WorkData;

import json.JsonObjectNode;
import json.JsonSettings;

import listing.ListSource;

import mapping.PriorityMapping;

import model.WorkSpec;

import nearby.BaseServiceProxy;
import nearby.ConnectionsClient;
import nearby.ConnectionsService;
import nearby.ExposureNotificationClient;
import nearby.ExposureNotificationService;
import nearby.FileClosingCallback;
import nearby.KeyFileProviderWrapper;
import nearby.ListenerStub;
import nearby.ParcelWriter;
import nearby.ProvideKeysParams;
import nearby.ResultForwarder;
import nearby.ResultListenerStub;
import nearby.SendRequest;
import nearby.StatusCallback;

import netrequest.CallbackTask;
import netrequest.RequestMetrics;
import netrequest.RequestWrapper;
import netrequest.ResponseHeaders;

import options.SignInOptionsBuilder;

import org.chromium.net.UrlResponseInfo;
import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;

import providers.ValueProvider;

import records.EncodableRecord;

import runnables.TaskListener;

import scheduling.ConfigValue;
import scheduling.SchedulerConfig;
import scheduling.SchedulerFlag;

import signin.SignInOptions;

import stats.EventBucket;

import storage.EventStore;

import transportlog.JobLogger;

import uploads.UploadContext;

import worklog.WorkLogger;

/**
 * Implements several callback interfaces so that one instance can be handed to different APIs, but
 * only the methods whose slot types match the constructor used will work.
 */
public final class TaskHolder implements ListSource, CallbackTask, MediationNativeListener, ValueProvider, s7_2, OnCompleteListener, RemoteCall {

    public static TaskHolder instance;

    /**
     * The meaning of each slot depends on kind; for example kind 13 stores a lock, a bucket map
     * and a dropped-event counter, in that order.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;
    // Selects which of the merged behaviours this instance performs.
    public int kind;

    /**
     * Registers the v6_2 listener only once: secondary stays non-null after the first call, so
     * repeated calls add no duplicate listeners to the view tree.
     */
    public void attachWindowFocusListener(View view) {
        if ((v6_2) this.secondary == null) {
            this.secondary = new v6_2();
            view.getViewTreeObserver().addOnWindowFocusChangeListener((v6_2) this.secondary);
            // If the view already has focus at registration, the current state is pushed into y9.d
            // right away instead of waiting for the next focus change.
            if (view.hasWindowFocus()) {
                LifecycleListenerAdapter.getTertiaryInstance().getClass();
                y9 focusTracker = y9.d;
                boolean focused = focusTracker.a();
                // Acts only when a() differs from the cached field c; the new value is stored, and
                // only when b is set is it passed to a(boolean) and, if non-null, to e.
                if (focusTracker.c != focused) {
                    focusTracker.c = focused;
                    if (focusTracker.b) {
                        focusTracker.a(focused);
                        je focusListener = (je) focusTracker.e;
                        if (focusListener != null) {
                            focusListener.a(focused);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void accept(Object client, Object completionSource) {
        switch (this.kind) {
            case 27:
                ExposureConfiguration exposureConfiguration = (ExposureConfiguration) this.primary;
                DiagnosisKeyFileProvider diagnosisKeyFileProvider = (DiagnosisKeyFileProvider) this.secondary;
                String token = (String) this.tertiary;
                ExposureNotificationClient notificationClient = (ExposureNotificationClient) client;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) completionSource;
                // Both exposure cases use transaction code 5 with the same parameter type and
                // differ only in whether a key-file provider or a list of file descriptors is set.
                BaseServiceProxy service = (ExposureNotificationService) ((g) notificationClient).getService();
                ProvideKeysParams params = new ProvideKeysParams();
                params.configuration = exposureConfiguration;
                params.keyFileProvider = new KeyFileProviderWrapper(diagnosisKeyFileProvider);
                params.callback = new StatusCallback(taskCompletionSource);
                params.token = token;
                Parcel data = service.obtainData();
                ParcelWriter.writeParcelable(data, params);
                service.transact(5, data);
                return;
            case 28:
                List<File> files = (List) this.primary;
                ExposureConfiguration exposureConfiguration2 = (ExposureConfiguration) this.secondary;
                String token2 = (String) this.tertiary;
                ExposureNotificationClient notificationClient2 = (ExposureNotificationClient) client;
                TaskCompletionSource taskCompletionSource2 = (TaskCompletionSource) completionSource;
                // The list is presized to the file count and filled in the same order as files.
                ArrayList descriptors = new ArrayList(files.size());
                try {
                    for (File file : files) {
                        descriptors.add(ParcelFileDescriptor.open(file, 268435456));
                    }
                    BaseServiceProxy service2 = (ExposureNotificationService) ((g) notificationClient2).getService();
                    ProvideKeysParams params2 = new ProvideKeysParams();
                    params2.fileDescriptors = descriptors;
                    params2.configuration = exposureConfiguration2;
                    // The closing callback receives the same descriptor list and the completion
                    // source.
                    params2.callback = new FileClosingCallback(descriptors, taskCompletionSource2);
                    params2.token = token2;
                    Parcel data2 = service2.obtainData();
                    ParcelWriter.writeParcelable(data2, params2);
                    service2.transact(5, data2);
                    return;
                } catch (FileNotFoundException e) {
                    for (Object descriptor : descriptors) {
                        try {
                            ((ParcelFileDescriptor) descriptor).close();
                        } catch (IOException ignored) {
                        }
                    }
                    TaskUtil.setResultOrApiException(new Status(39506, e.getMessage()), taskCompletionSource2);
                    return;
                }
            default:
                byte[] payload = (byte[]) this.primary;
                String target = (String) this.secondary;
                ListenerHolder listenerHolder = (ListenerHolder) this.tertiary;
                ConnectionsClient connectionsClient = (ConnectionsClient) client;
                TaskCompletionSource taskCompletionSource3 = (TaskCompletionSource) completionSource;
                ResultForwarder resultForwarder = new ResultForwarder(taskCompletionSource3);
                // Throws before the client's listener list is touched if the client is null.
                Objects.requireNonNull(connectionsClient);
                ListenerStub listenerStub = new ListenerStub(listenerHolder);
                // The stub is added to the client's listeners before the request is sent, so it is
                // registered before any reply can arrive.
                connectionsClient.listeners.add(listenerStub);
                ConnectionsService connectionsService = (ConnectionsService) connectionsClient.getService();
                SendRequest request = new SendRequest();
                request.resultListener = new ResultListenerStub(resultForwarder);
                request.payload = payload;
                request.target = target;
                request.listenerStub = listenerStub;
                connectionsService.send(request);
                return;
        }
    }

    @Override
    public List getItems() {
        return (ArrayList) this.primary;
    }

    @Override
    public List getSnapshot() {
        return (List) this.secondary;
    }

    /**
     * Pairs with enqueue: it takes the next queued runnable and records it in tertiary as the
     * running one. When the queue is empty, tertiary becomes null, which lets the next enqueue
     * start its task at once.
     */
    public void runNextTask() {
        ActionRunnable actionRunnable = (ActionRunnable) ((ArrayDeque) this.secondary).poll();
        this.tertiary = actionRunnable;
        if (actionRunnable != null) {
            actionRunnable.executeOnExecutor((ThreadPoolExecutor) this.primary);
        }
    }

    /**
     * Returns a ScheduledWork holding the current id, spec and tags. The builder then gets a fresh
     * UUID and a copied spec, so a later build does not share the spec object with the returned
     * work.
     */
    public ScheduledWork rescheduleWithNewId() {
        ScheduledWork scheduledWork = new ScheduledWork();
        UUID uuid = (UUID) this.primary;
        WorkSpec workSpec = (WorkSpec) this.secondary;
        HashSet tags = (HashSet) this.tertiary;
        scheduledWork.id = uuid;
        scheduledWork.spec = workSpec;
        scheduledWork.tags = tags;
        JobConstraints constraints = workSpec.constraints;
        // Content triggers and the battery, charging and idle requirements count against expedited
        // work; network and storage requirements do not.
        boolean hasUnsupportedConstraints = constraints.contentTriggers.triggers.size() > 0 || constraints.requiresBatteryNotLow || constraints.requiresCharging || constraints.requiresDeviceIdle;
        if (((WorkSpec) this.secondary).expedited && hasUnsupportedConstraints) {
            WorkLogger.warn("Expedited jobs only support network and storage constraints");
            // In this case the builder is left untouched, so its id and spec stay the same.
            throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
        }
        // The new id is generated only after the returned work has captured the old one.
        this.primary = UUID.randomUUID();
        WorkSpec workSpec2 = (WorkSpec) this.secondary;
        // Defaults are set first and then overwritten field by field from the current spec; input
        // and output are wrapped in new WorkData objects.
        WorkSpec workSpec3 = new WorkSpec();
        workSpec3.state = 1;
        WorkData emptyData = WorkData.EMPTY;
        workSpec3.input = emptyData;
        workSpec3.output = emptyData;
        workSpec3.constraints = JobConstraints.NONE;
        workSpec3.backoffPolicy = 1;
        workSpec3.backoffDelayDuration = 30000L;
        workSpec3.scheduleRequestedAt = -1L;
        workSpec3.outOfQuotaPolicy = 1;
        workSpec3.id = workSpec2.id;
        workSpec3.workerClassName = workSpec2.workerClassName;
        workSpec3.state = workSpec2.state;
        workSpec3.inputMergerClassName = workSpec2.inputMergerClassName;
        workSpec3.input = new WorkData(workSpec2.input);
        workSpec3.output = new WorkData(workSpec2.output);
        workSpec3.initialDelay = workSpec2.initialDelay;
        workSpec3.intervalDuration = workSpec2.intervalDuration;
        workSpec3.flexDuration = workSpec2.flexDuration;
        JobConstraints sourceConstraints = workSpec2.constraints;
        // Constraints are copied field by field, but the content-trigger object is assigned by
        // reference, so both specs point at the same one.
        JobConstraints copiedConstraints = new JobConstraints(0);
        copiedConstraints.networkType = 1;
        copiedConstraints.triggerContentUpdateDelay = -1L;
        copiedConstraints.triggerMaxContentDelay = -1L;
        copiedConstraints.contentTriggers = new ContentTriggers();
        copiedConstraints.requiresCharging = sourceConstraints.requiresCharging;
        copiedConstraints.requiresDeviceIdle = sourceConstraints.requiresDeviceIdle;
        copiedConstraints.networkType = sourceConstraints.networkType;
        copiedConstraints.requiresBatteryNotLow = sourceConstraints.requiresBatteryNotLow;
        copiedConstraints.requiresStorageNotLow = sourceConstraints.requiresStorageNotLow;
        copiedConstraints.contentTriggers = sourceConstraints.contentTriggers;
        workSpec3.constraints = copiedConstraints;
        workSpec3.runAttemptCount = workSpec2.runAttemptCount;
        workSpec3.backoffPolicy = workSpec2.backoffPolicy;
        workSpec3.backoffDelayDuration = workSpec2.backoffDelayDuration;
        workSpec3.periodStartTime = workSpec2.periodStartTime;
        workSpec3.minimumRetentionDuration = workSpec2.minimumRetentionDuration;
        workSpec3.scheduleRequestedAt = workSpec2.scheduleRequestedAt;
        workSpec3.expedited = workSpec2.expedited;
        workSpec3.outOfQuotaPolicy = workSpec2.outOfQuotaPolicy;
        this.secondary = workSpec3;
        // Keeps the copied spec's id equal to the new UUID held in primary.
        workSpec3.id = ((UUID) this.primary).toString();
        return scheduledWork;
    }

    /**
     * The encoder is always looked up under EncodableRecord.class in the primary map. The context
     * also receives the secondary map and the tertiary fallback encoder, and an EncodingException
     * is thrown when no entry exists.
     */
    public void encodeTo(EncodableRecord record, ByteArrayOutputStream outputStream) throws IOException {
        HashMap encoders = (HashMap) this.primary;
        EncoderContext encoderContext = new EncoderContext(outputStream, encoders, (HashMap) this.secondary, (ObjectEncoder) this.tertiary);
        Encoder encoder = (ObjectEncoder) encoders.get(EncodableRecord.class);
        if (encoder != null) {
            encoder.encode(record, encoderContext);
            return;
        }
        throw new EncodingException("No encoder for " + String.valueOf(EncodableRecord.class));
    }

    /**
     * Reuses the model stored under key when it is an instance of modelClass. Otherwise a new one
     * is created from the factory and stored under key.
     */
    public r0_2 getOrCreateViewModel(Class modelClass, String key) {
        r0_2 created;
        u0_2 factory = (u0_2) this.secondary;
        v0_2 store = (v0_2) this.primary;
        Objects.requireNonNull(store);
        LinkedHashMap models = store.a;
        r0_2 existing = (r0_2) models.get(key);
        // isInstance is false for null, so a missing key, or a key holding a model of another
        // class, leads to creation.
        if (modelClass.isInstance(existing)) {
            p0_2 stateFactory = factory instanceof p0_2 ? (p0_2) factory : null;
            // For a p0_2 factory with a non-null d, the reused model is passed to l0_2.a together
            // with its e and d.
            if (stateFactory != null && stateFactory.d != null) {
                l0_2.a(existing, stateFactory.e, stateFactory.d);
            }
            return existing;
        }
        // Extras are copied into a new map so that adding the key does not change the shared
        // tertiary extras.
        ExtrasMap extrasMap = new ExtrasMap((Extras) this.tertiary);
        extrasMap.values.put(s0_2.b, key);
        try {
            created = factory.f(modelClass, extrasMap);
        } catch (AbstractMethodError unused) {
            created = factory.d(modelClass);
        }
        Objects.requireNonNull(created);
        // put returns a non-null previous model only when the key held one of another class; that
        // model gets b() called after it is replaced.
        r0_2 previous = (r0_2) models.put(key, created);
        if (previous != null) {
            previous.b();
        }
        return created;
    }

    @Override
    public Object get() {
        return new TaskHolder(11, (Context) ((InstanceSource) this.primary).get(), (EventStore) ((InstanceSource) this.secondary).get(), (SchedulerConfig) ((ConfigProvider) this.tertiary).get());
    }

    @Override
    public Long getMaxTimePerTaskInUiThreadMillis() {
        // Delegates to the boundary object in tertiary; the same applies to the total-time method
        // below.
        return ((WebViewStartUpResultBoundaryInterface) this.tertiary).getMaxTimePerTaskInUiThreadMillis();
    }

    @Override
    public Long getTotalTimeInUiThreadMillis() {
        return ((WebViewStartUpResultBoundaryInterface) this.tertiary).getTotalTimeInUiThreadMillis();
    }

    /**
     * Any earlier dispatch still stored in tertiary is run synchronously first, so events are
     * delivered in call order even though the new one is posted at the front of the handler queue.
     */
    public void scheduleRunnable(m event) {
        androidx.fragment.app.g pending = (androidx.fragment.app.g) this.tertiary;
        if (pending != null) {
            pending.run();
        }
        androidx.fragment.app.g dispatch = new androidx.fragment.app.g((w) this.primary, event);
        this.tertiary = dispatch;
        ((Handler) this.secondary).postAtFrontOfQueue(dispatch);
    }

    /**
     * Schedules one upload job per backend and priority, plus extras. Pending jobs are checked for
     * the same id, the backend's next request time is read from the event store, and the job is
     * built with delay, constraints and extras.
     */
    public void scheduleJob(UploadContext uploadContext, int attempt, boolean force) {
        SchedulerConfig schedulerConfig = (SchedulerConfig) this.tertiary;
        ComponentName componentName = new ComponentName((Context) this.primary, (Class<?>) JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) ((Context) this.primary).getSystemService("jobscheduler");
        // The job id is a checksum of package, backend, priority and extras.
        Adler32 adler32 = new Adler32();
        adler32.update(((Context) this.primary).getPackageName().getBytes(Charset.forName("UTF-8")));
        adler32.update(uploadContext.backendName.getBytes(Charset.forName("UTF-8")));
        // Priority is fed as 4 big-endian bytes of its mapped int value, so equal contexts always
        // give the same id.
        adler32.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toValue(uploadContext.priority)).array());
        byte[] extras = uploadContext.extras;
        if (extras != null) {
            adler32.update(extras);
        }
        // The unsigned 32-bit checksum is cast to int, so values above Integer.MAX_VALUE become
        // negative; for example 0x80000001 gives -2147483647, which is still a usable job id.
        int jobId = (int) adler32.getValue();
        // Without force, a pending job with the same id blocks scheduling only if its
        // attemptNumber is at least the requested one. For example, a pending attempt 2 skips a
        // request for attempt 1, while a request for attempt 3 breaks out and reschedules.
        if (!force) {
            Iterator<JobInfo> it = jobScheduler.getAllPendingJobs().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                JobInfo next = it.next();
                // getInt returns 0 when the key is absent, so a pending job with this id but
                // without the extra counts as attempt 0.
                int scheduledAttempt = ((BaseBundle) next.getExtras()).getInt("attemptNumber");
                if (next.getId() == jobId) {
                    if (scheduledAttempt >= attempt) {
                        JobLogger.debug(uploadContext, "JobInfoScheduler", "Upload for context %s is already scheduled. Returning...");
                        return;
                    }
                    break;
                }
            }
        }
        EventStore eventStore = (EventStore) this.secondary;
        // Reads next_request_ms for this backend and priority; when no row matches, 0 is used.
        Cursor cursor = eventStore.getDatabase().rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?", new String[]{uploadContext.backendName, String.valueOf(PriorityMapping.toValue(uploadContext.priority))});
        Long nextRequestMs;
        try {
            if (cursor.moveToNext()) {
                nextRequestMs = cursor.getLong(0);
            } else {
                nextRequestMs = 0L;
            }
        } finally {
            // The cursor is closed even when reading the value throws.
            cursor.close();
        }
        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        builder.setMinimumLatency(schedulerConfig.getScheduleDelay(uploadContext.priority, nextRequestMs, attempt));
        // Precondition: configs must hold an entry for this priority, or this line throws
        // NullPointerException.
        Set set = ((ConfigValue) schedulerConfig.configs.get(uploadContext.priority)).flags;
        // The unmetered flag selects network type 2; otherwise type 1 is required.
        if (set.contains(SchedulerFlag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (set.contains(SchedulerFlag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (set.contains(SchedulerFlag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        // The extras store attempt, backend, priority and Base64-encoded extras; attemptNumber is
        // the key the duplicate check above reads from pending jobs.
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("attemptNumber", attempt);
        persistableBundle.putString("backendName", uploadContext.backendName);
        persistableBundle.putInt("priority", PriorityMapping.toValue(uploadContext.priority));
        if (extras != null) {
            persistableBundle.putString("extras", Base64.encodeToString(extras, 0));
        }
        builder.setExtras(persistableBundle);
        // The delay is computed again only for the message, and the message is formatted only when
        // the tag is loggable at level 3 (debug).
        Object[] logArgs = {uploadContext, Integer.valueOf(jobId), Long.valueOf(schedulerConfig.getScheduleDelay(uploadContext.priority, nextRequestMs, attempt)), nextRequestMs, Integer.valueOf(attempt)};
        String tag = JobLogger.formatTag("JobInfoScheduler");
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", logArgs));
        }
        // The id is derived from the context, so scheduling again with the same id replaces the
        // job the scheduler already holds.
        jobScheduler.schedule(builder.build());
    }

    public void hideLoading() {
        Log.i("HsdpLoadingPanel", "try to hideLoading");
        // The Activity constructor leaves tertiary null, so this returns at once until a view has
        // been stored.
        View view = (View) this.tertiary;
        if (view == null) {
            return;
        }
        ((Activity) this.primary).runOnUiThread(new TaskListener(this, 11, view));
    }

    /**
     * Counts a value per key in a map capped at 256 buckets. An existing bucket is used under the
     * shared read lock, so concurrent callers can reach record on the same bucket at the same
     * time.
     */
    public void recordEvent(int value, String key) {
        AtomicInteger droppedCount = (AtomicInteger) this.tertiary;
        ReentrantReadWriteLock lock = (ReentrantReadWriteLock) this.primary;
        HashMap buckets = (HashMap) this.secondary;
        lock.readLock().lock();
        try {
            EventBucket bucket = (EventBucket) buckets.get(key);
            if (bucket != null) {
                // A false result from record is counted as dropped rather than retried.
                if (!bucket.record(value)) {
                    droppedCount.incrementAndGet();
                }
                return;
            }
        } finally {
            lock.readLock().unlock();
        }
        // Bucket missing: look again under the write lock before creating one.
        lock.writeLock().lock();
        try {
            // Another thread may have created the bucket between the read unlock and this write
            // lock, so it is fetched again before creating one.
            EventBucket bucket2 = (EventBucket) buckets.get(key);
            if (bucket2 == null) {
                // With 256 keys already present, a new key is counted as dropped and gets no
                // bucket, while existing keys keep recording.
                if (buckets.size() >= 256) {
                    droppedCount.incrementAndGet();
                    return;
                }
                bucket2 = new EventBucket();
                buckets.put(key, bucket2);
            }
            if (!bucket2.record(value)) {
                droppedCount.incrementAndGet();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    public boolean isNightMode() {
        // Only the uiMode bits selected by 48 are compared, so other bits do not affect the
        // result.
        return (((Activity) this.primary).getResources().getConfiguration().uiMode & 48) == 32;
    }

    @Override
    public void onAdClicked(MediationNativeAdapter mediationNativeAdapter) {
        // getClass() serves as a null check: a null adapter throws before the listener is called.
        // The same pattern is used in every ad callback below.
        mediationNativeAdapter.getClass();
        ((ko0) this.tertiary).d();
    }

    @Override
    public void onAdClosed(MediationNativeAdapter mediationNativeAdapter) {
        mediationNativeAdapter.getClass();
        ((ko0) this.tertiary).b();
    }

    @Override
    public void onAdFailedToLoad(MediationNativeAdapter mediationNativeAdapter, int errorCode) {
        // The error message comes from loadCallback.c for the code, and the error domain is always
        // "undefined".
        mediationNativeAdapter.getClass();
        ky3 loadCallback = (ky3) this.secondary;
        String message = loadCallback.c.a(errorCode);
        loadCallback.a(new AdError(errorCode, message, "undefined"));
    }

    @Override
    public void onAdImpression(MediationNativeAdapter mediationNativeAdapter) {
        mediationNativeAdapter.getClass();
        ((ko0) this.tertiary).e();
    }

    @Override
    public void onAdLeftApplication(MediationNativeAdapter mediationNativeAdapter) {
        mediationNativeAdapter.getClass();
        ((ko0) this.tertiary).a();
    }

    @Override
    public void onAdLoaded(MediationNativeAdapter mediationNativeAdapter, UnifiedNativeAdMapper unifiedNativeAdMapper) {
        // The mapper goes to the loaded handler in primary before f() is called on the load
        // callback.
        mediationNativeAdapter.getClass();
        unifiedNativeAdMapper.getClass();
        ((dw) this.primary).invoke(unifiedNativeAdMapper);
        ((ky3) this.secondary).f();
    }

    @Override
    public void onAdOpened(MediationNativeAdapter mediationNativeAdapter) {
        mediationNativeAdapter.getClass();
        ((ko0) this.tertiary).c();
    }

    @Override
    public void onComplete(Task task) {
        GamesApiManager apiManager = (GamesApiManager) this.primary;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.secondary;
        AuthRequest authRequest = (AuthRequest) this.tertiary;
        SignInHandler signInHandler = authRequest.signInHandler;
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            ExceptionReporter.report(exception);
            String tag = ExceptionReporter.formatTag("GamesApiManager");
            if (Log.isLoggable((String) ExceptionReporter.settings.tag, 3)) {
                Log.d(tag, "Authentication task failed", exception);
            }
            // A failed task passes no resolution and false.
            apiManager.completeSignIn(taskCompletionSource, authRequest.requestOptions, null, false, signInHandler != null);
            return;
        }
        AuthResult authResult = (AuthResult) task.getResult();
        if (!authResult.status.isSuccess()) {
            ExceptionReporter.logInfo("GamesApiManager", "Failed to authenticate: " + String.valueOf(authResult));
            // A failed status passes its resolution and true, so the caller can offer it.
            apiManager.completeSignIn(taskCompletionSource, authRequest.requestOptions, authResult.status.getResolution(), true, signInHandler != null);
            return;
        }
        String gameRunToken = authResult.gameRunToken;
        if (gameRunToken == null) {
            ExceptionReporter.logWarning("GamesApiManager", "Unexpected state: game run token absent");
            // A missing token is handled like a failed task: no resolution and false.
            apiManager.completeSignIn(taskCompletionSource, authRequest.requestOptions, null, false, signInHandler != null);
            return;
        }
        ExceptionReporter.logInfo("GamesApiManager", "Successfully authenticated");
        k0.e("Must be called on the main thread.");
        zzh optionsBuilder = zzi.zza();
        // The numeric value and the run token are passed to the options builder before the sign-in
        // options are set.
        optionsBuilder.zza(2101523);
        optionsBuilder.zzb(gameRunToken);
        SignInOptions defaultOptions = SignInOptions.DEFAULT;
        SignInOptionsBuilder signInOptionsBuilder = new SignInOptionsBuilder();
        signInOptionsBuilder.autoSignIn = true;
        signInOptionsBuilder.showPopups = true;
        signInOptionsBuilder.requestServerAuth = true;
        optionsBuilder.zzc(new SignInOptions(signInOptionsBuilder));
        zzi gamesOptions = optionsBuilder.zzd();
        Application application = apiManager.application;
        GamesApiClient gamesApiClient = new GamesApiClient(application, GamesApiClient.API, gamesOptions, GoogleApi.Settings.DEFAULT_SETTINGS);
        // The client is stored before the state is set to AUTHENTICATED, and both are set before
        // the sign-in task is resolved.
        apiManager.clientRef.set(gamesApiClient);
        apiManager.stateRef.set(AuthState.AUTHENTICATED);
        taskCompletionSource.trySetResult(Boolean.TRUE);
        // Run the calls that were waiting for authentication.
        Iterator it = apiManager.pendingCalls.iterator();
        while (it.hasNext()) {
            PendingCall pendingCall = (PendingCall) it.next();
            // Each waiting call runs against the new client, and its result is relayed on the
            // direct executor; removing it through the iterator ensures it runs only once.
            Task callTask = pendingCall.call.execute(gamesApiClient);
            CompletionRelay completionRelay = new CompletionRelay(pendingCall, 14);
            callTask.addOnCompleteListener(DirectExecutor.INSTANCE, completionRelay);
            it.remove();
        }
    }

    @Override
    public void onVideoEnd(MediationNativeAdapter mediationNativeAdapter) {
        mediationNativeAdapter.getClass();
        ((ko0) this.tertiary).a();
    }

    @Override
    public String toString() {
        int currentKind = this.kind;
        if (currentKind == 18) {
            StringBuilder sb = new StringBuilder(32);
            sb.append((String) this.primary);
            sb.append('{');
            String separator = "";
            // The node in secondary is the empty head created by the constructor, so walking
            // starts at its successor b and stops at null.
            for (com.google.android.gms.internal.play_billing.z_2 node = ((com.google.android.gms.internal.play_billing.z_2) this.secondary).b; node != null; node = node.b) {
                Object value = node.a;
                sb.append(separator);
                if (value != null && value.getClass().isArray()) {
                    // Wrapping the value in a one-element array lets deepToString handle primitive
                    // arrays; for int[]{2,3} the result "[[2, 3]]" is trimmed to "[2, 3]".
                    String deepToString = Arrays.deepToString(new Object[]{value});
                    sb.append(deepToString, 1, deepToString.length() - 1);
                } else {
                    sb.append(value);
                }
                separator = ", ";
            }
            sb.append('}');
            return sb.toString();
        } else if (currentKind != 24) {
            return super.toString();
        } else {
            StringBuilder sb2 = new StringBuilder(32);
            sb2.append((String) this.primary);
            sb2.append('{');
            String separator2 = "";
            // Same walk as above, over DispatchHandler nodes linked through extra, starting after
            // the head.
            for (DispatchHandler dispatchHandler = (DispatchHandler) ((DispatchHandler) this.secondary).extra; dispatchHandler != null; dispatchHandler = (DispatchHandler) dispatchHandler.extra) {
                Object payload = dispatchHandler.payload;
                sb2.append(separator2);
                if (payload != null && payload.getClass().isArray()) {
                    String deepToString2 = Arrays.deepToString(new Object[]{payload});
                    sb2.append(deepToString2, 1, deepToString2.length() - 1);
                } else {
                    sb2.append(payload);
                }
                separator2 = ", ";
            }
            sb2.append('}');
            return sb2.toString();
        }
    }

    @Override
    public void run() {
        // Any kind other than 1 delivers a redirect callback with the headers and the new
        // location.
        switch (this.kind) {
            default:
                ResponseHeaders responseHeaders = (ResponseHeaders) this.secondary;
                String location = (String) this.tertiary;
                RequestWrapper redirectedRequest = (RequestWrapper) this.primary;
                RequestMetrics requestMetrics = redirectedRequest.metrics;
                redirectedRequest.callback.onRedirectReceived(requestMetrics, responseHeaders, location);
                break;
            case 1:
                // The read callback fires only if the request state is still 5, and it moves that
                // state to 4 atomically, so two racing runnables cannot both deliver it.
                if (((RequestWrapper) this.primary).metrics.state.compareAndSet(5, 4)) {
                    RequestWrapper readRequest = (RequestWrapper) this.primary;
                    readRequest.callback.onReadCompleted(readRequest.metrics, (UrlResponseInfo) this.secondary, (ByteBuffer) this.tertiary);
                }
                break;
        }
    }

    @Override
    public Object zzb() {
        // Each call queries the providers again, so a new g0_2 is built on every call.
        com.google.android.gms.internal.consent_sdk.b_2 consentResult = (com.google.android.gms.internal.consent_sdk.b_2) ((r7_2) this.primary).zzb();
        Application application = (Application) ((m6_2) this.secondary).b;
        com.google.android.gms.internal.consent_sdk.k0 consentDefaults = com.google.android.gms.internal.consent_sdk.l0_2.b;
        // The defaults object is passed to n0_2.c before it is used to build the result.
        n0_2.c(consentDefaults);
        return new com.google.android.gms.internal.consent_sdk.g0_2(application, consentDefaults, (f0_2) ((r7_2) this.tertiary).zzb(), false);
    }

    @Override
    public void onAdFailedToLoad(MediationNativeAdapter mediationNativeAdapter, AdError adError) {
        mediationNativeAdapter.getClass();
        // Unlike the int overload, the given error is forwarded unchanged to the load callback.
        adError.getClass();
        ((ky3) this.secondary).a(adError);
    }

    /**
     * Queues a task on a single-thread executor and starts it only if none is running. For
     * example, with an empty queue the first task starts at once, and a second one waits until
     * runNextTask polls it.
     */
    public void enqueue(wg2 task) {
        // The task gets a reference to this holder before it is queued.
        task.a = this;
        ArrayDeque pendingTasks = (ArrayDeque) this.secondary;
        pendingTasks.add(task);
        if ((wg2) this.tertiary == null) {
            AsyncTask nextTask = (wg2) pendingTasks.poll();
            this.tertiary = nextTask;
            if (nextTask != null) {
                nextTask.executeOnExecutor((ThreadPoolExecutor) this.primary);
            }
        }
    }

    /**
     * Builds a fixed response shape: the given requestId, status code 0, empty status text and
     * body, and an empty headers object.
     */
    public static final JsonObjectNode buildEmptyResponse(TaskHolder holder, String requestId) {
        JsonObjectNode response = new JsonObjectNode();
        response.addString("requestId", requestId);
        response.addNumber("statusCode", 0);
        response.addString("statusText", "");
        response.addString("body", "");
        response.addChild("headers", new JsonObjectNode());
        return response;
    }

    public TaskHolder(int kind) {
        this.kind = kind;
        // Kinds 7 and 25 build the serial queue with a single-thread pool (core and max 1,
        // 1-second keep-alive, unbounded queue). Kind 13 builds the event counter, kind 21 uses
        // empty lists, and other kinds leave all slots null.
        switch (kind) {
            case 7:
            case 25:
                this.secondary = new ArrayDeque();
                this.tertiary = null;
                this.primary = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue());
                return;
            case 13:
                this.primary = new ReentrantReadWriteLock(false);
                this.secondary = new HashMap();
                this.tertiary = new AtomicInteger();
                new ArrayList();
                return;
            case 21:
                this.secondary = Collections.EMPTY_LIST;
                this.primary = Collections.EMPTY_LIST;
                return;
            default:
                return;
        }
    }

    public TaskHolder(TaskScope scope, o9 handler, JsonSettings settings) {
        this.kind = 4;
        // getClass() null-checks each argument before it is stored.
        scope.getClass();
        handler.getClass();
        settings.getClass();
        this.primary = scope;
        this.secondary = handler;
        this.tertiary = settings;
    }

    public TaskHolder(int kind, Object primary, Object secondary, Object tertiary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Each argument is null-checked with its own message; note that value is stored last, in
     * tertiary.
     */
    public TaskHolder(Object value, String sectionName, String optionName) {
        this.kind = 14;
        Objects.requireNonNull(sectionName, "sectionName cannot be null");
        this.primary = sectionName;
        Objects.requireNonNull(optionName, "optionName cannot be null");
        this.secondary = optionName;
        Objects.requireNonNull(value, "value cannot be null");
        this.tertiary = value;
    }

    public TaskHolder(String name, int kind) {
        this.kind = kind;
        // Kind 24 uses a DispatchHandler as the empty head, other kinds use a z_2 node; both slots
        // start at that head, and toString walks from secondary.
        switch (kind) {
            case 24:
                DispatchHandler dispatchHandler = new DispatchHandler(27);
                this.secondary = dispatchHandler;
                this.tertiary = dispatchHandler;
                this.primary = name;
                return;
            default:
                com.google.android.gms.internal.play_billing.z_2 head = new com.google.android.gms.internal.play_billing.z_2();
                this.secondary = head;
                this.tertiary = head;
                this.primary = name;
                return;
        }
    }

    public TaskHolder(GoogleApi googleApi, Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public TaskHolder(x_2 owner) {
        this.kind = 9;
        // Handler() binds to the calling thread's Looper and throws if that thread has none;
        // tertiary stays null until the first scheduleRunnable.
        this.primary = new w(owner);
        this.secondary = new Handler();
    }

    public TaskHolder(v0_2 store, u0_2 factory) {
        // Uses EmptyExtras.INSTANCE when no extras are given.
        this(Objects.requireNonNull(store), factory, EmptyExtras.INSTANCE);
    }

    public TaskHolder(v0_2 store, u0_2 factory, Extras extras) {
        this.kind = 10;
        // The store and extras are null-checked; the factory is not.
        store.getClass();
        extras.getClass();
        this.primary = store;
        this.secondary = factory;
        this.tertiary = extras;
    }

    public TaskHolder(Context context, LocationManager locationManager) {
        this.kind = 26;
        // Starts with a fresh LocationState in tertiary, with the context and location manager in
        // the other slots.
        this.tertiary = new LocationState();
        this.primary = context;
        this.secondary = locationManager;
    }

    public TaskHolder(ko0 eventListener, ky3 loadCallback, dw loadedHandler) {
        // The slot order matches the ad callbacks: the loaded handler in primary, the load
        // callback in secondary and the event listener in tertiary.
        this.kind = 8;
        this.primary = loadedHandler;
        this.secondary = loadCallback;
        this.tertiary = eventListener;
    }

    public TaskHolder(Class workerClass) {
        // Starts a work builder: a random UUID, a spec whose id is that UUID's string and whose
        // worker is the class name, a tag for the class name, and the overwriting input merger.
        this.kind = 20;
        HashSet tags = new HashSet();
        this.tertiary = tags;
        this.primary = UUID.randomUUID();
        this.secondary = new WorkSpec(((UUID) this.primary).toString(), workerClass.getName());
        tags.add(workerClass.getName());
        ((WorkSpec) this.secondary).inputMergerClassName = OverwritingInputMerger.class.getName();
    }

    public TaskHolder(Activity activity) {
        this.kind = 16;
        this.tertiary = null;
        this.primary = activity;
        // Stores the activity and its window manager; tertiary stays null, so hideLoading does
        // nothing until a view is set.
        this.secondary = (WindowManager) activity.getSystemService("window");
    }
}
