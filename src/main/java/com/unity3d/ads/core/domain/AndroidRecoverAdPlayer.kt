/*
 * Rebuilds the web-view ad player of an ad whose player scope has ended because its render process
 * went away, then reloads the ad's saved viewer data into the new player. A mutex lets only one
 * attempt run at a time. Each attempt creates a new scope, web view container, bridge and player,
 * wires the exposed functions, loads the URL and waits, under a timeout, for the first load event.
 * On success it reports the elapsed time and forwards allowed-PII updates to the new player. On
 * failure it tears down what was built, puts back the original player and scope, and reports the
 * reason.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.adplayer.AdPlayer
import com.unity3d.ads.adplayer.EmbeddableAdPlayer
import com.unity3d.ads.adplayer.WebViewContainer
import com.unity3d.ads.adplayer.model.LoadEvent
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.model.CoroutineOpportunity
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.extensions.elapsedMillis
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlin.time.TimeMark
import kotlin.time.TimeSource

internal class AndroidRecoverAdPlayer(
    private val getWebViewContainerUseCase: GetWebViewContainerUseCase,
    private val getWebViewBridge: GetWebViewBridgeUseCase,
    private val getAdPlayer: GetAdPlayer,
    private val getHandleInvocationsFromAdViewer: HandleInvocationsFromAdViewer,
    private val deviceInfoRepository: DeviceInfoRepository,
    private val sessionRepository: SessionRepository,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
    private val createAdPlayerScope: () -> CoroutineScope,
) : RecoverAdPlayer {

    /**
     * Serializes recovery: a second caller waits here, and if the first attempt left an active
     * player on the ad object it gets NotNeeded instead of rebuilding again.
     */
    private val mutex = Mutex()

    /**
     * Checks if the ad viewer is in a state that can be recovered and if required flipped feature
     * flags are in their defined state. If so, it attempts to recover the ad player.
     * If the ad player's scope is still active, [Result.NotNeeded] is returned.
     */
    override suspend fun invoke(adObject: AdObject): Result {
        return mutex.withLock {
            // The checks run in order, so an active scope gives NotNeeded even when the recovery
            // flag is off; only an inactive, non-embeddable player whose render process is gone,
            // with the flag on, goes on.
            val originalAdPlayer = adObject.adPlayer ?: return Result.NotRecoverable
            if (originalAdPlayer.scope.isActive) {
                return Result.NotNeeded
            } else if (!sessionRepository.getNativeConfiguration().getFeatureFlags().getAdPlayerRecoveryEnabled() ||
                !originalAdPlayer.isRenderProcessGone ||
                originalAdPlayer is EmbeddableAdPlayer) {
                return Result.NotRecoverable
            }

            val startTime = TimeSource.Monotonic.markNow()

            // Missing load data fails before the recovered flag is set and before any new scope
            // exists, so there is nothing to clean up.
            val loadData = adObject.adViewerLoadData
                ?: return failed(adObject, startTime, "no_load_data", null)

            // Set before the attempt and never cleared, because restore only resets the player and
            // scope; a failed attempt still leaves this true.
            adObject.recovered = true

            // Declared outside the try so the catch blocks can destroy whatever was partly built
            // when an error or timeout hits.
            var newAdPlayer: AdPlayer? = null
            val originalAdPlayerScope = adObject.adScope
            val newAdPlayerScope = createAdPlayerScope()
            var newWebViewContainer: WebViewContainer? = null
            var success = false

            val result = try {
                // The timeout covers building the player and waiting for its first load event, not
                // just the URL load.
                val loadEvent = withTimeout(sessionRepository.getNativeConfiguration().getAdPlayerConfiguration().getRecoveryTimeoutMs()) {
                    // The ad object's scope is replaced before the builders receive adObject; the
                    // finally block puts back the original if the attempt does not succeed.
                    adObject.adScope = newAdPlayerScope + CoroutineOpportunity(adObject.opportunityId)

                    newWebViewContainer =
                        getWebViewContainerUseCase.invoke(newAdPlayerScope, adObject)
                    val webViewBridge = getWebViewBridge.invoke(newWebViewContainer!!, newAdPlayerScope)

                    newAdPlayer = getAdPlayer.invoke(webViewBridge, newWebViewContainer!!, adObject, adObject.adType)

                    adObject.adPlayer = newAdPlayer

                    val exposedFunctions =
                        getHandleInvocationsFromAdViewer.invoke(
                            loadData.adData,
                            loadData.adDataRefreshToken,
                            loadData.impressionConfiguration,
                            adObject,
                        )
                    webViewBridge.exposedFunctions = exposedFunctions
                    newWebViewContainer!!.loadUrl(loadData.webViewUrl)

                    // Suspends until the first load event, which is either a success or a
                    // LoadEvent.Error handled below.
                    newAdPlayer!!.onLoadEvent.first()
                }

                if (loadEvent is LoadEvent.Error) {
                    // Returning from the lock lambda still runs the finally block, and since
                    // success is false the original player and scope are restored.
                    return@withLock cleanUpAndFail(
                        adObject, startTime, newAdPlayer, newWebViewContainer, newAdPlayerScope, "ad_viewer_error", loadEvent.message,
                    )
                }

                // Launched in the new player's scope, so this forwarding stops when that scope is
                // cancelled.
                requireNotNull(newAdPlayer).let {
                    deviceInfoRepository.getAllowedPii()
                        .onEach { allowedPii ->
                            it.onAllowedPiiChange(allowedPii.toByteArray())
                        }
                        .launchIn(it.scope)
                }

                val recoveryTime = elapsedMillis(startTime)
                sendDiagnosticEvent("native_ad_player_recovery_success_time", recoveryTime, adObject = adObject)

                // Set only after every step has passed; any throw before this leaves it false and
                // triggers restore.
                success = true
                Result.Recovered
            } catch (e: TimeoutCancellationException) {
                // This catch must stay above the CancellationException one, because
                // TimeoutCancellationException is a subclass and would otherwise be treated as
                // outside cancellation.
                cleanUpAndFail(adObject, startTime, newAdPlayer, newWebViewContainer, newAdPlayerScope, "timeout", null)
            } catch (e: CancellationException) {
                // destroy the new ad player and rethrow the cancellation exception
                withContext(NonCancellable) {
                    destroy(newAdPlayer, newWebViewContainer, newAdPlayerScope)
                }
                // Rethrown so the caller's cancellation still propagates; the finally block
                // restores the original player first.
                throw e
            } catch (e: Throwable) {
                // Any other error is reported as "exception", with its message, possibly null, as
                // the debug reason.
                cleanUpAndFail(adObject, startTime, newAdPlayer, newWebViewContainer, newAdPlayerScope, "exception", e.message)
            } finally {
                if (!success) {
                    restore(adObject, originalAdPlayer, originalAdPlayerScope)
                }
            }

            result
        }
    }

    private suspend fun cleanUpAndFail(
        adObject: AdObject,
        startTime: TimeMark,
        adPlayer: AdPlayer?,
        webViewContainer: WebViewContainer?,
        adPlayerScope: CoroutineScope,
        reason: String,
        debugReason: String?,
    ): Result.Failed {
        // Teardown runs as NonCancellable so it finishes even when the calling coroutine is being
        // cancelled.
        withContext(NonCancellable) {
            destroy(adPlayer, webViewContainer, adPlayerScope)
        }
        return failed(adObject, startTime, reason, debugReason)
    }

    private suspend fun destroy(
        adPlayer: AdPlayer?,
        webViewContainer: WebViewContainer?,
        adPlayerScope: CoroutineScope,
    ) {
        // Only the most complete piece is torn down: with a player, only its destroy is called;
        // otherwise the container; the scope is cancelled directly only when neither exists.
        adPlayer?.destroy() ?: run {
            webViewContainer?.destroy() ?: run {
                adPlayerScope.cancel()
            }
        }
    }

    private fun failed(
        adObject: AdObject,
        startTime: TimeMark,
        reason: String,
        debugReason: String?
    ): Result.Failed {
        val recoveryTime = elapsedMillis(startTime)
        // The reason tag is always present and reason_debug only when non-null; a timeout gives
        // just {"reason": "timeout"}.
        val tags = buildMap {
            put("reason", reason)
            debugReason?.let {
                put("reason_debug", it)
            }
        }
        sendDiagnosticEvent("native_ad_player_recovery_failure_time", recoveryTime, tags, adObject = adObject)
        return Result.Failed(reason)
    }

    /**
     * Puts back the player and scope captured before the attempt, undoing the swaps made inside
     * the timeout block.
     */
    private fun restore(adObject: AdObject, adPlayer: AdPlayer?, adPlayerScope: CoroutineScope) {
        adObject.adPlayer = adPlayer
        adObject.adScope = adPlayerScope
    }
}
