/*
 * Bundles several unrelated roles into one class whose five untyped fields are read differently
 * depending on which constructor filled them. As an HTTP request builder, the fields hold the URL,
 * method, header builder, body and tag map that buildRequest assembles. As a component builder,
 * fluent setters store an input, options and two flags that a() wires into an xk0 graph. The
 * context constructor connects through p11, whose callbacks each put a value into a blocking
 * queue, while onSuccess and onFailure settle a JavaScript sandbox call at most once through an
 * AtomicBoolean.
 */
package app.core

import ads_mobile_sdk.a00
import ads_mobile_sdk.a12
import ads_mobile_sdk.ac
import ads_mobile_sdk.ae
import ads_mobile_sdk.an1
import ads_mobile_sdk.bt0
import ads_mobile_sdk.c5_2
import ads_mobile_sdk.ci
import ads_mobile_sdk.ct
import ads_mobile_sdk.dm
import ads_mobile_sdk.dw0
import ads_mobile_sdk.el
import ads_mobile_sdk.ex
import ads_mobile_sdk.f5_2
import ads_mobile_sdk.fg
import ads_mobile_sdk.fq
import ads_mobile_sdk.gb
import ads_mobile_sdk.gq0
import ads_mobile_sdk.h4_2
import ads_mobile_sdk.hu
import ads_mobile_sdk.j1_2
import ads_mobile_sdk.ja
import ads_mobile_sdk.jn
import ads_mobile_sdk.lf0
import ads_mobile_sdk.ln
import ads_mobile_sdk.m0_2
import ads_mobile_sdk.m21
import ads_mobile_sdk.n21
import ads_mobile_sdk.n8_2
import ads_mobile_sdk.o6_2
import ads_mobile_sdk.ok1
import ads_mobile_sdk.p11
import ads_mobile_sdk.p8_2
import ads_mobile_sdk.ps1
import ads_mobile_sdk.q21
import ads_mobile_sdk.qa
import ads_mobile_sdk.r0_2
import ads_mobile_sdk.rg
import ads_mobile_sdk.rq
import ads_mobile_sdk.s4_2
import ads_mobile_sdk.ss3
import ads_mobile_sdk.st
import ads_mobile_sdk.tq
import ads_mobile_sdk.u21
import ads_mobile_sdk.uh3
import ads_mobile_sdk.ux1
import ads_mobile_sdk.v11
import ads_mobile_sdk.vh0
import ads_mobile_sdk.w6_2
import ads_mobile_sdk.x1_2
import ads_mobile_sdk.xk0
import ads_mobile_sdk.yk3
import ads_mobile_sdk.ze
import ads_mobile_sdk.zq
import android.content.Context
import android.os.Bundle
import android.os.DeadObjectException
import android.os.HandlerThread
import android.os.Parcel
import backends.Backends
import checks.Errors
import collect.SetBuilder
import collections.EmptyMap
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.internal.b_2
import com.google.android.gms.common.internal.c_2
import com.google.crypto.tink.shaded.protobuf.h_2
import com.ironsource.wh
import concurrent.ResultCallback
import coroutines.ResumableCall
import headers.HeaderListBuilder
import httpinternal.HeaderChecks
import httpinternal.HttpMethods
import inject.ValueFactory
import input.ComponentInput
import java.io.Serializable
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import jsengine.EvaluationException
import jsengine.IsolateException
import jsengine.JsIsolate
import jsengine.ResultException
import jsengine.SandboxException
import json.JsonElement
import json.JsonObject
import keys.KeyType
import kotlin.jvm.internal.k_2
import net.HttpRequest
import net.RequestBody
import net.Url
import net.UrlBuilder
import netutil.NetUtil
import options.ComponentOptions
import parcel.ParcelWriter
import persistence.EventStorage
import providers.ValueProvider
import reflect.TypeRef
import text.StringUtils

