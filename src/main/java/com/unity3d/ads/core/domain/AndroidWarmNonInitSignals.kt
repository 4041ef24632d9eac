/*
 * Starts a one-time background warm-up of the privacy device-info data source on the IO
 * dispatcher. It logs any failure and reports the elapsed time as a success or failure diagnostic
 * event. An atomic flag makes repeated invocations no-ops, so only the first call ever launches
 * work, and that call returns at once.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.core.data.datasource.PrivacyDeviceInfoDataSource
import com.unity3d.ads.core.log.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

internal class AndroidWarmNonInitSignals(
    private val warmUpScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val privacyDeviceInfoDataSource: PrivacyDeviceInfoDataSource,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
    private val logger: Logger,
) : WarmNonInitSignals {

    private val started = AtomicBoolean(false)

    override operator fun invoke() {
        // compareAndSet flips false to true for exactly one caller. Every later or concurrent call
        // returns here without launching anything.
        if (!started.compareAndSet(false, true)) {
            return
        }

        warmUpScope.launch {
            val startTime = monotonicNow()
            val throwable = runCatching {
                withContext(ioDispatcher) {
                    privacyDeviceInfoDataSource.warmUp()
                }
            }.onFailure { ex ->
                // Cancellation is propagated instead of being reported as a failure.
                if (ex is CancellationException) throw ex
            }.exceptionOrNull()

            if (throwable != null) {
                logger.error("Failed to warm non-init signals: ${throwable.message}", throwable)
            }

            // The elapsed time is sent in both outcomes, and only the event name differs. A caught
            // non-cancellation exception selects the failure name.
            sendDiagnosticEvent(
                if (throwable == null) {
                    "native_warm_non_init_signals_success_time"
                } else {
                    "native_warm_non_init_signals_failure_time"
                },
                millisSince(startTime),
            )
        }
    }
}
