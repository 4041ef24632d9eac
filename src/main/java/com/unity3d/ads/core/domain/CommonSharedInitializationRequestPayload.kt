/*
 * Builds the initialization request payload on demand and keeps the most recently built one in an
 * atomic reference. latest() can read it from any thread and returns null until build() has
 * completed at least once.
 */
package com.unity3d.ads.core.domain

import proto.InitializationRequest
import java.util.concurrent.atomic.AtomicReference

internal class CommonSharedInitializationRequestPayload(
    private val getInitializationRequestPayload: GetInitializationRequestPayload,
) : SharedInitializationRequestPayload {
    private val latestPayload = AtomicReference<InitializationRequest?>(null)

    override suspend fun build(): InitializationRequest {
        val payload = getInitializationRequestPayload()
        latestPayload.set(payload)
        return payload
    }

    override fun latest(): InitializationRequest? = latestPayload.get()
}
