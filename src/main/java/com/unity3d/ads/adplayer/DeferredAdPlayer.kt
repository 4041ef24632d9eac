/*
 * Wraps an ad player that is built asynchronously, so callers get an AdPlayer at once while
 * loadAdViewer produces the real one later. A single MutableStateFlow of Stage drives everything.
 * prepare moves Selected to Loading and launches load. onWebViewCreated attaches the partial
 * player while still Loading, and load's result moves the stage to Ready or Failed unless destroy
 * has already set Destroyed. Show calls and event flows require Ready and throw otherwise, while
 * the send and notify calls forward only when some player exists. Every transition is an atomic
 * update, so concurrent prepare, destroy and refresh calls each see one consistent prior stage.
 */
package com.unity3d.ads.adplayer

import ads.Ad
import com.unity3d.services.ads.offerwall.OfferwallEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * An [AdPlayer] that is instantiated immediately while its underlying [WebView]-based adapter
 * player is created asynchronously in the background.
 *
 * Consumers of [DeferredAdPlayer] that make use of attributes or functions of the adapter
 * [AdPlayer] will have their calls suspended until the adapter player has been initialized.
 */
internal class DeferredAdPlayer(
    override val scope: CoroutineScope,
    ad: Ad,
    private val loadAdViewer: suspend (Ad, (AdPlayer) -> Unit) -> AdPlayer,
) : AdPlayer {

    /**
     * Sealed interface representing the internal state of the [DeferredAdPlayer] lifecycle.
     *
     * State transitions:
     * - Selected -> Loading -> Ready/Failed/Destroyed
     * - Selected -> Destroyed
     */
    sealed interface Stage {

        /**
         * Terminal state indicating the [DeferredAdPlayer] has been destroyed.
         */
        object Destroyed : Stage

        /**
         * Mid-load state indicating the [WebView]-based adapter player is loading/initializing.
         *
         * @property [ad] The [Ad] being loaded.
         * @property [player] The partially initialized [AdPlayer], if the underlying WebView has
         *   been created, null otherwise.
         */
        class Loading(
            val ad: Ad,
            override val player: AdPlayer? = null,
        ) : Stage

        /**
         * Success state indicating the [WebView]-based adapter player initialized successfully.
         *
         * @property [player] The ready-to-use [AdPlayer].
         */
        class Ready(override val player: AdPlayer) : Stage

        /**
         * Failure state indicating the [WebView]-based adapter player failed to initialize.
         *
         * @property [cause] The [Throwable] that caused the failure.
         */
        class Failed(val cause: Throwable) : Stage

        /**
         * Initial state indicating the [DeferredAdPlayer] was constructed and has not yet started
         * loading/initialization.
         *
         * @property [ad] The [Ad] selected.
         */
        class Selected(val ad: Ad) : Stage

        /**
         * The [AdPlayer] associated with this stage, if it has been created, null otherwise.
         */
        val player: AdPlayer?
            get() = null
    }

    /**
     * A [Job] that represents the loading operation.
     *
     * This is `null` before [prepare] starts the load operation.
     */
    @Volatile
    private var loading: Job? = null

    /**
     * The current stage in the [DeferredAdPlayer] lifecycle.
     */
    private val stage = MutableStateFlow<Stage>(Stage.Selected(ad))

    /**
     * Suspends the caller until the instance has a [AdPlayer] available or throws if it has failed
     * to fully initialize/load or has been destroyed.
     */
    private suspend fun awaitAdPlayer(): AdPlayer {
        // Suspend until we've reached loaded, failed or destroyed
        val settled = stage.first { it !is Stage.Selected && it !is Stage.Loading }
        // Only Ready, Failed and Destroyed pass the filter above; Destroyed falls into the else
        // branch and surfaces as an IllegalStateException.
        return when (settled) {
            is Stage.Ready -> settled.player
            is Stage.Failed -> throw settled.cause
            else -> error("AdPlayer was destroyed")
        }
    }

    /**
     * Finalizes the loading operation by triggering the completion state.
     *
     * This atomically moves the instance from the loading state to the provided [next]
     * terminal state.
     *
     * @param [next] The [Stage.Ready] or [Stage.Failed] stage to move to.
     * @return True if the instance was still loading, false otherwise (e.g. the
     *   [DeferredAdPlayer] has been destroyed).
     */
    private fun finishLoading(next: Stage): Boolean {
        // Finish the load state
        return stage.getAndUpdate {
            // Only a Loading stage may be replaced; if destroy already set Destroyed, that stage
            // is kept and the returned false tells load to clean up its own player.
            if (it is Stage.Loading) {
                next
            } else {
                it
            }
        } is Stage.Loading
    }

    /**
     * The current stage when it represents an instance of an initialized [AdPlayer], or `null` if
     * the [AdPlayer] object is not available.
     */
    private val createdAdPlayer: AdPlayer?
        get() = stage.value.player

    /**
     * The current stage when it represents that the instance is ready for usage, or `null` if the
     * instance is not ready.
     */
    private val readyToShowAdPlayer: AdPlayer?
        get() = (stage.value as? Stage.Ready)?.player

    /**
     * The [WebViewContainer] associated with this instance of [DeferredAdPlayer], or `null` if the
     * [AdPlayer] object is not available.
     */
    val createdWebViewContainer: WebViewContainer?
        get() = stage.value.player?.webViewContainer

    /**
     * The current selected [Ad] that will be used to power the [AdPlayer] when it's created.
     */
    val currentAd: Ad?
        get() = (stage.value as? Stage.Selected)?.ad

    /**
     * The flow is cold, so requireAdPlayer is evaluated at collection time rather than at
     * construction; collecting before the stage is Ready throws IllegalStateException inside the
     * collector.
     */
    override val onShowEvent =
        flow {
            emitAll(requireAdPlayer().onShowEvent)
        }

    override val onOfferwallEvent =
        flow {
            emitAll(requireAdPlayer().onOfferwallEvent)
        }

    override val onLoadEvent =
        flow {
            emitAll(requireAdPlayer().onLoadEvent)
        }

    /**
     * Unlike the show methods, this accepts the partially created player of a Loading stage as
     * well as a Ready one.
     */
    override val webViewContainer: WebViewContainer
        get() {
            return createdAdPlayer?.webViewContainer
                ?: error("AdPlayer was not prepared before use")
        }

    /**
     * Loads the provided [ad] into a [AdPlayer] in the background.
     *
     * The [WebView]-based adapter player creation is offloaded to a asynchronously, this function
     * finalizes the lifecycle by updating the stage to either [Stage.Ready] on success or
     * [Stage.Failed] on error.
     *
     * @param [ad] The [Ad] to be loaded.
     */
    internal suspend fun load(ad: Ad) {
        // The terminal stage is computed first and applied afterwards, so any non-cancellation
        // error from loadAdViewer becomes a Failed stage instead of escaping the launched
        // coroutine.
        val next =
            try {
                // Create the adapter view
                val outcome: Result<AdPlayer> =
                    try {
                        // The callback hands over the player as soon as its WebView exists, before
                        // loadAdViewer returns, which lets destroy reach a half-loaded player.
                        Result.success(loadAdViewer(ad) { onWebViewCreated(it) })
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown here so it is not wrapped into a Failed result;
                        // the outer catch records it and then rethrows it.
                        throw e
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                outcome.fold(
                    onSuccess = { value -> Stage.Ready(value) },
                    onFailure = { error -> Stage.Failed(error) },
                )
            } catch (e: CancellationException) {
                // Mark ourselves as failed, we are designed to propagate cancellation
                finishLoading(Stage.Failed(e))
                // Rethrowing keeps the job cancelled, while callers waiting in awaitAdPlayer still
                // resume because the stage is now Failed with the cancellation as its cause.
                throw e
            }

        // False means destroy ran during loading and only saw the Loading stage, so a Ready player
        // created afterwards would otherwise never be destroyed.
        if (!finishLoading(next)) {
            // We were destroyed, cleanup
            (next as? Stage.Ready)?.player?.destroy()
        }
    }

    /**
     * Synchronizes the current state of the [DeferredAdPlayer] to be in the [Stage.Loading] state
     * when store the [AdPlayer] reference.
     *
     * @param [adPlayer] The partially initalized [AdPlayer] instance.
     */
    internal fun onWebViewCreated(adPlayer: AdPlayer) {
        // Mark that we have a partial adapter player
        stage.update {
            // The partial player is stored only while Loading; after Ready, Failed or Destroyed
            // the call is ignored.
            if (it is Stage.Loading) {
                Stage.Loading(ad = it.ad, adPlayer)
            } else {
                it
            }
        }
    }

    /**
     * Retrieves the underlying [AdPlayer] instance.
     *
     * @return The [AdPlayer] if it's ready.
     * @throws IllegalStateException if the [AdPlayer] is not ready.
     */
    private fun requireAdPlayer(): AdPlayer {
        // Only Ready counts here; a Loading stage that already holds a partial player still
        // throws.
        return readyToShowAdPlayer
            ?: error("AdPlayer was not prepared before use")
    }

    /**
     * Tries to refresh the current selected [Ad] to be shown.
     *
     * If the [AdPlayer] has already moved out of [Stage.Selected] (see [isCommittedToShow]), this
     * call will return `false` and will not modify the selected [Ad].
     *
     * @param [transform] The transformation function that will be applied to the current [Ad].
     * @return True if the [Ad] was refreshed, false otherwise.
     */
    fun tryRefresh(transform: (Ad) -> Ad): Boolean {
        // updateAndGet retries when another update races with it, so transform can run more than
        // once for a single call.
        val s =
            stage.updateAndGet {
                if (it is Stage.Selected) {
                    Stage.Selected(ad = transform(it.ad))
                } else {
                    it
                }
            }
        // Example: once prepare has moved the stage to Loading, the update returns that unchanged
        // Loading stage, so this yields false and the ad stays as it was.
        return s is Stage.Selected
    }

    /**
     * Not suspending and does not wait: it throws unless prepare or requestShow has already
     * brought the stage to Ready.
     */
    override fun dispatchShowCompleted() = requireAdPlayer().dispatchShowCompleted()

    /**
     * Returns true if [prepare] is called and it's at least progressing towards showing
     *
     * Specifically, the methods returns `false` only when [DeferredAdPlayer] is still in the
     * state of [Stage.Selected].
     */
    val isCommittedToShow: Boolean
        get() = stage.value !is Stage.Selected

    /**
     * These forwarding calls do not wait or queue: with no created player, as in Selected, Failed
     * or Destroyed, they return Unit and the message is dropped.
     */
    override suspend fun onAllowedPiiChange(payload: ByteArray) =
        createdAdPlayer?.onAllowedPiiChange(payload) ?: Unit

    override suspend fun onBroadcastEvent(serializedEventData: String) =
        createdAdPlayer?.onBroadcastEvent(serializedEventData) ?: Unit

    /**
     * Repeated or concurrent calls start at most one load, because only the caller whose atomic
     * swap sees Selected launches it; every other caller just waits for the outcome.
     */
    override suspend fun prepare() {
        val previous =
            stage.getAndUpdate {
                if (it is Stage.Selected) Stage.Loading(ad = it.ad) else it
            }

        // coroutineScope suspends until its launched load child finishes, so for the winning
        // caller the stage is normally already terminal when awaitAdPlayer runs.
        if (previous is Stage.Selected) {
            // We're the first to call load, let's do it
            coroutineScope {
                // Load the ad over in a background process
                loading =
                    launch {
                        // Uses the ad captured from the Selected stage; tryRefresh can no longer
                        // change it because the stage has left Selected.
                        load(previous.ad)
                    }

                // If destroy ran before loading was assigned, its loading?.cancel() saw null;
                // checking the stage after the assignment cancels the job instead.
                if (stage.value is Stage.Destroyed) {
                    // Race condition detected, we were destroyed while setting up
                    loading?.cancel()
                }
            }
        }

        // Callers that lost the race above suspend here until the load settles; a Failed stage
        // rethrows its cause and Destroyed throws IllegalStateException.
        awaitAdPlayer()
    }

    /**
     * Destroyed is set unconditionally first, so finishLoading rejects any later load result and
     * load then destroys the player it produced.
     */
    override suspend fun destroy() {
        // Mark ourselves as destroyed
        val previous = stage.getAndUpdate { Stage.Destroyed }

        // Cleanup
        loading?.cancel()
        // Destroys the partial player held by Loading or the full one held by Ready; Selected,
        // Failed and Destroyed carry no player, so a second destroy does nothing here.
        previous.player?.destroy()

        super.destroy()
    }

    override suspend fun requestShow(options: Map<String, Any>) {
        // Pre-emptively attempt to load the adapter player
        prepare()

        // prepare returns only once the stage is Ready or it throws, so this normally finds a
        // player; it can still throw if destroy runs between the two calls.
        requireAdPlayer().requestShow(options)
    }

    override suspend fun sendActivityDestroyed() =
        createdAdPlayer?.sendActivityDestroyed() ?: Unit

    override suspend fun sendFocusChange(hasFocus: Boolean) =
        createdAdPlayer?.sendFocusChange(hasFocus) ?: Unit

    override suspend fun sendMuteChange(isMuted: Boolean) =
        createdAdPlayer?.sendMuteChange(isMuted) ?: Unit

    override suspend fun sendOfferwallEvent(event: OfferwallEvent) =
        createdAdPlayer?.sendOfferwallEvent(event) ?: Unit

    override suspend fun sendPrivacyFsmChange(payload: ByteArray) =
        createdAdPlayer?.sendPrivacyFsmChange(payload) ?: Unit

    override suspend fun sendUserConsentChange(payload: ByteArray) =
        createdAdPlayer?.sendUserConsentChange(payload) ?: Unit

    override suspend fun sendVisibilityChange(isVisible: Boolean) =
        createdAdPlayer?.sendVisibilityChange(isVisible) ?: Unit

    override suspend fun sendVolumeChange(volume: Double) =
        createdAdPlayer?.sendVolumeChange(volume) ?: Unit

    /**
     * Like dispatchShowCompleted, this does not wait for loading and throws IllegalStateException
     * unless the stage is already Ready.
     */
    override fun show(showOptions: ShowOptions) = requireAdPlayer().show(showOptions)
}
