/*
 * Tells Dagger how to build QUserInfoService from the shared-preferences cache and token storage
 * that other bindings supply.
 */
package com.qonversion.android.sdk.di.module

import com.qonversion.android.sdk.di.scope.ApplicationScope
import com.qonversion.android.sdk.services.QUserInfoService
import com.qonversion.android.sdk.storage.SharedPreferencesCache
import com.qonversion.android.sdk.storage.TokenStorage
import dagger.Module
import dagger.Provides

@Module
internal class ServicesModule {
    /**
     * ApplicationScope makes the component reuse one service instance for that scope's lifetime
     * rather than building one per injection.
     */
    @Provides
    @ApplicationScope
    fun provideUserInfoService(cacheStorage: SharedPreferencesCache, tokenStorage: TokenStorage): QUserInfoService {
        return QUserInfoService(cacheStorage, tokenStorage)
    }
}
