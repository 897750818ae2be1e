/*
 * Registers the full API layer into a Koin module. It first pulls in apiModuleLight and the
 * content service, then binds each Retrofit service interface as a singleton. The file downloader
 * and each remote manager are bound as factories. Singletons are built lazily once per Koin
 * container and reused, while a factory builds a new object on every lookup.
 */
package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.downloader.IFileDownloader
import org.cyridex.aiart.api.managers.IAvatarExamplesRemoteManager
import org.cyridex.aiart.api.managers.IAvatarRemoteManager
import org.cyridex.aiart.api.managers.IAvatarSmallPackStylesRemoteManager
import org.cyridex.aiart.api.managers.IAvatarStylesRemoteManager
import org.cyridex.aiart.api.managers.IContentRemoteManager
import org.cyridex.aiart.api.managers.IDynamicPromptsRemoteManager
import org.cyridex.aiart.api.managers.IFeedRemoteManager
import org.cyridex.aiart.api.managers.IHtmlBannersRemoteManager
import org.cyridex.aiart.api.managers.IMetaKeyRequestEncryptionManager
import org.cyridex.aiart.api.managers.ISelfieRemoteManager
import org.cyridex.aiart.api.managers.IStylesRemoteManager
import org.cyridex.aiart.api.managers.IVideoRemoteManager
import org.cyridex.aiart.api.services.AiVideoApi
import org.cyridex.aiart.api.services.IAvatarExamplesApi
import org.cyridex.aiart.api.services.IAvatarSmallPackStylesApi
import org.cyridex.aiart.api.services.IAvatarStylesApi
import org.cyridex.aiart.api.services.IDynamicPromptsApi
import org.cyridex.aiart.api.services.IHtmlBannersConfigApi
import org.cyridex.aiart.api.services.ILocalizationContentApi
import org.cyridex.aiart.api.services.ISelfieApi
import org.cyridex.aiart.api.services.IStylesApi
import org.koin.core.module.Module

internal object ApiModuleConfig: (Module) -> Unit {

    override fun invoke(module: Module) {

        // Koin resolves definitions only when they are requested, so the order of these calls does
        // not matter. What matters is that the qualified clients and converter factory these
        // services look up are registered somewhere in the loaded modules before a service is
        // first injected.
        module.includes(apiModuleLight)
        module.apiServiceContent()

        // Each service is a single, so its Retrofit instance and proxy are built on first
        // injection and then shared. The client and converter it picks up at that moment stay
        // fixed for the life of the container.
        module.single<IHtmlBannersConfigApi>(definition = HtmlBannersConfigApiDefinition)
        module.single<ILocalizationContentApi>(definition = LocalizationContentApiFactory)
        module.single<IStylesApi>(definition = StylesApiFactory)
        module.single<ISelfieApi>(definition = SelfieApiFactory)
        module.single<IDynamicPromptsApi>(definition = DynamicPromptsApiFactory)
        module.single<IAvatarExamplesApi>(definition = AvatarExamplesApiFactory)
        module.single<IAvatarStylesApi>(definition = AvatarStylesApiDefinition)
        module.single<IAvatarSmallPackStylesApi>(definition = AvatarSmallPackStylesApiDefinition)
        module.single<AiVideoApi>(definition = ApiServiceAiVideo)

        // As a factory, each lookup builds a new FileDownloader, which receives whatever client
        // the container resolves for it at that time.
        module.factory<IFileDownloader>(definition = FileDownloaderDefinition)

        // Managers are factories, so callers never share an instance, and any state kept inside a
        // manager does not carry over between injections.
        module.factory<IAvatarRemoteManager>(definition = AvatarRemoteManagerDefinition)
        module.factory<IFeedRemoteManager>(definition = FeedRemoteManagerDefinition)
        module.factory<IHtmlBannersRemoteManager>(definition = HtmlBannersRemoteManagerDefinition)
        module.factory<IStylesRemoteManager>(definition = StylesRemoteManagerDefinition)
        module.factory<ISelfieRemoteManager>(definition = SelfieRemoteManagerFactory)
        module.factory<IDynamicPromptsRemoteManager>(definition = DynamicPromptsRemoteManagerFactory)
        module.factory<IAvatarExamplesRemoteManager>(definition = AvatarExamplesRemoteManagerFactory)
        module.factory<IAvatarSmallPackStylesRemoteManager>(definition = AvatarSmallPackStylesRemoteManagerFactory)
        module.factory<IAvatarStylesRemoteManager>(definition = AvatarStylesRemoteManagerFactory)
        module.factory<IMetaKeyRequestEncryptionManager>(definition = MetaKeyRequestEncryptionManagerFactory)
        module.factory<IContentRemoteManager>(definition = ContentRemoteManagerFactory)
        module.factory<IVideoRemoteManager>(definition = VideoRemoteManagerDefinition)
    }
}
