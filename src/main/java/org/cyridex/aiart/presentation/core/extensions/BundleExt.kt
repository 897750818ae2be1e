/*
 * Reads typed values from a Bundle or Intent on any API level: from Tiramisu on it uses the
 * getters that take a Class, before that the deprecated untyped ones. Each function is inline with
 * a reified T, so T::class.java is available at run time.
 */
package org.cyridex.aiart.presentation.core.extensions

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializable(key, T::class.java)
    } else {
        // On older versions a stored value of another type yields null through the safe cast
        // instead of an exception.
        @Suppress("DEPRECATION")
        getSerializable(key) as? T
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? {
    // Any exception from either getter is printed and reported as null, the same as a missing key.
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable(key)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        null
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableArrayListCompat(key: String): ArrayList<T>? {
    // Unlike the two single-value Parcelable readers, this one catches nothing, so read errors
    // reach the caller.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayList<T>(key)
    }
}

inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra(key)
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        null
    }
}
