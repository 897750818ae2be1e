/*
 * Assembles an AndroidLegacyUserConsentDataSource from the legacy_privacy_rules
 * FlattenerRulesUseCase and the PRIVATE JsonStorage, both looked up in the registry whenever
 * invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidLegacyUserConsentDataSource
import com.unity3d.ads.core.data.datasource.LegacyUserConsentDataSource
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.services.core.misc.JsonStorage

class LegacyUserConsentDataSourceFactory(private val registry: ServicesRegistry) : Function0<LegacyUserConsentDataSource> {
    override fun invoke(): LegacyUserConsentDataSource {

        // This pairing differs from DeveloperConsentDataSourceFactory, which takes PUBLIC storage
        // and dev_consent_privacy_rules.
        return AndroidLegacyUserConsentDataSource(
            registry.resolveService(
                ServiceKey("legacy_privacy_rules", FlattenerRulesUseCase::class)
            ) as FlattenerRulesUseCase,
            registry.resolveService(
                ServiceKey("PRIVATE", JsonStorage::class)
            ) as JsonStorage,
        )

    }
}