/**
 * Every field access casts with as, so each caller must use only the methods matching the
 * constructor it used; reading a field filled for another role fails with ClassCastException.
 */
class GassSignalClient : ValueFactory, ResultCallback, b_2, c_2, ct {
    /**
     * Holds the HTTP method, the ComponentInput, the first service string, or the uh3 handler,
     * depending on role.
     */
    @JvmField
    var config: Any? = null
    /**
     * Holds the HeaderListBuilder, the ComponentOptions, the second service string, or the
     * JsIsolate, depending on role.
     */
    @JvmField
    var provider: Any? = null
    /**
     * Holds the Url, the vh0 component, the p11 object, or the AtomicBoolean shared by onSuccess
     * and onFailure, depending on role.
     */
    @JvmField
    var client: Any? = null
    /**
     * Holds the request body, the first Boolean flag, the LinkedBlockingQueue that receives the
     * service result, or the ResumableCall to resume, depending on role.
     */
    @JvmField
    var signalQueue: Any? = null
    /**
     * Holds the tag map, the second Boolean flag, the HandlerThread, or the sandbox function name,
     * depending on role.
     */
    @JvmField
    var handlerThread: Any? = null

    /**
     * Stores its arguments verbatim by position, so create's type URL, value, key type, prefix
     * type and id requirement land in client, config, provider, signalQueue and handlerThread.
     */
    constructor(
        client: Serializable?,
        config: Any?,
        provider: Any?,
        signalQueue: Any?,
        handlerThread: Any?
    ) {
        this.client = client
        this.config = config
        this.provider = provider
        this.signalQueue = signalQueue
        this.handlerThread = handlerThread
    }

    /**
     * Starts the request-builder role with method GET, a fresh header builder and an empty tag
     * map; the url and body stay null until setUrl and setMethod run.
     */
    constructor() {
        this.handlerThread = LinkedHashMap<Any?, Any?>()
        this.config = "GET"
        this.provider = HeaderListBuilder(2)
    }

    /**
     * Graph-builder role: the other four fields stay null until b, c, a(input) and a$1 fill them.
     */
    constructor(component: vh0) {
        client = component
    }

    constructor(unused: Int)

    /**
     * Service role: the two strings are sent later by onConnected, and the thread created here is
     * quit there once the request finishes.
     */
    constructor(context: Context?, config: String?, provider: String?) {
        this.config = config
        this.provider = provider
        val ht = HandlerThread("GassClient")
        this.handlerThread = ht
        // The thread is started before getLooper is read, because a HandlerThread that was never
        // started has no looper to hand to p11.
        ht.start()

        val p11Obj = p11(
            9200000,
            context,
            ht.getLooper(),
            this as b_2,
            this as c_2
        )
        this.client = p11Obj
        // The queue exists before connecting begins, so a callback that arrives early already
        // finds it.
        this.signalQueue = LinkedBlockingQueue<Any?>()
        p11Obj.checkAvailabilityAndConnect()
    }

    /**
     * Replaces rather than appends: after addHeader("Accept", "a") then addHeader("Accept", "b")
     * only "b" remains. Both name and value are checked before the builder is touched.
     */
    fun addHeader(key: String, value: String) {
        val map = this.provider as HeaderListBuilder
        HeaderChecks.checkName(key)
        HeaderChecks.checkValue(value, key)
        map.removeAll(key)
        map.add(key, value)
    }

    /**
     * If setUrl was never called, Errors.stateError is called and null is returned instead of a
     * request.
     */
    fun buildRequest(): HttpRequest? {
        val url = this.client as Url? ?: run {
            Errors.stateError("url == null")
            return null
        }
        val method = this.config as String
        val headers = (this.provider as HeaderListBuilder).build()
        val body = this.signalQueue as RequestBody?
        val map = this.handlerThread as LinkedHashMap<Any?, Any?>
        val l = NetUtil.BYTES
        // The tags are copied into a new map and wrapped unmodifiable, so later builder changes
        // never reach the built request; an empty map becomes the shared EmptyMap instance.
        val outMap: Map<Any?, Any?> = if (map.isEmpty()) EmptyMap.INSTANCE as Map<Any?, Any?> else Collections.unmodifiableMap(LinkedHashMap(map))
        return HttpRequest(url, method, headers, body, outMap)
    }

