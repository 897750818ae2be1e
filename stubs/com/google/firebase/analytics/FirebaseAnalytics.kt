// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which Maven Central
// does not serve. It keeps the events it is given in memory and sends nothing anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAnalytics private constructor() {

    /**
     * A new random id comes with each process start, while the SDK's id stays the same across
     * launches.
     */
    private val localAppInstanceId = UUID.randomUUID().toString().replace("-", "")

    /**
     * Name and params of every logged event, oldest first.
     */
    val loggedEvents: MutableList<Pair<String, Bundle?>> = mutableListOf()

    var userId: String? = null
        private set

    val appInstanceId: Task<String>
        get() = Tasks.forResult(localAppInstanceId)

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents.add(name to params)
    }

    fun setUserId(id: String?) {
        userId = id
    }

    object Event {
        const val PURCHASE = "purchase"
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics {
            return instance ?: FirebaseAnalytics().also { instance = it }
        }
    }
}
