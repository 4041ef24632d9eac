/*
 * Runs one of many small suspend actions through a single callable object, so one class can serve
 * as the body for many different coroutines. Each instance fixes its branch when it is built.
 * invoke then casts the two captured values to the types that branch expects and performs one
 * call, a short sequence of property updates, or a receive loop. Only branches 15, 24 and 26 read
 * the invoke argument. Every numbered branch returns Unit, while the fallback returns whatever the
 * captured suspend function returns; a capture of the wrong type fails with ClassCastException
 * inside the chosen branch.
 */
package ads.coroutines

import ads_mobile_sdk.a2_2
import ads_mobile_sdk.a31
import ads_mobile_sdk.a91
import ads_mobile_sdk.a9_2
import ads_mobile_sdk.b23
import ads_mobile_sdk.bi1
import ads_mobile_sdk.c11
import ads_mobile_sdk.c20
import ads_mobile_sdk.d61
import ads_mobile_sdk.dp1
import ads_mobile_sdk.dq
import ads_mobile_sdk.eg
import ads_mobile_sdk.ej2
import ads_mobile_sdk.f34
import ads_mobile_sdk.f42
import ads_mobile_sdk.`is`
import ads_mobile_sdk.kd0
import ads_mobile_sdk.lu
import ads_mobile_sdk.mc4
import ads_mobile_sdk.n3_2
import ads_mobile_sdk.nz3
import ads_mobile_sdk.pc4
import ads_mobile_sdk.q14
import ads_mobile_sdk.q21
import ads_mobile_sdk.qm0
import ads_mobile_sdk.sc2
import ads_mobile_sdk.se0
import ads_mobile_sdk.tg1
import ads_mobile_sdk.u21
import ads_mobile_sdk.ua
import ads_mobile_sdk.v02
import ads_mobile_sdk.vm
import ads_mobile_sdk.wa1
import ads_mobile_sdk.x40
import ads_mobile_sdk.yy0
import ads_mobile_sdk.z41

import android.os.SystemClock
import android.webkit.ConsoleMessage
import android.widget.RelativeLayout

import ads.coroutines.d_2
import ads.coroutines.e_2
import ads.coroutines.m0_2
import ads.coroutines.y0_2

import com.google.android.gms.ads.AdError

import java.net.URL
import java.util.concurrent.atomic.AtomicInteger

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

/**
 * Runs one of several suspend blocks, selected by [switchId], over the two captured values.
 * Some blocks take their receiver from the [invoke] argument instead.
 */
