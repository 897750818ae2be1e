/*
 * Stores the signed-in user through the database's auth DAO and reads the user id from the stored
 * JWT token. Reads and writes convert between ActiveUser.Real and the CurrentUserDataDb row. When
 * no row exists, the user maps to ActiveUser.Anonymous. The user id comes from the token's
 * "userId" claim in tokenStorage, either once or as a flow that follows token changes. A token
 * that fails to decode is logged and gives a null id.
 */
package org.cyridex.aiart.datasources.sources

import android.net.Uri
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.api.utils.ITokenStorage
import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.model.CurrentUserDataDb
import org.cyridex.aiart.models.ActiveUser
import org.cyridex.aiart.models.AuthProvider
import org.cyridex.aiart.models.ImageUri

class AuthLocalDataSource(
    private val database: AiArtDatabase,
    private val tokenStorage: ITokenStorage,
    private val dataSourceRemoteLogger: IDataSourceRemoteLogger,
) : IAuthLocalDataSource {

    override suspend fun getActiveUser(): ActiveUser {
        return database.authDao()
            .getCurrentUser()
            .toDomain()
    }

    /**
     * Reads the current token once; no stored token data means a null id.
     */
    override suspend fun getUserId(): Int? = getUserId(tokenStorage.getTokenData()?.token)

    override suspend fun insertActiveUser(user: ActiveUser.Real) {
        database.authDao().insert(user.toData())
    }

    override suspend fun updateActiveUser(user: ActiveUser.Real) {
        database.authDao().update(user.toData())
    }

    override suspend fun deleteActiveUser() {
        database.authDao().delete()
    }

    /**
     * Emits a new ActiveUser for each DAO emission, with Anonymous whenever the row is absent.
     */
    override fun activeUserUpdates(): Flow<ActiveUser> {
        return database.authDao()
            .currentUserUpdates()
            .map { it.toDomain() }
    }

    /**
     * distinctUntilChanged stops an equal token from being decoded again; a null token emits a
     * null id.
     */
    override fun getUserIdUpdates(): Flow<Int?> {
        return tokenStorage
            .tokenUpdates
            .distinctUntilChanged()
            .map { getUserId(it) }
    }

    /**
     * Gives null for a null token, and also for a token the JWT parser rejects, after that failure
     * has been sent to the remote logger.
     */
    private fun getUserId(token: String?): Int? {
        return try {
            token?.let { JWT(it).getClaim(KEY_CLAIM_USER_ID).asInt() }
        } catch (e: DecodeException) {
            dataSourceRemoteLogger.logError(
                Throwable("Can't parse JWT: ", e),
            )
            null
        }
    }

    private fun ActiveUser.Real.toData(): CurrentUserDataDb {
        return CurrentUserDataDb(
            id = id,
            displayName = name,
            email = email,
            provider = provider.toProviderData(),
            avatarUri = avatar.toData(),
        )
    }

    /**
     * The receiver is nullable so that a missing row turns into Anonymous; every Real field is
     * copied straight from the matching column.
     */
    private fun CurrentUserDataDb?.toDomain(): ActiveUser {
        return this?.let {
            ActiveUser.Real(
                id = it.id,
                name = it.displayName,
                email = it.email,
                provider = it.provider.toProviderDomain(),
                avatar = it.avatarUri.toDomain(),
            )
        } ?: ActiveUser.Anonymous
    }

    /**
     * Avatars are stored as the URI's string form and parsed back with Uri.parse; a null avatar
     * stays null both ways.
     */
    private fun ImageUri?.toData(): String? = this?.uri?.toString()

    private fun String?.toDomain(): ImageUri? = this?.let { ImageUri(uri = Uri.parse(this)) }

    /**
     * The provider is stored as its firebaseProviderId string, and toProviderDomain reverses it,
     * passing null through when none was stored.
     */
    private fun AuthProvider?.toProviderData(): String? = this?.firebaseProviderId

    private fun String?.toProviderDomain(): AuthProvider =
        AuthProvider.valueOfFirebaseProviderId(this)

    companion object {
        private const val KEY_CLAIM_USER_ID = "userId"
    }
}