    /**
     * An empty method goes to Errors.requirementError. A null body is rejected for POST, PUT,
     * PATCH, PROPPATCH and REPORT, and a non-null body whenever HttpMethods.permitsRequestBody is
     * false; for example setMethod("DELETE", null) is accepted. Rejected calls return with the
     * fields untouched.
     */
    fun setMethod(method: String, body: RequestBody?) {
        if (method.length > 0) {
            if (body == null) {
                if (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" ||
                    method == "REPORT"
                ) {
                    Errors.argumentError(ze.w("method ", method, " must have a request body."))
                    return
                }
            } else if (!HttpMethods.permitsRequestBody(method)) {
                Errors.argumentError(ze.w("method ", method, " must not have a request body."))
                return
            }
            // Method and body are stored together only after both checks, so the pair always
            // passed the same rule.
            this.config = method
            this.signalQueue = body
            return
        }
        Errors.requirementError("method.isEmpty() == true")
    }

    fun setUrl(url: String) {
        var processedUrl = url
        // WebSocket schemes are requested over their HTTP counterparts.
        if (StringUtils.startsWith(processedUrl, "ws:", true)) {
            processedUrl = k_2.d(processedUrl.substring(3), "http:")
        } else if (StringUtils.startsWith(processedUrl, "wss:", true)) {
            processedUrl = k_2.d(processedUrl.substring(4), "https:")
        }
        val builder = UrlBuilder()
        builder.parse(null, processedUrl)
        // The built Url replaces any earlier one in client.
        client = builder.build()
    }

    /**
     * Sets the value that a() reads as secondFlag to FALSE and returns this for chaining.
     */
    override fun b(): ct {
        handlerThread = java.lang.Boolean.FALSE
        return this
    }

    /**
     * Sets the value that a() reads as firstFlag to FALSE and returns this for chaining.
     */
    override fun c(): ct {
        signalQueue = java.lang.Boolean.FALSE
        return this
    }

    override fun a(input: ComponentInput): ct {
        config = input
        return this
    }

    /**
     * The value lands in provider, which a() casts to ComponentOptions, so at runtime the argument
     * must be a ComponentOptions despite its declared type.
     */
    override fun `a$1`(c: ComponentInput): ct {
        provider = c
        return this
    }

