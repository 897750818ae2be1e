/*
 * Assembles an AndroidDeveloperConsentDataSource from two registry lookups made on each invoke:
 * the FlattenerRulesUseCase named dev_consent_privacy_rules and the PUBLIC JsonStorage.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidDeveloperConsentDataSource
import com.unity3d.ads.core.data.datasource.DeveloperConsentDataSource
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.services.core.misc.JsonStorage

class DeveloperConsentDataSourceFactory(private val registry: ServicesRegistry) : Function0<DeveloperConsentDataSource> {
    override fun invoke(): DeveloperConsentDataSource {

        // Arguments resolve left to right, so a failed cast on the rules use case ends the call
        // before storage is looked up.
        return AndroidDeveloperConsentDataSource(
            registry.resolveService(
                ServiceKey("dev_consent_privacy_rules", FlattenerRulesUseCase::class)
            ) as FlattenerRulesUseCase,
            registry.resolveService(
                ServiceKey("PUBLIC", JsonStorage::class)
            ) as JsonStorage,
        )

    }
}
