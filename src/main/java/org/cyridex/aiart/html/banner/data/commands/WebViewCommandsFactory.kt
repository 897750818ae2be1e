/*
 * Declares a parcelable factory that builds each WebViewCommand for the banner web view, covering
 * URL loading, data injection, UI refresh, system bar offsets and animations.
 */
package org.cyridex.aiart.html.banner.data.commands

import android.os.Parcelable
import org.cyridex.aiart.html.banner.model.WebViewCommand

interface WebViewCommandsFactory : Parcelable {
    fun loadUrl(url: String): WebViewCommand
    fun updateBannerUi(): WebViewCommand
    fun injectData(data: String): WebViewCommand
    /**
     * Takes the top and bottom system bar offsets as two separate integers.
     */
    fun updateBannerSystemBarsOffsets(
        top: Int,
        bottom: Int,
    ): WebViewCommand

    fun startAnimations(enabled: Boolean): WebViewCommand
    fun getInjectData(): WebViewCommand
    fun getSystemBarsData(): WebViewCommand
}
