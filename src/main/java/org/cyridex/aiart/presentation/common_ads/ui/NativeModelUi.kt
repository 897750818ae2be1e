/*
 * Models the ad slot as either empty or holding a ready view; only Real is shown.
 */
package org.cyridex.aiart.presentation.common_ads.ui

import android.view.View

public sealed class NativeModelUi {
    public data object Nothing : NativeModelUi()
    public class Real(public val view: View) : NativeModelUi()

    public val isNeedToShowAd: kotlin.Boolean
        get() = this !is Nothing
}
