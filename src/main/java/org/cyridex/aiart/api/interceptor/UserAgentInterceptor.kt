package org.cyridex.aiart.api.interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor(private val versionName: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The OkHttp version in the agent is a fixed string, not read from the library.
        val userAgent = "AiArt/$versionName okHttp/4.12.0".let { userAgent ->
            getAndroidVersion()?.let {
                "$userAgent Android $it"
            } ?: userAgent
        }

        val newRequest: Request = request.newBuilder()
            .header("User-Agent", userAgent)
            .build()

        return chain.proceed(newRequest)
    }

    private fun getAndroidVersion(): String? {
        // Takes the name of the VERSION_CODES field whose value equals SDK_INT as the Android
        // version name, or null when no such field exists.
        return Build.VERSION_CODES::class.java.fields.firstOrNull {
            runCatching { it.getInt(null) == Build.VERSION.SDK_INT }.getOrDefault(false)
        }?.name
    }

}
