// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which the registry
// here does not serve. Written from the caller (app/auth/FirebaseTokenProviderImpl): the push token is
// a fixed local one; no push service is contacted.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {

    fun getToken(): Task<String> = Tasks.forResult(LOCAL_PUSH_TOKEN)

    companion object {
        const val LOCAL_PUSH_TOKEN = "local-push-token"

        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
