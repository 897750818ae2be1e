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
        // Takes the VERSION_CODES field at index SDK_INT as the Android version name. This relies
        // on the field declaration order, and an index past the end throws.
        return Build.VERSION_CODES::class.java.fields[Build.VERSION.SDK_INT].name
    }

}