    /**
     * Builds the graph in dependency order: later fields read earlier ones such as graph.c,
     * graph.e and graph.p, so moving an assignment above the fields it reads passes null into that
     * factory.
     */
    override fun a(): hu? {
        // Each of the four stored values goes to o6_2.p with its expected class before any of them
        // is used.
        o6_2.p(ComponentInput::class.java, config as ComponentInput?)
        o6_2.p(ComponentOptions::class.java, provider as ComponentOptions?)
        o6_2.p(Boolean::class.javaObjectType, signalQueue as Boolean?)
        o6_2.p(Boolean::class.javaObjectType, handlerThread as Boolean?)

        val component = client as vh0
        val input = config as ComponentInput?
        val options = provider as ComponentOptions?
        val firstFlag = signalQueue as Boolean?
        val secondFlag = handlerThread as Boolean?

        val graph = xk0()
        graph.b = gq0(ln(component.D0, 21))
        graph.c = ok1.a(options)
        val inputInstance = ok1.a(input)
        // One wrapped input instance serves both graph.d and, through fq, graph.e, so both refer
        // to the same ComponentInput.
        graph.d = inputInstance
        val inputFactory = fq(inputInstance, 12)
        graph.e = inputFactory
        val requestProvider = gq0(an1(component.y1, graph.c, inputFactory, 7))
        graph.f = requestProvider
        graph.g = gq0(rq(requestProvider, 15))
        val empty = rg.a
        graph.h = gq0(p8_2(empty, empty, 13))

        // component.s is the scope argument shared by nearly every n8_2, h4_2 and p8_2 wrapper
        // below.
        val scope = component.s
        graph.i = n8_2(dw0(scope, component.h2, inputInstance, 11), scope, 11)
        graph.j = n8_2(fq(inputInstance, 9), scope, 10)
        graph.k = dw0(component.e3, scope, inputInstance, 14)
        graph.l = h4_2(component.b3, scope, 9)
        graph.m = n8_2(ae(component.Q, 10), scope, 17)
        graph.n = n8_2(dw0(component.f, scope, component.w1, 13), scope, 20)
        graph.o = n8_2(dw0(component.f, scope, component.w1, 16), scope, 2)
        // graph.p and graph.s get the same rg.a value passed elsewhere as the empty argument.
        graph.p = empty
        graph.q = ok1.a(firstFlag)
        val secondFlagInstance = ok1.a(secondFlag)
        graph.s = empty

        val flagAdapter = fg(
            component.h, graph.c, graph.p, component.P0, component.f, graph.e, graph.q, scope,
            component.P3, secondFlagInstance, empty
        )
        graph.t = h4_2(gq0(flagAdapter), scope, 12)
        graph.u = n8_2(gb(component.a0, 28), scope, 5)
        graph.v = n8_2(ac(graph.p, empty, graph.e, component.f, scope, component.Z), scope, 4)
        graph.w = ja(graph.e, 7)
        graph.x = fq(graph.c, 4)

        yk3.c
        // Two one-element lists, one holding graph.w and one holding graph.x, go to yk3 together
        // for graph.y.
        val firstList = ads_mobile_sdk.h_2.p(1)
        val secondList = ads_mobile_sdk.h_2.p(1)
        firstList.add(graph.w)
        secondList.add(graph.x)
        graph.y = n8_2(ja(yk3(firstList, secondList), 9), scope, 6)
        graph.z = h4_2(component.Q3, scope, 25)
        graph.A = h4_2(component.u2, scope, 3)
        graph.B = h4_2(component.R3, scope, 28)
        graph.C = h4_2(component.h3, scope, 29)
        graph.D = p8_2(component.k3, scope, 4)
        graph.E = n8_2(ex(graph.e, component.N0, graph.c, component.e2), scope, 12)
        graph.F = p8_2(component.O2, scope, 10)
        graph.G = p8_2(component.S3, scope, 16)
        graph.H = p8_2(ss3.a(x1_2(component.v, 4)), scope, 20)
        graph.I = h4_2(component.T3, scope, 2)
        graph.J = h4_2(component.U3, scope, 7)
        graph.K = n8_2(scope, ads_mobile_sdk.b_2(component.i0, 25), 3)
        graph.L = n8_2(el(component.f, component.H, 13), scope, 15)
        graph.M = h4_2(component.V3, scope, 11)
        graph.N = h4_2(component.w2, scope, 13)
        graph.O = h4_2(component.W3, scope, 15)
        graph.P = h4_2(component.X3, scope, 20)
        graph.Q = p8_2(component.A2, scope, 11)
        graph.R = h4_2(ss3.a(dm(component.B1, 15)), scope, 5)
        graph.S = p8_2(component.Y3, scope, 7)
        graph.T = h4_2(component.s2, scope, 10)
        graph.U = h4_2(gq0(j1_2(component.K3, graph.c, component.i0, graph.f, 8)), scope, 23)
        graph.V = h4_2(gq0(tq(graph.b, 1)), scope, 26)
        graph.W = p8_2(component.y2, scope, 1)
        graph.X = h4_2(component.Z3, scope, 21)

        val instanceFactory = lf0(graph.d)
        val defaultsProvider = gq0(qa.c)
        // graph.Z is set here because graph.h0 reads it further down.
        graph.Z = defaultsProvider
        val loaderFactory = fg(
            scope, component.f, component.h, component.N0, component.E, component.P1, component.t,
            component.G, component.l1, graph.c, defaultsProvider
        )
        graph.a0 = n8_2(ac(scope, graph.p, instanceFactory, loaderFactory, graph.e, graph.c), scope, 9)
        graph.b0 = p8_2(component.a4, scope, 5)
        graph.c0 = p8_2(component.b4, scope, 21)
        graph.d0 = n8_2(ae(component.V0, 21), scope, 1)
        graph.e0 = h4_2(component.c4, scope, 22)
        graph.f0 = n8_2(fq(component.f, 3), scope, 16)
        graph.g0 = p8_2(component.d4, scope, 14)
        graph.h0 = h4_2(gq0(jn(graph.Z, 3)), scope, 14)
        graph.i0 = n8_2(j1_2(component.f, component.Z, scope, component.w1, 3), scope, 8)

        yk3.c
        // The first argument, 45, equals the number of add calls that follow; adding or removing a
        // graph field here means changing both.
        val listenerSet = SetBuilder(45, 0)
        listenerSet.add(graph.i)
        listenerSet.add(graph.j)
        listenerSet.add(graph.k)
        listenerSet.add(graph.l)
        listenerSet.add(graph.m)
        listenerSet.add(graph.n)
        listenerSet.add(graph.o)
        listenerSet.add(graph.t)
        listenerSet.add(graph.u)
        listenerSet.add(graph.v)
        listenerSet.add(graph.y)
        listenerSet.add(graph.z)
        listenerSet.add(graph.A)
        listenerSet.add(graph.B)
        listenerSet.add(graph.C)
        listenerSet.add(graph.D)
        listenerSet.add(graph.E)
        listenerSet.add(graph.F)
        listenerSet.add(graph.G)
        listenerSet.add(graph.H)
        listenerSet.add(graph.I)
        listenerSet.add(graph.J)
        listenerSet.add(graph.K)
        listenerSet.add(graph.L)
        listenerSet.add(graph.M)
        listenerSet.add(graph.N)
        listenerSet.add(graph.O)
        listenerSet.add(graph.P)
        listenerSet.add(graph.Q)
        listenerSet.add(graph.R)
        listenerSet.add(graph.S)
        listenerSet.add(graph.T)
        listenerSet.add(graph.U)
        listenerSet.add(graph.V)
        listenerSet.add(graph.W)
        listenerSet.add(graph.X)
        listenerSet.add(graph.a0)
        listenerSet.add(graph.b0)
        listenerSet.add(graph.c0)
        listenerSet.add(graph.d0)
        listenerSet.add(graph.e0)
        listenerSet.add(graph.f0)
        listenerSet.add(graph.g0)
        listenerSet.add(graph.h0)
        listenerSet.add(graph.i0)
        graph.j0 = listenerSet.build()

        // graph.k0 through graph.o0 become five of the six values of the named map below.
        graph.k0 = jn(gq0(a12(component.K3, component.y1, graph.b, rq(component.h, 4), graph.s, 5)), 5)
        graph.l0 = ln(component.D2, 1)
        graph.m0 = ln(component.L3, 27)
        graph.n0 = tq(component.M3, 5)
        graph.o0 = gb(component.N3, 4)

        ux1.b
        // All six named entries must be non-null. The nested checks stop at the first null, call
        // wh.o with "provider" and return null, so a() never returns a partly built graph.
        val listenerMap = ads_mobile_sdk.h_2.i(6)
        val configListener = component.J3
        if (configListener != null) {
            listenerMap.put("configLoaderRefreshSignalRequestedListener", configListener)
            val statsListener = graph.k0
            if (statsListener != null) {
                listenerMap.put("adUnitStatsTrackerSignalsRequestedListener", statsListener)
                val customTabsTask = graph.l0
                if (customTabsTask != null) {
                    listenerMap.put("customTabsConnectionInitializationTask", customTabsTask)
                    val preloaderListener = graph.m0
                    if (preloaderListener != null) {
                        listenerMap.put("nativeSingletonPreloaderAsInternalAdRequestEventListener", preloaderListener)
                        val profileListener = graph.n0
                        if (profileListener != null) {
                            listenerMap.put("webViewProfileOptimizerAdRequestListener", profileListener)
                            val prefetchListener = graph.o0
                            if (prefetchListener != null) {
                                listenerMap.put("webViewPrefetchAdRequestListener", prefetchListener)
                                // Only with every entry present is the map wrapped in ux1 and
                                // handed to s4_2, whose provider joins graph.j0 in st.
                                val listeners = ux1(listenerMap)
                                val signalsProvider = gq0(s4_2(component.t, listeners, component.O3, 3))
                                val signalSource = st(graph.j0, component.y, component.t, scope, graph.c, signalsProvider)
                                val loaderProvider = gq0(
                                    a00(
                                        scope, component.Q, component.F, component.h4, empty, component.I3,
                                        component.S, component.K, component.f
                                    )
                                )
                                // graph.q0 is the last field set and the only one built from
                                // signalSource, so a returned graph always has it.
                                graph.q0 = gq0(
                                    zq(
                                        component.r4, component.z, graph.b, graph.g, graph.d, component.G,
                                        graph.h, component.x4, signalSource, component.S, component.D0, scope,
                                        loaderProvider, component.F
                                    )
                                )
                                return graph
                            }
                            wh.o("provider")
                            return null
                        }
                        wh.o("provider")
                        return null
                    }
                    wh.o("provider")
                    return null
                }
                wh.o("provider")
                return null
            }
            wh.o("provider")
            return null
        }
        wh.o("provider")
        return null
    }

