/*
 * Implements one suspending function object whose switchId, fixed by the constructor, picks among
 * sixteen bodies that read their inputs from the three stored slots and, in some bodies, from the
 * invocation receiver. The constructors decide which slots are filled, and the two-argument forms
 * leave primaryValue null, so bodies that read primaryValue must be built with the three- or
 * four-argument forms. Most bodies cast their slots, make one call and return Unit. Body 1 returns
 * the cast result of e9.a, body 2 returns one of several result objects built from two concurrent
 * tasks, and body 9 returns whatever z6_2.a yields. A slot of the wrong type fails with
 * ClassCastException at its first cast, not at construction.
 */
package ads.coroutines

import ads_mobile_sdk.a21
import ads_mobile_sdk.a31
import ads_mobile_sdk.a53
import ads_mobile_sdk.ag0
import ads_mobile_sdk.bi1
import ads_mobile_sdk.d61
import ads_mobile_sdk.db
import ads_mobile_sdk.dp1
import ads_mobile_sdk.e9
import ads_mobile_sdk.eg
import ads_mobile_sdk.em2
import ads_mobile_sdk.f21
import ads_mobile_sdk.gv
import ads_mobile_sdk.h1_2
import ads_mobile_sdk.hp
import ads_mobile_sdk.jd3
import ads_mobile_sdk.l2_2
import ads_mobile_sdk.lu
import ads_mobile_sdk.m0_2
import ads_mobile_sdk.m21
import ads_mobile_sdk.mc
import ads_mobile_sdk.mg3
import ads_mobile_sdk.n21
import ads_mobile_sdk.n3_2
import ads_mobile_sdk.n41
import ads_mobile_sdk.p24
import ads_mobile_sdk.p83
import ads_mobile_sdk.pf3
import ads_mobile_sdk.qm0
import ads_mobile_sdk.r21
import ads_mobile_sdk.s24
import ads_mobile_sdk.t61
import ads_mobile_sdk.tm
import ads_mobile_sdk.u21
import ads_mobile_sdk.uh3
import ads_mobile_sdk.up
import ads_mobile_sdk.uq1
import ads_mobile_sdk.v02
import ads_mobile_sdk.ve
import ads_mobile_sdk.vm0
import ads_mobile_sdk.w31
import ads_mobile_sdk.xo
import ads_mobile_sdk.z02
import ads_mobile_sdk.z22
import ads_mobile_sdk.z6_2
import ads_mobile_sdk.ze

import android.app.Activity
import android.content.Context

import androidx.work.CoroutineWorker

import ads.coroutines.b0_2
import ads.coroutines.d_2
import ads.coroutines.e_2
import ads.coroutines.f_2
import ads.coroutines.g
import ads.coroutines.k0

import com.ironsource.wh

import java.util.concurrent.CancellationException

import kotlin.coroutines.coroutineContext

import y7.v1_2

/**
 * Suspending block shared by several call sites; [switchId] selects which body runs.
 */
