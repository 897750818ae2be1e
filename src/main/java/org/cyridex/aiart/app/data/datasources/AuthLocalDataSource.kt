/*
 * Maps the current user between database rows and the domain ActiveUser, and reads the numeric
 * user id from the stored JWT. User reads and streams go through the database's authDao, where a
 * missing row becomes ActiveUser.Anonymous, and writes accept only ActiveUser.Real. User-id
 * lookups take the token from TokenStorage, decode it and read its userId claim.
 */
package org.cyridex.aiart.app.data.datasources

import android.net.Uri
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import d0.y_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.api.TokenStorage
import org.cyridex.aiart.app.data.model.ActiveUser
import org.cyridex.aiart.app.data.model.AuthProvider
import org.cyridex.aiart.app.data.model.ImageUri
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.CurrentUserDataDb

class AuthLocalDataSource(
    private val database: AiArtDatabase,
    private val tokenStorage: TokenStorage,
    private val dataSourceRemoteLogger: IDataSourceRemoteLogger,
) : IAuthLocalDataSource {

    companion object {
        private const val KEY_CLAIM_USER_ID = "userId"
    }

    override fun activeUserUpdates(): Flow<ActiveUser> {
        return database
            .authDao()
            .currentUserUpdates()
            .map { it.toDomain() }
    }

    override suspend fun getActiveUser(): ActiveUser {
        return database
            .authDao()
            .getCurrentUser()
            .toDomain()
    }

    /**
     * Returns null when no token data is stored, when the token is null, or when the claim is
     * absent.
     */
    override suspend fun getUserId(): Int? {
        return tokenStorage.getTokenData()
            ?.token
            .getUserId()
    }

    override fun getUserIdUpdates(): Flow<Int?> {
        // The id is derived again for each token emission, so a null token emits null.
        return y_2
            .r(tokenStorage.tokenUpdates)
            .map { (it as String?).getUserId() }
    }

    override suspend fun insertActiveUser(user: ActiveUser.Real) {
        database
            .authDao()
            .insert(user.toData())
    }

    override suspend fun updateActiveUser(user: ActiveUser.Real) {
        database
            .authDao()
            .update(user.toData())
    }

    override suspend fun deleteActiveUser() {
        database
            .authDao()
            .delete()
    }

    private fun String?.getUserId(): Int? {
        if (this == null) return null
        return try {
            JWT(this)
                .getClaims()[KEY_CLAIM_USER_ID]
                ?.asInt()
        } catch (exception: DecodeException) {
            dataSourceRemoteLogger.logError(Throwable("Can't parse JWT: ", exception))
            null
        }
    }

    private fun ActiveUser.Real.toData(): CurrentUserDataDb {
        return CurrentUserDataDb(
            id = this.id,
            displayName = this.name,
            email = this.email,
            provider = this.provider.toProviderData(),
            avatarUri = this.avatar.toData(),
        )
    }

    private fun ImageUri?.toData(): String? {
        return this
            ?.uri
            ?.toString()
    }

    private fun CurrentUserDataDb?.toDomain(): ActiveUser {
        // No stored row means nobody is signed in, so reads and streams yield Anonymous rather
        // than null.
        if (this == null) return ActiveUser.Anonymous
        return ActiveUser.Real(
            id = id,
            name = displayName,
            email = email,
            provider = provider.toProviderDomain(),
            avatar = avatarUri.toDomain(),
        )
    }

    private fun String?.toDomain(): ImageUri? {
        // A null avatar stays null; otherwise the stored string is parsed back into a Uri.
        val avatarUri = this ?: return null
        return ImageUri(Uri.parse(avatarUri))
    }

    /**
     * The provider is stored as its firebaseProviderId string and restored through
     * AuthProvider.valueOfFirebaseProviderId, which is also passed null.
     */
    private fun AuthProvider?.toProviderData(): String? {
        return this?.firebaseProviderId
    }

    private fun String?.toProviderDomain(): AuthProvider? {
        return AuthProvider.valueOfFirebaseProviderId(this)
    }
}
