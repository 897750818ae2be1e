/*
 * Exposes the active user and the user id from the local auth store, and asks the remote data
 * source to refresh the authorization token. Coroutine work runs in a private main-dispatcher
 * scope with a SupervisorJob, so a failed token refresh does not cancel the active-user collector.
 */
package org.cyridex.aiart.app.data.repository

import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.datasources.IAuthLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.IAuthRemoteDataSource
import org.cyridex.aiart.app.data.model.ActiveUser
import org.cyridex.aiart.app.repository.IAuthRepository
import org.cyridex.aiart.app.repository.IPushNotificationsTokenRepository

class AuthRepositoryImpl internal constructor(
    private val authLocalDataSource: IAuthLocalDataSource,
    private val authRemoteDataSource: IAuthRemoteDataSource,
    private val pushNotificationsTokenRepository: IPushNotificationsTokenRepository,

    private val workManager: WorkManager,
    private val repositoryRemoteErrorLogger: IRepositoryRemoteErrorLogger,
) : IAuthRepository {

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Collected eagerly from construction, so consumers see Anonymous only until the local source
     * emits.
     */
    override val activeUser: StateFlow<ActiveUser> = authLocalDataSource.activeUserUpdates()
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = ActiveUser.Anonymous,
        )

    /**
     * Fire-and-forget: the caller can neither await the refresh nor see whether it failed.
     * updateAuthorizationTokenAsync returns a Deferred for that.
     */
    private fun updateAuthorizationToken() {
        scope.launch {
            authRemoteDataSource.updateAuthorizationToken()
        }
    }

    /**
     * A single suspended read; use userIdUpdates to follow later changes.
     */
    override suspend fun getUserId(): Int? = authLocalDataSource.getUserId()

    /**
     * The getter returns the data source's flow on each access, with nothing cached or shared
     * here, unlike activeUser.
     */
    override val userIdUpdates: Flow<Int?>
        get() = authLocalDataSource.userIdUpdates

    /**
     * Under the SupervisorJob, an exception from the refresh is kept in the Deferred and rethrown
     * by await, not by this call or the scope.
     */
    override fun updateAuthorizationTokenAsync(): Deferred<Unit> = scope.async {
        authRemoteDataSource.updateAuthorizationToken()
    }
}
