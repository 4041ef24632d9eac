/*
 * Declares a suspending operation that opens a URL for an ad. By default it uses a VIEW action, no
 * extras and no forced browser.
 */
package com.unity3d.ads.core.domain

import android.content.Intent
import com.unity3d.ads.core.data.model.AdObject

interface HandleOpenUrl {
    suspend operator fun invoke(
        adObject: AdObject,
        url: String,
        packageName: String,
        action: String = Intent.ACTION_VIEW,
        extras: Map<String, Any>? = null,
        openInBrowser: Boolean = false,
    )
}