    /**
     * Asks each stored provider for its value and builds a new EventScheduler on every call.
     */
    override fun get(): Any {
        val executor = (client as ValueProvider).get() as Executor?
        val backends = (config as ValueProvider).get() as Backends?
        val workScheduler = (handlerThread as ValueProvider).get() as WorkScheduler?
        val eventStorage = (provider as ValueProvider).get() as EventStorage?
        val guard = (signalQueue as ValueProvider).get() as EventStorage?
        return EventScheduler(executor, backends, workScheduler, eventStorage, guard)
    }

    /**
     * When a service stub is obtained, sends config and provider as two strings, queues either the
     * reply's value or a fallback, then disconnects and quits the thread.
     */
    override fun onConnected(connectionHint: Bundle?) {
        val thread = this.handlerThread as HandlerThread
        val queue = this.signalQueue as LinkedBlockingQueue<Any>

        val clientP11 = this.client as p11?
        var w6Stub: w6_2? = null
        // IllegalStateException or DeadObjectException from getService leave w6Stub null, which
        // skips the request block below.
        try {
            w6Stub = clientP11!!.getService() as w6_2?
        } catch (e: IllegalStateException) {
        } catch (e: DeadObjectException) {
        }

        if (w6Stub != null) {
            try {
                try {
                    val val1 = this.config as String?
                    val val2 = this.provider as String?
                    val binder: com.google.android.gms.internal.play_billing.o_2 = w6Stub as c5_2
                    // After the interface token and a leading int 1, one object is written: field
                    // 1 with header size 4 and the int 1, then fields 2 and 3 as the two strings;
                    // finishObject closes the object opened at positionMarker.
                    val parcel = android.os.Parcel.obtain()
                    parcel.writeInterfaceToken(binder.c)
                    r0_2.a
                    parcel.writeInt(1)
                    val positionMarker = ParcelWriter.beginObject(20293, parcel)
                    ParcelWriter.writeHeader(parcel, 1, 4)
                    parcel.writeInt(1)
                    ParcelWriter.writeString(parcel, 2, val1)
                    ParcelWriter.writeString(parcel, 3, val2)
                    ParcelWriter.finishObject(positionMarker, parcel)

                    // binder.a sends code 1. The reply starts with an int that is 0 when no object
                    // follows; then v11Obj is null and the !! below throws, which lands in the
                    // fallback catch.
                    val reply = binder.a(1, parcel)
                    val creator = v11.CREATOR
                    val v11Obj = (if (reply.readInt() == 0) null else creator.createFromParcel(reply)) as v11?
                    reply.recycle()
                    // If b is unset, it is built by ci.a from c and c is cleared; ps1 or a
                    // NullPointerException is rethrown as IllegalStateException and reaches the
                    // fallback catch.
                    if (v11Obj!!.b == null) {
                        try {
                            v11Obj.b = ci.a(v11Obj.c, bt0.a())
                            v11Obj.c = null
                        } catch (e: ps1) {
                            throw IllegalStateException(e)
                        } catch (e: NullPointerException) {
                            throw IllegalStateException(e)
                        }
                    }
                    v11Obj.a()
                    // The queue was created without a capacity, so put does not wait for space.
                    queue.put(v11Obj.b)
                } catch (e: Throwable) {
                    // A default signal is queued when the service call fails.
                    try {
                        // The fallback is ci.D() with c(32768L) applied, the same value queued by
                        // onConnectionSuspended and onConnectionFailed; an interrupted put is
                        // ignored.
                        val fallback = ci.D()
                        fallback.c(32768L)
                        queue.put(fallback.b())
                    } catch (e: InterruptedException) {
                    }
                }
            } finally {
                // Runs whether the reply or the fallback was queued, so each connection carries
                // one request before the client disconnects and the thread stops.
                if (clientP11 != null) {
                    val gmsClient = clientP11
                    val active = gmsClient.isConnected || gmsClient.isConnecting
                    if (active) {
                        gmsClient.disconnect()
                    }
                }
                thread.quit()
            }
        }
    }

