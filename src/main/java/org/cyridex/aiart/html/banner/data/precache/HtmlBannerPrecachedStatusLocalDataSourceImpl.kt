/*
 * Stores one Boolean per banner URL in a private SharedPreferences file, keyed by the URL, saying
 * whether that URL has been precached. getAll reads and sorts every entry, and getUrlsForPrecache
 * keeps only the URLs still marked false. Callers share one instance through a soft reference.
 */
package org.cyridex.aiart.html.banner.data.precache

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.lang.ref.SoftReference

internal class HtmlBannerPrecachedStatusLocalDataSourceImpl(context: Context) :
    IHtmlBannerPrecachedStatusLocalDataSource {

    companion object {
        private const val PREFS_NAME = "PrecachedBannerStatus"

        private var instance = SoftReference<HtmlBannerPrecachedStatusLocalDataSourceImpl>(null)

        @Synchronized
        fun getInstance(context: Context): IHtmlBannerPrecachedStatusLocalDataSource {
            // If the soft reference has been cleared, a new instance is built and cached, and it
            // opens the same preferences file by name.
            return instance.get() ?: HtmlBannerPrecachedStatusLocalDataSourceImpl(context)
                .also { instance = SoftReference(it) }
        }
    }

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun getAll(): Map<String, Boolean> {
        // A null value becomes false; any other value goes through toString, so only the text
        // true, in any case, counts as true.
        return prefs.all
            .mapValues { it.value?.toString()?.toBoolean() ?: false }
            .toSortedMap()
    }

    override fun getUrlsForPrecache(): Set<String> {
        return getAll()
            .filter { !it.value }
            .keys
    }

    override fun isPrecached(url: String): Boolean {
        return prefs.getBoolean(url, false)
    }

    override fun setPrecached(url: String, isPrecached: Boolean) {
        prefs.edit {
            putBoolean(url, isPrecached)
        }
    }

    override fun clear() {
        prefs.edit {
            clear()
        }
    }
}
