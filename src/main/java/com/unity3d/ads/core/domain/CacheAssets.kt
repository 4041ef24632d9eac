/*
 * Caches an ad's assets through CacheFile. Required assets are downloaded concurrently and must
 * all succeed. Only then are optional assets cached in the background on the ad's own scope. The
 * outcome and elapsed time of the required phase are reported as one diagnostic event, and the
 * Boolean result tells the caller whether every required asset was cached.
 */
package com.unity3d.ads.core.domain

import proto.CacheAsset
import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.model.CacheResult
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

internal class CacheAssets(
    private val cacheFile: CacheFile,
    private val sendDiagnosticEvent: SendDiagnosticEvent,
) {
    suspend operator fun invoke(
        adObject: AdObject,
        assets: List<CacheAsset>,
    ): Boolean {
        val (requiredAssets, optionalAssets) = assets.partition { it.required }

        val cacheStartTime = monotonicNow()
        // error ends up null only when every required result is a success. Otherwise it holds the
        // first Failure's error name, or the thrown exception's message, falling back to its class
        // name. With no required assets, awaitAll returns an empty list, so error is null and the
        // call counts as a success.
        val error = runCatching {
            coroutineScope {
                requiredAssets.map { asset ->
                    async {
                        cache(
                            asset = asset,
                            adObject = adObject,
                        )
                    }
                }.awaitAll()
            }
        }.onFailure { ex ->
            if (ex is CancellationException) throw ex
        }.fold(
            onSuccess = { results ->
                results.filterIsInstance<CacheResult.Failure>().firstOrNull()?.error?.name
            },
            onFailure = { ex ->
                ex.message ?: ex.javaClass.simpleName
            },
        )
        if (error == null) {
            sendDiagnosticEvent(
                eventName = "native_asset_cache_success_time",
                valueMs = millisSince(cacheStartTime),
                adObject = adObject,
            )
            // Optional assets are cached in the background once the required ones succeeded.
            optionalAssets.forEach { asset ->
                val scope = adObject.adScope

                // These jobs are launched on adObject.adScope rather than on this call's scope, so
                // they outlive invoke and are never awaited. Their non-cancellation failures are
                // swallowed without any diagnostic event.
                scope.launch {
                    runCatching {
                        cache(
                            asset = asset,
                            adObject = adObject,
                        )
                    }.onFailure { ex ->
                        if (ex is CancellationException) throw ex
                    }
                }
            }
        } else {
            sendDiagnosticEvent(
                eventName = "native_asset_cache_failure_time",
                valueMs = millisSince(cacheStartTime),
                map = mapOf("reason_debug" to error),
                adObject = adObject,
            )
        }
        return error == null
    }

    private suspend fun cache(
        asset: CacheAsset,
        adObject: AdObject,
    ): CacheResult = cacheFile(
        url = asset.url,
        adObject = adObject,
        null,
        extras = asset.extras,
        required = asset.required,
    )
}
