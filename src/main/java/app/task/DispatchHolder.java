/*
 * DispatchHolder is one adapter type that plays many roles: it holds a single collaborator in
 * target, and each interface method casts target to the type that role needs. The kind chosen at
 * construction picks the branch inside invokeApi, accept and runTask, so a caller must pair each
 * kind and target with only the methods meant for it. The roles cover Play services remote calls
 * (game snapshots, current location, nearby config, UWB and daily summaries), menu and toolbar
 * callbacks, WebView startup and provider-factory boundary calls, a ContentInfo builder,
 * close-failure suppression, keyboard hiding, sequence counters stored in a WorkDatabase, and
 * network request steps.
 */
package app.task;

import netrequest.RequestWrapper;
import netrequest.RequestState;
import netrequest.RequestMetrics;
import netrequest.ViewBuilder;
import netrequest.RequestCounterHolder;
import netrequest.ResponseStream;

import ads_mobile_sdk.m3_2;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.SystemClock;
import android.os.WorkSource;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.work.impl.WorkDatabase;

import app.async.Wrapper;
import app.cache.MenuState;
import app.cache.ProgressListener;
import app.cache.SelectionCallback;

import boundary.Adapter;
import boundary.ShortcutUtils;

import closer.CloserLogs;
import closer.Suppressor;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.k0;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.nearby.exposurenotification.DailySummariesConfig;
import com.google.android.gms.nearby.uwb.UwbAddress;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.ironsource.wh;

import contents.ContentsData;

import executor.PoolThreadFactory;

import factory.ConfigProvider;

import games.internal.ParcelUtils;
import games.internal.ResultHolder;
import games.internal.TaskListener;

import holders.Holder;

import inject.InstanceProvider;

import location.CallbackAdapter;
import location.ListenerAdapter;
import location.ListenerRecord;
import location.ListenerStub;
import location.LocationApis;
import location.LocationClient;
import location.LocationParcels;
import location.LocationRequestParcel;
import location.LocationUpdateRequest;
import location.NoOpCallback;
import location.ServiceHolder;
import location.ServiceRequest;
import location.ShortcutContinuation;
import location.TaskListenerAdapter;

import locationrequest.CurrentLocationRequest;
import locationrequest.PriorityValidator;

import menu.ActionMenuBuilder;
import menu.MenuBuilder;
import menu.MenuCallback;
import menu.MenuEvent;
import menu.MenuHandler;
import menu.MenuItemEntry;
import menu.MenuPostCallback;
import menu.MenuRunnable;

import nearby.ConfigResult;
import nearby.ConfigStore;
import nearby.ConnectionHolder;
import nearby.DailyCallback;
import nearby.DailySummariesClient;
import nearby.DailySummariesRequest;
import nearby.DailySummariesService;
import nearby.RequestWriter;
import nearby.ServiceProxy;
import nearby.UwbAddressHolder;
import nearby.UwbCallback;
import nearby.UwbClient;
import nearby.UwbRequest;
import nearby.UwbService;

import queues.TaskQueue;

import snapshots.ClientBase;
import snapshots.ClientService;

import split.SplitIterator;
import split.SplitterSource;

import webprovider.StartupCallback;

import webstartup.Callbacks;
import webstartup.StartUpConfig;

import workmodel.Preference;
import workmodel.PreferenceDao;

import java.io.Closeable;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URLConnection;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewStartUpConfigBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

public class DispatchHolder implements ViewBuilder, androidx.core.view.d_2, StartupCallback, WebViewStartUpConfigBoundaryInterface, ConfigProvider, ResultHolder, RemoteCall, SplitterSource, OnCompleteListener, Suppressor, ProgressListener, MenuCallback, SelectionCallback, MenuPostCallback {
    /**
     * Fixed at construction; only invokeApi, accept, runTask and the kind-25 constructor branch
     * read it, so the other methods act the same for every kind.
     */
    public final int kind;
    /**
     * Untyped on purpose: each method casts it to its own expected type, so an instance whose
     * target does not match the method called fails with a ClassCastException.
     */
    public Object target;

