/*
 * Factory function that returns the implementation's shared instance from getInstance, building a
 * new one only when none is still held.
 */
@file:JvmName("IHtmlBannerPrecachedStatusLocalDataSourceKt")

package org.cyridex.aiart.html.banner.data.precache

import android.content.Context

internal fun HtmlBannerPrecachedStatusLocalDataSource(
    context: Context,
): IHtmlBannerPrecachedStatusLocalDataSource {
    return HtmlBannerPrecachedStatusLocalDataSourceImpl.getInstance(context)
}