    /**
     * A suspended connection queues the same fallback as a failed request; an interrupted put is
     * ignored.
     */
    override fun onConnectionSuspended(cause: Int) {
        try {
            val queue = this.signalQueue as LinkedBlockingQueue<Any>
            val fallback = ci.D()
            fallback.c(32768L)
            queue.put(fallback.b())
        } catch (e: InterruptedException) {
        }
    }

    /**
     * A failed connection queues the same fallback as the other error paths.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        try {
            val queue = this.signalQueue as LinkedBlockingQueue<Any>
            val fallback = ci.D()
            fallback.c(32768L)
            queue.put(fallback.b())
        } catch (e: InterruptedException) {
        }
    }

    /**
     * Whichever of onSuccess and onFailure first turns the shared AtomicBoolean from false to true
     * does the work; a later call of either returns at once, so the continuation resumes at most
     * once.
     */
    override fun onSuccess(jsResult: Any?) {
        val continuation = this.signalQueue as ResumableCall?
        val handler = this.config as uh3?
        val resultString = jsResult as String
        val resolved = this.client as AtomicBoolean
        if (resolved.compareAndSet(false, true)) {
            // handler.b gets the isolate before the activity check, so it runs even when the
            // caller is no longer active.
            handler!!.b(this.provider as JsIsolate?)

            if (continuation!!.isActive) {
                val functionName = this.handlerThread as String?
                val jsonConverter = handler.m_2

                // Example: {"result":{"x":1}} re-serialises the result member, parses it again and
                // wraps it in u21. A JSON null or a missing "result" key gives q21 with the raw
                // text passed through h_2.b, and any exception gives n21.
                val outcome: Any = try {
                    val jSResult = jsonConverter.fromJson(resultString, TypeRef(JsonObject::class.java)) as JsonObject?
                    if (jSResult == null) {
                        q21(
                            "JavaScriptSandbox result is null or empty for function: $functionName. Raw result: ${ads_mobile_sdk.h_2.b(resultString)}",
                            1
                        )
                    } else {
                        val nextResult = jSResult.members.get("result") as JsonElement?
                        if (nextResult == null) {
                            q21(
                                "Result key is missing in JavaScriptSandbox result for function: " +
                                    "$functionName. Raw result: ${ads_mobile_sdk.h_2.b(resultString)}",
                                1
                            )
                        } else {
                            val parsedResult = jsonConverter.fromJson(nextResult.toJson(), TypeRef(JsonObject::class.java)) as JsonObject?
                            u21(parsedResult)
                        }
                    }
                } catch (e: Exception) {
                    n21(e, 0, null, 6)
                }

                continuation.resumeWith(outcome)
            }
        }
    }