    /**
     * Only kind 25 builds its own target here; for every other kind target stays null, which only
     * null-tolerant methods such as hideKeyboard can take.
     */
    public DispatchHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 25:
                {
                    TimeUnit.MINUTES.getClass();
                    // Kind 25 wraps the shared TaskQueue in a Holder, so every such instance
                    // shares one queue.
                    Holder holder = new Holder(TaskQueue.SHARED);
                    this.target = holder;
                    return;
                }
            default:
                return;
        }
    }

    public DispatchHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public DispatchHolder(GoogleApi api, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds a pool like Executors.newCachedThreadPool: with zero core threads and a
     * SynchronousQueue that holds nothing, each task goes to an idle thread or a new one.
     */
    public DispatchHolder(PoolThreadFactory threadFactory) {
        this.kind = 29;
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        TimeUnit unit = TimeUnit.SECONDS;
        // Idle threads end after 60 seconds, so a quiet pool shrinks to zero threads; the
        // Integer.MAX_VALUE bound means submissions are never refused for lack of threads.
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
    }

    /**
     * Kind 5 keeps the builder that c_2.f makes from the clip and source; build, setContentUri,
     * setFlags and setExtras then cast target to ContentInfo.Builder.
     */
    public DispatchHolder(ClipData clip, int source) {
        this.kind = 5;
        this.target = androidx.core.view.c_2.f(clip, source);
    }

    /**
     * Uses generic erasure to rethrow any Throwable, checked ones included, without declaring it;
     * callers write "throw sneakyThrow(e)" so the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public Task invokeApi(GoogleApi googleApi) {
        // Kind 12 issues a read call built around the Player target; every other kind issues a
        // write call around SnapshotMetadata, so it must only be used with kinds whose target is
        // SnapshotMetadata.
        switch (this.kind) {
            case 12:
                // The method keys 6713 and 6724 go with each call as given and must stay paired
                // with their read or write path.
                return googleApi.doRead(TaskApiCall.builder().run(new Wrapper((Player) this.target, 16)).setMethodKey(6713).build());
            default:
                return googleApi.doWrite(TaskApiCall.builder().run(new Wrapper((SnapshotMetadata) this.target, 19)).setMethodKey(6724).build());
        }
    }

    @Override
    public void accept(Object client, Object taskSource) {
        // Starts true because only the throttle check in case 17 can clear it; it is declared at
        // method level but no other case reads it.
        boolean throttleValid = true;
        switch (this.kind) {
            // Kind 13 sends a Snapshot's contents to the snapshot service and completes the task
            // with null right after the call returns.
            case 13:
                {
                    TaskCompletionSource source = (TaskCompletionSource) taskSource;
                    com.google.android.gms.common.internal.g snapshotClient = (ClientBase) client;
                    SnapshotContents snapshotContents = ((Snapshot) this.target).getSnapshotContents();
                    // Passes the not-closed condition and its message before any contents are
                    // read, so a closed snapshot is caught before zza and zzb touch it.
                    k0.k("Snapshot already closed", !snapshotContents.isClosed());
                    ContentsData contents = snapshotContents.zza();
                    // zzb is called only after zza has captured the contents, and before they are
                    // written; keep that order.
                    snapshotContents.zzb();
                    com.google.android.gms.internal.play_billing.o_2 service = (ClientService) snapshotClient.getService();
                    Parcel parcel = service.b();
                    ParcelUtils.writeParcelable(parcel, contents);
                    // The code 12019 is sent as given; the result is set as soon as this call
                    // returns, not from any callback.
                    service.i(12019, parcel);
                    source.trySetResult(null);
                    return;
                }
            // Kind 17 tries three ways in turn: a direct call when
            // "location_updates_with_callback" has b() of at least 1, then a direct call when
            // "get_current_location" has b() of at least 2, and otherwise a listener registration
            // that turns location updates into the result.
            case 17:
                {
                    TaskCompletionSource source = (TaskCompletionSource) taskSource;
                    LocationClient locationClient = (LocationClient) client;
                    Api locationApi = LocationApis.API;
                    CurrentLocationRequest request = (CurrentLocationRequest) this.target;
                    com.google.android.gms.common.c_2[] availableFeatures = locationClient.getAvailableFeatures();
                    // A null feature array skips this path; the linear scan leaves feature null
                    // when no entry's d matches, so both the missing and the too-low cases fall
                    // through.
                    if (availableFeatures != null) {
                        int index = 0;
                        com.google.android.gms.common.c_2 feature;
                        while (true) {
                            if (index >= availableFeatures.length) {
                                feature = null;
                                break;
                            }
                            feature = availableFeatures[index];
                            if ("location_updates_with_callback".equals(feature.d)) {
                                break;
                            }
                            index++;
                        }
                        if (feature != null && feature.b() >= 1L) {
                            com.google.android.gms.internal.play_billing.o_2 service = (ServiceHolder) locationClient.getService();
                            ListenerAdapter listener = new ListenerAdapter(source);
                            // The ListenerAdapter carries source, so the task is completed through
                            // that listener and not by this method.
                            ServiceRequest serviceRequest = new ServiceRequest(4, null, listener, null, null);
                            service.getClass();
                            Parcel parcel = Parcel.obtain();
                            // The interface token must be written before the payload, as Binder
                            // requires, and the request must come before the ServiceRequest
                            // because the service reads them in that order.
                            parcel.writeInterfaceToken(service.c);
                            LocationParcels.write(parcel, request);
                            LocationParcels.write(parcel, serviceRequest);
                            Parcel reply = service.g(92, parcel);
                            IBinder binder = reply.readStrongBinder();
                            int cancelTokenMarker = com.google.android.gms.common.internal.p_2.a;
                            if (binder != null) {
                                binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                            }
                            // The reply parcel is recycled on this path; the cancel binder read
                            // from it is not kept.
                            reply.recycle();
                            return;
                        }
                    }
                    com.google.android.gms.common.c_2[] currentLocationFeatures = locationClient.getAvailableFeatures();
                    if (currentLocationFeatures != null) {
                        int index = 0;
                        com.google.android.gms.common.c_2 feature;
                        while (true) {
                            if (index >= currentLocationFeatures.length) {
                                feature = null;
                                break;
                            }
                            feature = currentLocationFeatures[index];
                            if ("get_current_location".equals(feature.d)) {
                                break;
                            }
                            index++;
                        }
                        // This path needs b() of at least 2, so a feature list with only version 1
                        // of "get_current_location" goes on to the listener fallback.
                        if (feature != null && feature.b() >= 2L) {
                            com.google.android.gms.internal.play_billing.o_2 service = (ServiceHolder) locationClient.getService();
                            ListenerAdapter listener = new ListenerAdapter(source);
                            service.getClass();
                            Parcel parcel = Parcel.obtain();
                            parcel.writeInterfaceToken(service.c);
                            LocationParcels.write(parcel, request);
                            parcel.writeStrongBinder(listener);
                            Parcel reply = service.g(87, parcel);
                            IBinder binder = reply.readStrongBinder();
                            int cancelTokenMarker = com.google.android.gms.common.internal.p_2.a;
                            if (binder != null) {
                                binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken");
                            }
                            reply.recycle();
                            return;
                        }
                    }
                    // Neither direct call is available: request updates through a listener instead.
                    ListenerHolder holder = ListenerHolders.createListenerHolder(new TaskListenerAdapter(locationClient, source),
                            NoOpCallback.INSTANCE, "GetCurrentLocation");
                    // Checks that the new holder has a key before anything is built from it,
                    // because the same key is used to index locationClient.listeners below.
                    Objects.requireNonNull(holder.getListenerKey());
                    // The continuation binds the holder and source; it becomes the ListenerRecord
                    // stored for the key.
                    ShortcutContinuation continuation = new ShortcutContinuation(holder, 0, source);
                    // A separate completion source tracks whether registering with the service
                    // worked, apart from the location result in source.
                    TaskCompletionSource registration = new TaskCompletionSource<>();
                    // These checks look at the request's fields before any LocationRequest is
                    // built, so invalid input stops here without touching the listener map.
                    int priority = request.priority;
                    k0.a("intervalMillis must be greater than or equal to 0", 0L >= 0L);
                    PriorityValidator.validate(priority);
                    long durationMillis = request.durationMillis;
                    k0.a("durationMillis must be greater than 0", durationMillis > 0L);
                    int granularity = request.granularity;
                    int checkedGranularity;
                    boolean granularityValid;
                    // Granularity values 0, 1 and 2 pass; any other value, for example 3, sets
                    // granularityValid to false and is reported with its number in the message.
                    if (granularity != 0 && granularity != 1) {
                        if (granularity != 2) {
                            checkedGranularity = granularity;
                            granularityValid = false;
                        } else {
                            checkedGranularity = 2;
                            granularityValid = true;
                        }
                    } else {
                        checkedGranularity = granularity;
                        granularityValid = true;
                    }
                    k0.c(granularityValid, "granularity %d must be a Granularity.GRANULARITY_* constant", checkedGranularity);
                    long maxUpdateAgeMillis = request.maxUpdateAgeMillis;
                    k0.a("maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE",
                            maxUpdateAgeMillis == -1L || maxUpdateAgeMillis >= 0L);
                    boolean bypass = request.bypass;
                    int throttleBehavior = request.throttleBehavior;
                    int checkedThrottle;
                    // Like granularity, throttle values 0, 1 and 2 keep throttleValid true; for
                    // example 5 clears it and is passed into the message.
                    if (throttleBehavior != 0 && throttleBehavior != 1) {
                        if (throttleBehavior == 2) {
                            checkedThrottle = 2;
                        } else {
                            checkedThrottle = throttleBehavior;
                            throttleValid = false;
                        }
                    } else {
                        checkedThrottle = throttleBehavior;
                    }
                    k0.c(throttleValid, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", checkedThrottle);
                    WorkSource workSource = request.workSource;
                    long minUpdateInterval;
                    // With the interval fixed at 0 here, both branches give a minimum update
                    // interval of 0, and maxUpdateDelay also works out to 0.
                    if (0L == -1L || priority == 105) {
                        minUpdateInterval = 0L;
                    } else {
                        minUpdateInterval = Math.min(0L, 0L);
                    }
                    long maxUpdateDelay = Math.max(0L, 0L);
                    // Example: maxUpdateAgeMillis of -1 becomes 0, while 30000 is passed through
                    // unchanged.
                    long maxUpdateAge = maxUpdateAgeMillis == -1L ? 0L : maxUpdateAgeMillis;
                    // Copies the WorkSource with its copy constructor, so later changes to the
                    // caller's request do not reach the built LocationRequest.
                    WorkSource workSourceCopy = new WorkSource(workSource);
                    LocationRequest locationRequest = new LocationRequest(priority, 0L, minUpdateInterval, maxUpdateDelay, Long.MAX_VALUE,
                            durationMillis, Integer.MAX_VALUE, 0.0F, true, maxUpdateAge, granularity, throttleBehavior, bypass,
                            workSourceCopy, null);
                    ListenerHolder.ListenerKey listenerKey = holder.getListenerKey();
                    Objects.requireNonNull(listenerKey);
                    // The feature list is scanned again only to choose between the callback
                    // registration path (1) and the older update request path (0).
                    com.google.android.gms.common.c_2[] updateFeatures = locationClient.getAvailableFeatures();
                    int callbackUpdates;
                    if (updateFeatures != null) {
                        int index = 0;
                        com.google.android.gms.common.c_2 feature;
                        while (true) {
                            if (index >= updateFeatures.length) {
                                feature = null;
                                break;
                            }
                            feature = updateFeatures[index];
                            if ("location_updates_with_callback".equals(feature.d)) {
                                break;
                            }
                            index++;
                        }
                        if (feature != null && feature.b() >= 1L) {
                            callbackUpdates = 1;
                        } else {
                            callbackUpdates = 0;
                        }
                    } else {
                        callbackUpdates = 0;
                    }
                    // The lookup, the put and the service call all happen under the listeners
                    // lock, so two registrations for the same key cannot interleave.
                    synchronized (locationClient.listeners) {
                        ListenerRecord previous = (ListenerRecord) locationClient.listeners.get(listenerKey);
                        // A key that is already registered is only allowed on the callback path,
                        // where the earlier record is passed on; on the older path it throws
                        // IllegalStateException.
                        if (previous != null && callbackUpdates == 0) {
                            previous.listener.getClass();
                            throw new IllegalStateException();
                        }
                        ListenerRecord record = new ListenerRecord(continuation);
                        // The record goes into the map before the service call, so it is already
                        // present when the service starts sending updates for this key.
                        locationClient.listeners.put(listenerKey, record);
                        if (callbackUpdates != 0) {
                            com.google.android.gms.internal.play_billing.o_2 service = (ServiceHolder) locationClient.getService();
                            // The key's id string goes with the request so the service can match
                            // later traffic to this registration.
                            String id = listenerKey.toIdString();
                            ListenerRecord previousRecord = previous == null ? null : previous;
                            ServiceRequest serviceRequest = new ServiceRequest(2, previousRecord, record, null, id);
                            IInterface callback = new ListenerStub(null, registration);
                            service.getClass();
                            Parcel parcel = Parcel.obtain();
                            parcel.writeInterfaceToken(service.c);
                            LocationParcels.write(parcel, serviceRequest);
                            LocationParcels.write(parcel, locationRequest);
                            parcel.writeStrongBinder(callback.asBinder());
                            // Code 88 carries the ServiceRequest, the LocationRequest and the stub
                            // binder that completes registration.
                            service.i(88, parcel);
                        } else {
                            com.google.android.gms.internal.play_billing.o_2 service = (ServiceHolder) locationClient.getService();
                            // On the older path the request is wrapped with Long.MAX_VALUE as its
                            // last value, and CallbackAdapter ties registration to the stored
                            // record.
                            LocationRequestParcel requestParcel = new LocationRequestParcel(locationRequest, null, false, false, false, false, Long.MAX_VALUE);
                            CallbackAdapter callbackAdapter = new CallbackAdapter(registration, record);
                            String id = listenerKey.toIdString();
                            LocationUpdateRequest updateRequest = new LocationUpdateRequest(1, requestParcel, null, record, null, callbackAdapter, id);
                            service.getClass();
                            Parcel parcel = Parcel.obtain();
                            parcel.writeInterfaceToken(service.c);
                            LocationParcels.write(parcel, updateRequest);
                            // Code 59 carries the whole update request in one parcelable.
                            service.i(59, parcel);
                        }
                    }
                    // Attaches a TaskListener built on source to the registration task, so the
                    // registration outcome is handled on source's side.
                    registration.getTask().addOnCompleteListener(new TaskListener(source, 2));
                    return;
                }
            case 20:
                {
                    // Kind 20 applies the incoming ConfigResult to the stored ConfigStore and
                    // completes the task only after apply returns.
                    ConfigStore store = (ConfigStore) this.target;
                    ConfigResult result = (ConfigResult) client;
                    TaskCompletionSource source = (TaskCompletionSource) taskSource;
                    Api connectionApi = ConnectionHolder.API;
                    store.apply(result);
                    // setResult, unlike trySetResult, throws if the task is already complete, so
                    // this source must not be completed elsewhere.
                    source.setResult(null);
                    return;
                }
            // Kind 21 sends the raw address bytes of the stored UwbAddress along with a
            // UwbCallback that owns source.
            case 21:
                {
                    UwbAddress address = (UwbAddress) this.target;
                    com.google.android.gms.common.internal.g uwbClient = (UwbClient) client;
                    TaskCompletionSource source = (TaskCompletionSource) taskSource;
                    ServiceProxy service = (UwbService) uwbClient.getService();
                    UwbRequest uwbRequest = new UwbRequest();
                    UwbAddressHolder addressHolder = new UwbAddressHolder();
                    addressHolder.address = address.getAddress();
                    uwbRequest.addressHolder = addressHolder;
                    uwbRequest.callback = new UwbCallback(source);
                    Parcel parcel = service.obtainData();
                    RequestWriter.writeParcelable(parcel, uwbRequest);
                    // The call is one-way and returns without a reply, so source is not completed
                    // here; only the UwbCallback it was given can complete it.
                    service.transactOneway(1008, parcel);
                    return;
                }
            // Every kind not named above lands here and treats target as a DailySummariesConfig,
            // sending it with a DailyCallback that owns source.
            default:
                {
                    DailySummariesConfig config = (DailySummariesConfig) this.target;
                    com.google.android.gms.common.internal.g summariesClient = (DailySummariesClient) client;
                    TaskCompletionSource source = (TaskCompletionSource) taskSource;
                    DailyCallback callback = new DailyCallback(source);
                    ServiceProxy service = (DailySummariesService) summariesClient.getService();
                    DailySummariesRequest summariesRequest = new DailySummariesRequest();
                    summariesRequest.callback = callback;
                    summariesRequest.config = config;
                    Parcel parcel = service.obtainData();
                    RequestWriter.writeParcelable(parcel, summariesRequest);
                    // Also one-way, so completing the task depends wholly on DailyCallback.
                    service.transactOneway(16, parcel);
                    return;
                }
        }
    }

    /**
     * Closes the whole tree above a submenu before telling the callback, so the callback sees the
     * menu hierarchy already closed.
     */
    @Override
    public void dispatchMenuChange(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        if (menuBuilder instanceof ActionMenuBuilder) {
            ((ActionMenuBuilder) menuBuilder).parentMenu.getRoot().close(false);
        }

        // A missing callback makes the notice a no-op after the close above.
        MenuCallback callback = ((MenuState) this.target).callback;
        if (callback != null) {
            callback.dispatchMenuChange(menuBuilder, allMenusAreClosing);
        }
    }

    @Override
    public androidx.core.view.g build() {
        // Builds the platform ContentInfo and wraps it twice so callers get an
        // androidx.core.view.g.
        return new androidx.core.view.g(new Wrapper(((ContentInfo.Builder) this.target).build()));
    }

    /**
     * Schedules a delayed runnable for the entry that follows the given menu, after clearing
     * everything already pending on the handler.
     */
    @Override
    public void postMenuItem(MenuBuilder menu, MenuEvent event) {
        MenuHandler menuHandler = (MenuHandler) this.target;
        Handler handler = menuHandler.handler;
        MenuItemEntry none = null;
        // A null token removes every pending callback and message, so only the newest post
        // survives.
        handler.removeCallbacksAndMessages(null);
        ArrayList entries = menuHandler.entries;
        int size = entries.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((MenuItemEntry) entries.get(index)).menu) {
                break;
            }
            index++;
        }

        if (index == -1) {
            return;
        }

        index++;
        // Example: with three entries and the match at index 2, next becomes null because index 3
        // is out of range.
        MenuItemEntry next = index < entries.size() ? (MenuItemEntry) entries.get(index) : none;
        // Posted with menu as its token so cancelMenuItem can remove it; with an uptime of 1000 ms
        // it runs at 1200 ms.
        handler.postAtTime(new MenuRunnable(this, next, event, menu, 0), menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // Passes the WebView to the factory and casts the result of ShortcutUtils.wrap to the
        // provider boundary interface.
        return (WebViewProviderBoundaryInterface) ShortcutUtils.wrap(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).createWebView(webView));
    }

    @Override
    public void suppressCloseFailure(Closeable closeable, Throwable thrown, Throwable suppressed) {
        // The same throwable is never passed to itself.
        if (thrown == suppressed) {
            return;
        }
        try {
            ((Method) this.target).invoke(thrown, suppressed);
            return;
        } catch (Throwable e) {
            // Any failure of the reflective call, including one from inside the invoked method, is
            // caught, and the suppressed exception is logged as a warning instead.
            CloserLogs.logger.log(Level.WARNING, "Suppressing exception thrown when closing " + closeable, suppressed);
            return;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuBuilder menu, MenuItem menuItem) {
        // Never handles the click, so the caller's own handling always goes on.
        return false;
    }

    @Override
    public void initWebViewProvider(StartUpConfig config, Callbacks callbacks) {
        WebViewProviderFactoryBoundaryInterface factory = (WebViewProviderFactoryBoundaryInterface) this.target;
        // A kind-9 instance wraps the StartUpConfig, so getBackgroundExecutor,
        // getProfileNamesToLoad and shouldRunUiThreadStartUpTasks read from it.
        DispatchHolder startUpConfig = new DispatchHolder(config, 9);
        Adapter configAdapter = new Adapter(startUpConfig);
        Wrapper resultWrapper = new Wrapper(new Callbacks(callbacks, 3), 9);
        // Both the config and the callbacks are passed through Adapter before going to the
        // factory's startUpWebView.
        factory.startUpWebView(configAdapter, new Adapter(resultWrapper));
    }

    @Override
    public void setContentUri(Uri uri) {
        // These setters only change the ContentInfo.Builder held by a kind-5 instance; build reads
        // it later.
        androidx.core.view.c_2.n((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public Object get() {
        // Gets the Context from the provider on every call, so the package name is read fresh each
        // time.
        String packageName = ((Context) ((InstanceProvider) this.target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        // A null package name goes to wh.o with this message before null is returned.
        wh.o("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }

    @Override
    public Executor getBackgroundExecutor() {
        // Reads the StartUpConfig field on every call; nothing is cached here.
        return ((StartUpConfig) this.target).backgroundExecutor;
    }

    @Override
    public Set getProfileNamesToLoad() {
        return ((StartUpConfig) this.target).profileNamesToLoad;
    }

    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        return (ProfileStoreBoundaryInterface) ShortcutUtils.wrap(ProfileStoreBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getProfileStore());
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) ShortcutUtils.wrap(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) ShortcutUtils.wrap(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.target).getWebkitToCompatConverter());
    }

    @Override
    public void setFlags(int flags) {
        androidx.core.view.c_2.m((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public String[] getFeatureNames() {
        return ((WebViewProviderFactoryBoundaryInterface) this.target).getSupportedFeatures();
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgressChanged(int progress) {
    }

    @Override
    public Iterator splitSequence(Wrapper splitter, CharSequence sequence) {
        // The iterator receives this instance with the splitter and the sequence.
        return new SplitIterator(this, splitter, sequence);
    }

    /**
     * Removes only what postMenuItem queued with this menu as its token; posts for other menus
     * stay.
     */
    @Override
    public void cancelMenuItem(MenuBuilder menu, MenuItem menuItem) {
        ((MenuHandler) this.target).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public void dismissMenu(MenuBuilder menu) {
        // The toolbar's menu state is checked before the callback is told.
        Toolbar toolbar = (Toolbar) this.target;
        MenuState presenter = toolbar.a_5.t;
        // When no presenter is showing and the collection still holds an element, the value from
        // m3_2.g is thrown, so the callback below is not reached.
        if (presenter == null || !presenter.isShowing()) {
            Iterator iterator = toolbar.G.b.iterator();
            if (iterator.hasNext()) {
                throw m3_2.g(iterator);
            }
        }

        // A null O skips the change notice.
        Wrapper callback = toolbar.O;
        if (callback != null) {
            callback.onMenuChanged(menu);
        }
    }

    @Override
    public boolean onSubMenuSelected(MenuBuilder menu) {
        MenuState state = (MenuState) this.target;
        // Selecting the root menu itself is never forwarded and returns false; a submenu goes to
        // the callback, which decides the result.
        if (menu != state.menu) {
            ((ActionMenuBuilder) menu).menuItem.getClass();
            MenuCallback callback = state.callback;
            if (callback != null) {
                return callback.onSubMenuSelected(menu);
            }
        }

        return false;
    }

    @Override
    public void onIndexSelected(int index) {
    }

    /**
     * Runs when the connection task completes, whatever its outcome.
     */
    @Override
    public void onComplete(Task task) {
        ConnectionHolder holder = (ConnectionHolder) this.target;
        // The holder is released from its registry before the service is disconnected, so the
        // registry no longer lists a connection that is being torn down.
        holder.registry.release(holder, "connection");
        holder.disconnectService();
    }

    /**
     * Hides the soft keyboard for the window of the held View.
     */
    public void hideKeyboard() {
        View view = (View) this.target;
        // A null target makes this a no-op.
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method"))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns the stored counter for nameLow and stores the next value in the same transaction, so
     * two callers cannot get the same number.
     */
    public int nextSequenceNumber(String nameLow) {
        WorkDatabase db = (WorkDatabase) this.target;
        // The read and the write form one transaction; without setTransactionSuccessful,
        // endTransaction rolls back the insert.
        db.beginTransaction();
        int current;
        try {
            Long stored = ((ShortcutContinuation) db.preferenceDao()).getLongValue(nameLow);
            // Example: a missing row returns 0 and stores 1; 5 returns 5 and stores 6;
            // Integer.MAX_VALUE returns itself and stores 0.
            int reset = 0;
            if (stored != null) {
                current = stored.intValue();
            } else {
                current = 0;
            }
            // Wraps around to 0 instead of overflowing.
            int next = current != Integer.MAX_VALUE ? current + 1 : reset;
            PreferenceDao dao = db.preferenceDao();
            Preference preference = new Preference(next, nameLow);
            ((ShortcutContinuation) dao).insertPreference(preference);
            // Only reached when the insert did not throw, so a failure leaves the stored value
            // unchanged.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // The value returned is the one read before the increment, not the one just stored.
        return current;
    }

    @Override
    public void setExtras(Bundle bundle) {
        // The Bundle goes into the held builder's extras.
        androidx.core.view.c_2.o((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public boolean shouldRunUiThreadStartUpTasks() {
        // Read straight from the StartUpConfig held by a kind-9 instance.
        return ((StartUpConfig) this.target).uiThreadStartUpTasks;
    }

    /**
     * Kind 2 opens the output side and starts reading from the provider, kind 3 closes a response
     * stream, and any other kind fires the response-started callback once.
     */
    @Override
    public void runTask() {
        try {
            switch (this.kind) {
                case 2:
                    {
                        RequestCounterHolder holder = (RequestCounterHolder) this.target;
                        RequestState state = (RequestState) holder;
                        // The connection is opened only once; later calls reuse the channel and
                        // only reset the counter and submit again.
                        if (state.channel == null) {
                            RequestMetrics metrics = state.metrics;
                            // The stage is set to 10 before connecting and to 12 after, so metrics
                            // show how far the connection got if a step throws.
                            metrics.stage = 10;
                            URLConnection connection = state.connection;
                            connection.setDoOutput(true);
                            connection.connect();
                            metrics.stage = 12;
                            OutputStream out = connection.getOutputStream();
                            state.outputStream = out;
                            state.channel = Channels.newChannel(out);
                        }

                        // The counter is reset before the read is submitted so the new read starts
                        // from 0.
                        holder.counter.set(0);
                        holder.submit(new Wrapper(holder, 2), "readFromProvider");
                        return;
                    }
                case 3:
                    ((ResponseStream) this.target).close();
                    return;
                default:
                    {
                        RequestWrapper request = (RequestWrapper) this.target;
                        RequestMetrics metrics = request.metrics;
                        // The compare-and-set from 1 to 4 makes sure onResponseStarted fires at
                        // most once; when status is already something other than 1, nothing
                        // happens.
                        if (metrics.status.compareAndSet(1, 4)) {
                            request.callback.onResponseStarted(metrics, metrics.responseInfo);
                        }
                        return;
                    }
            }
        } catch (Throwable e) {
            // Any throwable, checked ones included, is rethrown unwrapped.
            throw sneakyThrow(e);
        }
    }
}
