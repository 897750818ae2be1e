/*
 * Sends log calls to a shared logger holder: it sets this instance's tag and then flushes Logger2.
 */
package org.cyridex.aiart.api.interceptor

import logging.LoggerHolder
import logutil.Logger2
import okhttp3.logging.HttpLoggingInterceptor.Logger

class TaggedLogger(private val tag: String) : Logger {

    override fun log(message: String) {
        LoggerHolder.instance.setTag(tag)
        Logger2.flush()
    }

}