    override fun onFailure(throwable: Throwable) {
        val resolved = this.client as AtomicBoolean

        // Shares its AtomicBoolean with onSuccess, so only the first completion counts.
        if (resolved.compareAndSet(false, true)) {
            val context = this.signalQueue as ResumableCall?
            val handler = this.config as uh3?
            val functionName = this.handlerThread as String?

            val result: m21 = when (throwable) {
                is EvaluationException, is ResultException -> {
                    handler!!.b(provider as JsIsolate?)
                    n21(throwable, 0, null, 6)
                }
                else -> {
                    val isolate = this.provider as JsIsolate?
                    val message = ze.n("JavaScriptSandbox failed while evaluating ", functionName)
                    uh3.Q
                    // True for IsolateException, SandboxException or any other RuntimeException,
                    // and passed to handler.a only in the last branch.
                    val favorToJankyFailure =
                        throwable is IsolateException || throwable is SandboxException || throwable is java.lang.RuntimeException

                    // Checked in order: if handler.y holds true the shutdown message is used, else
                    // if handler.z is set the result comes from uh3.h(), else the message built by
                    // ze.n from the fixed prefix and functionName.
                    val isShutdownError = handler!!.y.get()
                    if (isShutdownError) {
                        handler.a(isolate)
                        n21(m0_2("JavaScriptSandbox engine was shut down", throwable), 0, null, 6)
                    } else if (handler.z) {
                        handler.a(isolate)
                        uh3.h()
                    } else {
                        handler.a(isolate, favorToJankyFailure)
                        n21(m0_2(message, throwable), 0, null, 6)
                    }
                }
            }

            // If the caller is no longer active, the result is dropped, though the handler calls
            // above have already run.
            if (context!!.isActive()) {
                context.resumeWith(result)
            }
        }
    }

    /**
     * idRequirement must be non-null exactly when prefixType is not RAW; either mismatch goes to
     * f5_2.r and returns null. Every typeUrl character must lie between '!' and '~', so "a b"
     * throws GeneralSecurityException naming position 1, since a space is below '!'.
     */
    companion object {
        @JvmStatic
        fun create(
            typeUrl: String,
            value: h_2?,
            keyType: KeyType?,
            prefixType: KeyType,
            idRequirement: Int?
        ): GassSignalClient? {
            val raw = KeyType.RAW
            if (idRequirement != null && prefixType == raw) {
                f5_2.r("Cannot set idRequirement for OutputPrefixType RAW")
                return null
            }
            if (idRequirement == null && prefixType != raw) {
                f5_2.r("Cannot have null idRequirement unless OutputPrefixType is RAW")
                return null
            }
            for (i in 0 until typeUrl.length) {
                val c = typeUrl[i]
                if (c < '!' || c > '~') {
                    throw GeneralSecurityException(
                        "typeURL $typeUrl contains non-ascii character at position $i"
                    )
                }
            }
            return GassSignalClient(typeUrl, value, keyType, prefixType, idRequirement)
        }
    }
}
