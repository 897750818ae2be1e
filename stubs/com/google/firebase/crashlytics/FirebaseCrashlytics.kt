// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which the registry
// here does not serve. It keeps logs, recorded errors and the user id in memory and sends nothing.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {

    val logs: MutableList<String> = mutableListOf()

    val recordedExceptions: MutableList<Throwable> = mutableListOf()

    var userId: String? = null
        private set

    @Synchronized
    fun log(message: String) {
        logs.add(message)
    }

    @Synchronized
    fun recordException(throwable: Throwable) {
        recordedExceptions.add(throwable)
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
