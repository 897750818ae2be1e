/*
 * Reads the Date header from each response after the call returns, parses it as an RFC 1123 time,
 * and stores it in the server time storage. It is stored with the elapsed realtime at which it was
 * read, so later code can work out the current server time.
 */
package org.cyridex.aiart.api.interceptor

import android.os.SystemClock
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import okhttp3.Interceptor
import okhttp3.Response
import org.cyridex.aiart.api.IResponseErrorLogger
import org.cyridex.aiart.api.model.ServerTimeData
import org.cyridex.aiart.api.utils.IServerTimeStorage

class ServerTimeInterceptor(
    private val serverTimeStorage: IServerTimeStorage,
    private val firebaseResponseErrorLogger: IResponseErrorLogger
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The request is sent first, so the stored time is the time when the response arrived, not
        // when the request was sent.
        val response = chain.proceed(chain.request())

        // Header name lookup here is a case-insensitive match on "date", like OkHttp's own
        // header(name) lookup.
        val dateHeader = response.headers.find { it.first.equals(DATE_HEADER_NAME, ignoreCase = true) }?.second

        if (dateHeader != null) {
            // The parsed local date-time is always read as UTC, whatever zone the header gives. A
            // value that cannot be parsed is logged and gives null, so nothing is stored.
            val serverTime: Instant? = try {
                LocalDateTime.parse(dateHeader, DateTimeFormatter.RFC_1123_DATE_TIME)
                    .toInstant(ZoneOffset.UTC)
            } catch (e: DateTimeParseException) {
                e.printStackTrace()
                firebaseResponseErrorLogger.log(e)
                null
            }

            serverTime?.let {
                // The monotonic elapsedRealtime is paired with the server instant, so time passed
                // since then can be added without relying on the device wall clock.
                val serverTimeData = ServerTimeData(it, SystemClock.elapsedRealtime())
                serverTimeStorage.setServerTimeData(serverTimeData)
            }
        }

        // The response is returned unchanged, even when the header is missing or cannot be parsed.
        return response
    }

    companion object {
        private const val DATE_HEADER_NAME = "date"
    }
}
