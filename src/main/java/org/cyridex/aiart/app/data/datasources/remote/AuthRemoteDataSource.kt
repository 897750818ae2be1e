/*
 * Forwards authorization token refresh and removal to the shared RemoteManager. Adds no logic of
 * its own, so any failure or side effect comes from RemoteManager.
 */
package org.cyridex.aiart.app.data.datasources.remote

import android.net.Uri
import androidx.work.WorkManager
import org.cyridex.aiart.api.RemoteManager
import org.cyridex.aiart.api.response.ProfileResponse
import org.cyridex.aiart.app.data.model.ActiveUser
import org.cyridex.aiart.app.data.model.AuthProvider
import org.cyridex.aiart.app.data.model.ImageUri

class AuthRemoteDataSource(
    private val remoteManager: RemoteManager,
    private val workManager: WorkManager,
) : IAuthRemoteDataSource {

    override suspend fun updateAuthorizationToken() {
        remoteManager.updateAuthorizationToken()
    }

    override suspend fun removeAuthorizationToken() {
        remoteManager.removeAuthorizationToken()
    }

    /**
     * Gives null when the ImageUri or its uri is null; otherwise gives the uri's string form.
     */
    private fun ImageUri?.toData(): String? = this?.uri?.toString()

    // The user id is left at its default value
    private fun ProfileResponse.toDomain(): ActiveUser.Real = ActiveUser.Real(
        name = name,
        email = profile?.email,
        authProvider = AuthProvider.UNKNOWN,
        avatar = avatar?.let { ImageUri(Uri.parse(it)) },
    )
}