class SuspendLambdaTask(
    private val switchId: Int,
    private val capturedFirst: Any?,
    private val capturedSecond: Any?
) {
    /**
     * switchId selects the branch. Any id outside 0 to 27 falls to the else branch, which treats
     * the first capture as a suspend function and calls it with the second capture.
     */
    suspend operator fun invoke(input: Any?): Any? = when (switchId) {
        0 -> {
            val collector = capturedFirst as e_2
            val recursiveCall = capturedSecond as y0_2
            collector.collect(recursiveCall)
            Unit
        }

        1 -> {
            val this_ = capturedFirst as d61
            val p1 = capturedSecond as c5.l_2
            this_.b(p1, "google.afma.nativeAds.renderVideo")
            Unit
        }

        2 -> {
            val this_ = capturedFirst as y7.g0_2
            // The safe calls make this branch do nothing when h() or its b() yields null; v is
            // assigned only when a holder exists.
            val naHolder = (this_.h() as d61?)?.b()
            if (naHolder != null) {
                naHolder.v = (capturedSecond as ej2).h
            }
            Unit
        }

        3 -> {
            // Only the second capture is used here; the first is ignored.
            val p2 = capturedSecond as d61
            v02.a(p2, "setOrientationProperties is only valid for fullscreen or expanded webviews.", "setOrientationProperties")
            Unit
        }

        4 -> {
            val this_ = capturedFirst as eg
            val p1 = capturedSecond as Set<*>
            eg.`a$1`(this_, p1)
            Unit
        }

        5 -> {
            val this_ = capturedFirst as c11
            val view = capturedSecond as RelativeLayout
            this_.a(view)
            Unit
        }

        6 -> {
            val this_ = capturedSecond as d61
            // An elapsed-realtime timestamp in milliseconds is recorded under "awfllc" only when B
            // is set. C is then created once: because of the null check, a later run keeps the
            // existing C.
            val progressive = this_.d
            val offlineInfo = this_.B
            if (offlineInfo != null) {
                val url = offlineInfo.a
                progressive.a("awfllc", url, SystemClock.elapsedRealtime().toDuration(DurationUnit.MILLISECONDS))
            }
            if (this_.C == null) {
                this_.C = kd0.a(progressive, "native:view_load") as q14
            }
            Unit
        }

        7 -> {
            val event = capturedFirst as sc2
            val message = capturedSecond as d61
            event.a.a(message)
            Unit
        }

        8 -> {
            val this_ = capturedFirst as se0
            val p1 = capturedSecond as String
            se0.a(this_, p1)
            Unit
        }

        9 -> {
            val this_ = capturedFirst as c71
            // A null result from k() throws a31, so putString only ever receives a non-null media
            // URL.
            val gmsgObject = this_.e.k()
            val gmsg = gmsgObject as String?
            if (gmsg == null) {
                throw a31(q21("Immersive video media data does not exist.", 1))
            } else {
                (capturedSecond as f42).r.putString("mediaUrl", gmsg)
            }
            Unit
        }

        10 -> {
            val this_ = capturedFirst as c20
            // Any Exception inside this block, including a failed cast, is reported to k under the
            // label ConfigLoader.maybeTriggerValidation and swallowed, so the branch still returns
            // Unit.
            try {
                val p1 = capturedSecond as c5.l_2
                this_.h.b("google.afma.config.fetchAppSettings", p1.toString()) as lu
            } catch (e: Exception) {
                this_.k.a("ConfigLoader.maybeTriggerValidation", e)
            }
            Unit
        }

        11 -> {
            val this_ = capturedFirst as ads_mobile_sdk.h_2
            val l = (capturedSecond as a2_2)
            this_.a((l as b23).a as vm)
            Unit
        }

        12 -> {
            (capturedFirst as a91).a(capturedSecond as c5.l_2)
            Unit
        }

        13 -> {
            val p1 = (capturedFirst as x40).e
            val p2 = capturedSecond as c5.l_2
            p1.b("google.afma.sdkConstants.deleteEoidFromStorage", p2.toString()) as lu
            Unit
        }

        14 -> {
            val this_ = capturedFirst as qm0
            val gmsg = (capturedSecond as n3.f_2).b
            this_.a(gmsg, null)
            Unit
        }

        15 -> {
            val p1 = capturedSecond as n3_2
            // Here the invoke argument must be a Map. The cast to Map<String?, *> is unchecked, so
            // the key types are not verified at this point.
            val p2 = input as Map<*, *>
            (p1 as dq).a(p2 as Map<String?, *>)
            Unit
        }

        16 -> {
            val p1 = capturedFirst as d61
            val p2 = capturedSecond as ua
            d61.a(p1, p2)
            Unit
        }

        17 -> {
            val adError = capturedSecond as AdError
            val p1 = (capturedFirst as nz3).c
            // The AdError's code, message and domain are wrapped in an n3.u, then in an n3.q_2
            // with code 4 and a fixed message, before being handed to c.
            val p2 = n3.q_2(4, "Error occurred to show a mediation Ad.", n3.u(adError.getCode(), adError.getMessage(), adError.getDomain()))
            p1.a(p2)
            Unit
        }

        18 -> {
            // A null holder skips the update entirely. Otherwise the captured u21's b is cast to
            // vm and passed on.
            val holder = capturedFirst as ads_mobile_sdk.h_2?
            if (holder != null) {
                val newState = (capturedSecond as u21).b as vm
                holder.a(newState)
            }
            Unit
        }

        19 -> {
            val message = capturedSecond as ConsoleMessage
            val zw = capturedFirst as z41
            val p1 = zw.b
            // Logging happens only when b is non-null and bi1.a reports true for it.
            if (p1 != null && (bi1.a(p1) as Boolean)) {
                // Maps the WebView console level to the level passed on to the SDK log.
                val logLevel = when (message.messageLevel()) {
                    // For example, a WARNING message falls to the else arm and is logged at level
                    // 2, while TIP shares level 4 with LOG.
                    ConsoleMessage.MessageLevel.LOG, ConsoleMessage.MessageLevel.TIP -> 4
                    ConsoleMessage.MessageLevel.DEBUG -> 3
                    ConsoleMessage.MessageLevel.ERROR -> 1
                    else -> 2
                }
                ads_mobile_sdk.m.a(message.message(), message.lineNumber(), logLevel, message.sourceId())
            }
            Unit
        }

        20 -> {
            val yl = capturedFirst as yy0
            val snapshotDelaySec = yl.i.s
            // The delay comes from the flag gads:h5_local_storage_snapshot_delay_sec and falls
            // back to 60 seconds. The snapshot call below runs only after that delay, and
            // cancellation during the delay prevents it.
            val delaySeconds = snapshotDelaySec.a("gads:h5_local_storage_snapshot_delay_sec", 60.toDuration(DurationUnit.SECONDS), `is`.`a$28`) as Duration
            delay(delaySeconds)
            val p1 = capturedSecond as c5.l_2
            a91.a(yl.g, p1)
            Unit
        }

        21 -> {
            val q = (capturedFirst as a9_2).d
            // URL construction throws MalformedURLException for an unparsable string before q.a is
            // reached.
            val p1 = URL(capturedSecond as String)
            val response = (q.a(p1) as lu)
            if (response is u21) {
                response.b as wa1
            }
            Unit
        }

        22 -> {
            val this_ = capturedSecond as pc4
            // When MULTI_PROFILE is unsupported, only a level-6 log is written and m is left
            // unchanged.
            if (!q8.d_2.o("MULTI_PROFILE")) {
                f34.a(6, "MultiProfile is not supported", null)
            } else {
                try {
                    // The profile name depends on s: true selects GMA_WEBVIEW_PROFILE and false
                    // selects Default.
                    val type = if (this_.s.value as Boolean) "GMA_WEBVIEW_PROFILE" else "Default"
                    // The profile work runs on context d. Any Throwable thrown here is logged at
                    // level 6 rather than rethrown, and m then keeps its previous value.
                    this_.m = withContext(this_.d, mc4(this_, type, null, 1) as suspend CoroutineScope.() -> Any?) as c1.h_2
                } catch (th: Throwable) {
                    f34.a(6, "Failed to initialize Profile: ${th.message}", null)
                }
            }
            Unit
        }

        23 -> {
            val p2 = (capturedFirst as dp1).q.get() as bi1
            // q.get() is read again on every invocation. The API constant of tg1 and the captured
            // n3.v_2 are passed together to bi1.a.
            val p3 = tg1.API
            val p4 = capturedSecond as n3.v_2
            bi1.a(p2, p3, p4)
            Unit
        }

        24 -> {
            // The invoke argument must be an a8.a0_2; it is forwarded to the d_2 capture.
            val p1 = input as a8.a0_2
            (capturedSecond as d_2).a(p1)
            Unit
        }

        25 -> {
            val p0 = capturedFirst as e_2
            p0.collect(capturedSecond as m0_2)
            Unit
        }

        26 -> {
            // The invoke argument and the captured list are passed to a.a_2.e, with the list
            // first.
            val p1 = input as j0.v_2
            val p2 = (capturedSecond as List<*>)
            a.a_2.e(p2, p1)
            Unit
        }

        27 -> {
            val bridge = capturedSecond as k1.h_2
            val remaining = bridge.e as AtomicInteger
            // check throws IllegalStateException when the counter is already zero or below, so the
            // loop always receives at least once.
            check(remaining.get() > 0)
            // Each pass confirms the scope is still active, suspends on receive from d until an
            // element arrives, and hands that element to c. With the counter at 3, exactly three
            // elements are consumed and the counter ends at 0.
            do {
                (bridge.b as CoroutineScope).coroutineContext.ensureActive()
                val consume = bridge.c as suspend (Any?) -> Any?
                val channel = bridge.d as a8.k_2
                consume.invoke(channel.receive())
            } while (remaining.decrementAndGet() != 0)
            Unit
        }

        else -> {
            // This is the only branch whose result is not Unit; it returns whatever pr yields.
            val pr = capturedFirst as suspend (Any?) -> Any?
            pr.invoke(capturedSecond)
        }
    }
}
