/*
 * Builds the commands that drive a banner WebView. Most commands are "javascript:" URL strings
 * that call functions on the page, or that read page globals and send them back as JSON to the
 * native interface named by webViewInterfaceName. The three names are the factory's only state.
 * They are written to and rebuilt from a Parcel.
 */
package org.cyridex.aiart.html.banner.data.commands

import android.os.Parcel
import android.os.Parcelable
import org.cyridex.aiart.html.banner.model.GetInjectDataCommand
import org.cyridex.aiart.html.banner.model.GetSystemBarsDataCommand
import org.cyridex.aiart.html.banner.model.InjectDataCommand
import org.cyridex.aiart.html.banner.model.LoadUrlCommand
import org.cyridex.aiart.html.banner.model.StartAnimationsCommand
import org.cyridex.aiart.html.banner.model.UpdateBannerSystemBarsOffsetsCommand
import org.cyridex.aiart.html.banner.model.UpdateBannerUiCommand
import org.cyridex.aiart.html.banner.model.WebViewCommand

class WebViewCommandsFactoryImpl(
    private val webViewInterfaceName: String,
    private val injectDataPropertyName: String = "injectdata",
    private val systemBarsDataPropertyName: String = "systemBarsStyle",
) : WebViewCommandsFactory, Parcelable {

    override fun getInjectData(): WebViewCommand {
        // With the default names and an interface named "Bridge", this yields
        // "javascript:Bridge.onInjectData(JSON.stringify(injectdata));", which hands the page's
        // current injectdata value back as a JSON string.
        return GetInjectDataCommand("javascript:$webViewInterfaceName.onInjectData(JSON.stringify($injectDataPropertyName));")
    }

    override fun getSystemBarsData(): WebViewCommand {
        return GetSystemBarsDataCommand("javascript:$webViewInterfaceName.onSystemBarsData(JSON.stringify($systemBarsDataPropertyName));")
    }

    override fun injectData(data: String): WebViewCommand {
        // This assigns the page global directly, with data placed unquoted, so data must already
        // be a valid JavaScript expression such as a JSON object literal.
        return InjectDataCommand("javascript:$injectDataPropertyName = $data")
    }

    override fun loadUrl(url: String): WebViewCommand {
        // Unlike the other commands, the URL is passed unchanged, with no "javascript:" prefix
        // added.
        return LoadUrlCommand(url = url)
    }

    override fun startAnimations(enabled: Boolean): WebViewCommand {
        return StartAnimationsCommand("javascript:startPlayback($enabled);")
    }

    override fun updateBannerSystemBarsOffsets(top: Int, bottom: Int): WebViewCommand {
        // For top 24 and bottom 48, the script is "javascript:setSystemBarsOffsets(24,48);".
        return UpdateBannerSystemBarsOffsetsCommand("javascript:setSystemBarsOffsets(${top},${bottom});")
    }

    override fun updateBannerUi(): WebViewCommand {
        return UpdateBannerUiCommand("javascript:updateTextElements();")
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in Creator.createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(webViewInterfaceName)
        out.writeString(injectDataPropertyName)
        out.writeString(systemBarsDataPropertyName)
    }

    class Creator : Parcelable.Creator<WebViewCommandsFactoryImpl> {
        override fun createFromParcel(parcel: Parcel): WebViewCommandsFactoryImpl {
            // The non-null assertions hold because all three fields are non-null strings and were
            // written in this same order.
            val webViewInterfaceName = parcel.readString()!!
            val injectDataPropertyName = parcel.readString()!!
            val systemBarsDataPropertyName = parcel.readString()!!
            return WebViewCommandsFactoryImpl(
                webViewInterfaceName = webViewInterfaceName,
                injectDataPropertyName = injectDataPropertyName,
                systemBarsDataPropertyName = systemBarsDataPropertyName,
            )
        }

        override fun newArray(size: Int): Array<WebViewCommandsFactoryImpl?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewCommandsFactoryImpl> = Creator()
    }
}
