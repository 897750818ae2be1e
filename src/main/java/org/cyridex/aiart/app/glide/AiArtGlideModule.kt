/*
 * Configures Glide at startup from Koin bindings. If the main OkHttp client is bound, Glide
 * fetches URLs through it. If an IImageCropUtils is bound, a crop-region decoder is placed ahead
 * of Glide's InputStream-to-Bitmap decoders. Both lookups use getOrNull, so a missing binding
 * leaves Glide's default behaviour for that part.
 */
package org.cyridex.aiart.app.glide

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import okhttp3.OkHttpClient
import org.cyridex.aiart.api.OkHttpClientType
import org.cyridex.aiart.repositories.managers.IImageCropUtils
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named
import java.io.InputStream

@GlideModule
class AiArtGlideModule : AppGlideModule(), KoinComponent {
    /**
     * Returning false stops Glide from scanning the manifest for legacy modules, so only the
     * components registered below are added.
     */
    override fun isManifestParsingEnabled(): Boolean = false

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val koin = getKoin()
        val okHttpClient = koin
            .getOrNull<OkHttpClient>(named(OkHttpClientType.CLIENT_HTTP_MAIN))

        if (okHttpClient != null) {
            glide.registry.replace(
                GlideUrl::class.java,
                InputStream::class.java,
                OkHttpUrlLoader.Factory(okHttpClient)
            )
        }

        // Prepending puts this decoder first, but its handles check accepts only loads carrying
        // the crop option, so other loads still reach the default decoders.
        koin.getOrNull<IImageCropUtils>()?.let { imageCropUtils ->
            glide.registry.prepend(
                InputStream::class.java,
                Bitmap::class.java,
                CropRegionBitmapDecoder(glide.bitmapPool, imageCropUtils)
            )
        }
    }
}
