/*
 * Declares a contract that turns a possibly null response of type T into a string.
 */
package com.qonversion.android.sdk.extractor

internal interface Extractor<T> {

    fun extract(response: T?): String
}