class AdsCoroutineBlock private constructor(
    val switchId: Int,
    val primaryValue: Any?,
    val secondaryValue: Any?,
    val tertiaryValue: Any?
) : suspend (Any?) -> Any? {

    /**
     * Fixes switchId 0, with the flow in secondaryValue and the transform in tertiaryValue,
     * matching the casts in body 0.
     */
    constructor(flow: e_2, transform: m7.q_2) : this(0, null, flow, transform)

    /**
     * Only tertiaryValue is filled, so bodies reached this way must not read primaryValue or
     * secondaryValue, which stay null.
     */
    constructor(target: Any?, switchId: Int) : this(switchId, null, null, target)

    constructor(first: Any?, second: Any?, switchId: Int) : this(switchId, null, first, second)

    constructor(first: Any?, second: Any?, third: Any?, switchId: Int) : this(switchId, first, second, third)

    /**
     * The name goes into primaryValue so that bodies 5 and 8 can pass it to ze.u before they call
     * the listener.
     */
    constructor(listenerName: String, listener: db, argument: Any?, switchId: Int) :
        this(switchId, listenerName, listener, argument)

    /**
     * Fixes switchId 2, with the host in tertiaryValue and the callback in secondaryValue.
     */
    constructor(host: uh3, onSandboxCreated: tm) : this(2, null, onSandboxCreated, host)

    /**
     * Dispatches only on switchId; the receiver is read only by bodies 0, 2, 6 and 14, and each
     * casts it to the type it needs.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (switchId) {
            0 -> {
                // The transform and the receiver are wrapped in one collector instance, and the
                // catch below compares against that instance's identity.
                val collector = b0_2(tertiaryValue as m7.q_2, receiver as f_2)
                try {
                    (secondaryValue as e_2).collect(collector)
                } catch (e: c8.a_2) {
                    // Only the abort raised by this collector ends collection quietly.
                    if (e.a !== collector) {
                        throw e
                    }
                    y7.d0_2.k(coroutineContext)
                }
                Unit
            }
            1 -> {
                val refresher = tertiaryValue as e9
                val tracker = refresher.e
                val eventName = w31.CUI_NAME_ADREQUEST
                val labels = listOf(refresher.g_2.toString(), "BANNER_AD_REFRESH")
                val config = refresher.c
                // When p24.b().a is non-null, the span is opened through p24 with an empty label
                // list, so the refresher's tracker, labels and config are used only on the jd3
                // path.
                val span = if (p24.b().a != null) {
                    p24.a(eventName, emptyList<Any?>(), true)
                } else {
                    jd3.a(tracker, eventName, labels, config)
                }
                // use closes the span after a normal return and after every rethrow below.
                span.use {
                    try {
                        e9.a(refresher) as z6.e_2
                    } catch (e: Throwable) {
                        // Record the failure, then rethrow it wrapped in the matching SDK error.
                        span.b(e)
                        // The order of checks matters. An xo is rethrown before span.a runs, so it
                        // reaches only span.b. A v1_2 or a CancellationException skips span.a and
                        // is wrapped as n41 or a21. An a31 is rethrown unchanged, and any other
                        // throwable is wrapped in f21.
                        if (e is xo) {
                            throw e
                        }
                        if (e !is v1_2 && e !is CancellationException) {
                            span.a(e)
                        }
                        if (e is v1_2) {
                            throw n41(e)
                        }
                        if (e is CancellationException) {
                            throw a21(e)
                        }
                        if (e is a31) {
                            throw e
                        }
                        throw f21(e)
                    }
                }
            }
            2 -> {
                val scope = receiver as y7.b0_2
                val host = tertiaryValue as uh3
                // Both tasks start before either is awaited, so the mg3 task with argument 1 runs
                // while the one with argument 2 is still pending.
                val sandboxTask = y7.d0_2.d(scope, null, mg3(host, null, 2), 3)
                val isolateTask = y7.d0_2.d(scope, null, mg3(host, null, 1), 3)
                val sandboxResult = sandboxTask.k() as lu
                // Only u21 counts as success. An m21 result is returned as it is, and any other lu
                // subtype calls wh.j and yields null.
                if (sandboxResult !is u21) {
                    if (sandboxResult is m21) {
                        return sandboxResult
                    }
                    wh.j()
                    return null
                }
                val sandbox = sandboxResult.b as pf3
                (secondaryValue as tm).invoke()
                val isolateResult = isolateTask.h() as lu
                // A failed isolate result is not passed through. It becomes a new n21 whose
                // message embeds the result and whose cause is the result's c field when the
                // result is itself an n21.
                if (isolateResult !is u21) {
                    if (isolateResult is m21) {
                        return n21(
                            m0_2(
                                "Failed to create JavaScriptSandbox: " + isolateResult,
                                (isolateResult as? n21)?.c
                            ),
                            0, null, 6
                        )
                    }
                    wh.j()
                    return null
                }
                val isolates = isolateResult.b as o0.r_2
                // host.E is read again after uh3.a returns, and a non-zero value gives u21(Unit).
                // Otherwise host.y and then host.z are checked in that order, and with neither set
                // the body ends in an n21 failure.
                uh3.a(host, isolates, sandbox, host.E.get())
                if (host.E.get() != 0) {
                    return u21(Unit)
                }
                if (host.y.get()) {
                    return uh3.l(host)
                }
                if (host.z) {
                    return uh3.h()
                }
                n21(m0_2("Failed to initialize any isolates", null), 0, null, 6)
            }
            3 -> {
                val request = primaryValue as up
                // primaryValue must be the up request, because its f field is passed as the third
                // argument; tertiaryValue's Z is read on each call and cast to vm0.
                h1_2.a(request, secondaryValue as t61, request.f, (tertiaryValue as ag0).Z.get() as vm0)
                Unit
            }
            4 -> {
                val entry = secondaryValue as Map.Entry<*, *>
                // Each call handles one map entry, whose key must be a String and whose value must
                // be a ve; the fourth argument is the a field of the x_2 in tertiaryValue, read at
                // call time.
                eg.a(
                    primaryValue as eg,
                    entry.key as String,
                    entry.value as ve,
                    (tertiaryValue as kotlin.jvm.internal.x_2).a
                )
                Unit
            }
            5 -> {
                // The log call comes before the listener call, so the entry is written even if the
                // listener throws.
                ze.u(
                    "Invoking function [onSignalCollectionStarted] asynchronously on listener [",
                    primaryValue as String, "]", null
                )
                (secondaryValue as db as gv).a(tertiaryValue as n3.o_2)
                Unit
            }
            6 -> {
                // The map comes from the receiver at call time, while the n3_2 target and the d61
                // argument were fixed at construction.
                val values = receiver as Map<*, *>
                (secondaryValue as n3_2).a(tertiaryValue as d61, values)
                Unit
            }
            7 -> {
                val actions: v02 = (primaryValue as z22).b
                // Bodies 7 and 10 differ only in the holder type they cast primaryValue to and in
                // the string label passed to v02.a.
                v02.a(secondaryValue as d61, tertiaryValue as String, "storePicture")
                Unit
            }
            8 -> {
                // Follows the same pattern as body 5, but casts the listener to hp and passes it
                // the tertiary string.
                ze.u("Invoking function [onCustomClick] asynchronously on listener [", primaryValue as String, "]", null)
                (secondaryValue as db as hp).a(tertiaryValue as String)
                Unit
            }
            // Unlike its neighbours, this body returns the value of z6_2.a instead of Unit.
            9 -> (primaryValue as z6_2).a(secondaryValue as Context, tertiaryValue as ve)
            10 -> {
                val actions: v02 = (primaryValue as z02).b
                v02.a(secondaryValue as d61, tertiaryValue as String, "createCalendarEvent")
                Unit
            }
            11 -> {
                val dispatcher = (primaryValue as em2).e
                dispatcher.a(secondaryValue as r21, tertiaryValue as l2_2, 0L)
                Unit
            }
            12 -> {
                val loader = tertiaryValue as bi1
                val mutex = loader.x
                // mutex.c runs before the try, so mutex.e(null) in the finally runs only after c
                // has returned; if c throws, e is not called.
                mutex.c()
                try {
                    bi1.a(loader, null, null, 0, Long.MAX_VALUE, null, null, null, null, 487)
                    Unit
                } finally {
                    mutex.e(null)
                }
            }
            13 -> {
                val presenter = primaryValue as dp1
                // The Activity is passed to presenter.o before the opener is fetched from
                // presenter.n and called.
                presenter.o.`a$1`(secondaryValue as Activity, 7)
                val opener = presenter.n.get() as qm0
                qm0.a(
                    opener, tertiaryValue as String, null, null,
                    s24(a53(), uq1(), p83(null, 0, false, 255), mc())
                )
                Unit
            }
            14 -> {
                val scope = receiver as y7.b0_2
                val collector = secondaryValue as f_2
                val flow = tertiaryValue as d_2
                val producer: a8.z_2
                // When flow.d is 1, the channel uses flow.b with SUSPEND overflow and DEFAULT
                // start; any other value uses flow.c for overflow and ATOMIC start.
                when (flow.d) {
                    1 -> {
                        val context = flow.a
                        val capacity = flow.b
                        val block = k0(flow, null, 24)
                        val overflow = a8.a_2.SUSPEND
                        val start = y7.c0_2.DEFAULT
                        val channel = q8.d_2.a(capacity, overflow, null, 4)
                        // In both branches the producer context is derived from the receiver scope
                        // and flow.a through y7.d0_2.w.
                        val producerContext = y7.d0_2.w(scope, context)
                        producer = a8.z_2(producerContext, channel)
                        producer.T(start, producer, block)
                    }
                    else -> {
                        val context = flow.a
                        val capacity = flow.b
                        // -3 is mapped to -2 before the channel is created.
                        val channelCapacity = if (capacity == -3) -2 else capacity
                        val overflow = flow.c
                        val start = y7.c0_2.ATOMIC
                        val block = k0(flow, null, 24)
                        val channel = q8.d_2.a(channelCapacity, overflow, null, 4)
                        val producerContext = y7.d0_2.w(scope, context)
                        producer = a8.z_2(producerContext, channel)
                        producer.T(start, producer, block)
                    }
                }
                // The producer is handed to g.i with the collector only after it has been started
                // in either branch.
                g.i(collector, producer, true)
                Unit
            }
            else -> {
                // This branch covers every switchId outside 0 to 14. getForegroundInfo is a
                // suspend call on the CoroutineWorker, so the body can suspend before it passes
                // the result to future.a.j.
                val future = secondaryValue as d1.k_2
                val foregroundInfo = (tertiaryValue as CoroutineWorker).getForegroundInfo()
                future.a.j(foregroundInfo)
                Unit
            }
        }
    }
}
