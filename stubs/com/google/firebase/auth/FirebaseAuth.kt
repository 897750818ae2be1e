// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth), which the registry here
// does not serve. Written from the app's callers (token providers): the anonymous sign-in is local
// and gives one fixed local user whose id token is a fixed local token; nothing goes over the network.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseAuth private constructor() {

    /** The signed-in user, null until [signInAnonymously] runs. */
    @get:Synchronized
    var currentUser: FirebaseUser? = null
        private set

    @Synchronized
    fun signInAnonymously(): Task<AuthResult> {
        // The user is kept in memory only, so currentUser is null again after a restart, while the
        // SDK restores the signed-in user.
        val user = currentUser ?: FirebaseUser(LOCAL_USER_ID).also { currentUser = it }
        return Tasks.forResult(AuthResult(user))
    }

    fun getIdToken(user: FirebaseUser, forceRefresh: Boolean): Task<GetTokenResult> = user.getIdToken(forceRefresh)

    companion object {
        const val LOCAL_USER_ID = "local-user"
        const val LOCAL_ID_TOKEN = "local-token"

        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAuth = instance
    }
}

class FirebaseUser internal constructor(val uid: String) {

    /** The default FirebaseApp (it must have been initialized, as with the real SDK). */
    val app: FirebaseApp
        get() = FirebaseApp.getInstance()

    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        Tasks.forResult(GetTokenResult(FirebaseAuth.LOCAL_ID_TOKEN))
}

class AuthResult internal constructor(val user: FirebaseUser?)

class GetTokenResult internal constructor(val token: String?)
