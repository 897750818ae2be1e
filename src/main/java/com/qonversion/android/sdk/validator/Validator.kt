/*
 * Declares a contract that reports whether a value of type T passes a check.
 */
package com.qonversion.android.sdk.validator

internal interface Validator<T> {

    fun valid(value: T): Boolean
}
