package org.cyridex.aiart.api.di

import org.cyridex.aiart.api.downloader.IFileDownloader
import org.cyridex.aiart.api.managers.AvatarExamplesRemoteManager
import org.cyridex.aiart.api.managers.AvatarRemoteManager
import org.cyridex.aiart.api.managers.AvatarSmallPackStylesRemoteManager
import org.cyridex.aiart.api.managers.AvatarStylesRemoteManager
import org.cyridex.aiart.api.managers.ContentRemoteManager
import org.cyridex.aiart.api.managers.DynamicPromptsRemoteManager
import org.cyridex.aiart.api.managers.FeedRemoteManager
import org.cyridex.aiart.api.managers.HtmlBannersRemoteManager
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
import org.cyridex.aiart.api.managers.MetaKeyRequestEncryptionManager
import org.cyridex.aiart.api.managers.SelfieRemoteManager
import org.cyridex.aiart.api.managers.StylesRemoteManager
import org.cyridex.aiart.api.services.AvatarExamplesApi
import org.cyridex.aiart.api.services.DynamicPromptsApi
import org.cyridex.aiart.api.services.HtmlBannersConfigApi
import org.cyridex.aiart.api.services.IAvatarExamplesApi
import org.cyridex.aiart.api.services.IAvatarSmallPackStylesApi
import org.cyridex.aiart.api.services.IAvatarStylesApi
import org.cyridex.aiart.api.services.IDynamicPromptsApi
import org.cyridex.aiart.api.services.IHtmlBannersConfigApi
import org.cyridex.aiart.api.services.ILocalizationContentApi
import org.cyridex.aiart.api.services.ISelfieApi
import org.cyridex.aiart.api.services.IStylesApi
import org.cyridex.aiart.api.services.LocalizationContentApi
import org.cyridex.aiart.api.services.SelfieApi
import org.cyridex.aiart.api.services.StylesApi
import org.koin.core.module.Module

/**
 * Full API module: everything in the light module, plus content, banner, styles, selfie, prompt
 * and avatar services and their remote managers.
 */
internal object ApiModuleConfig: (Module) -> Unit {

    override fun invoke(module: Module) {

        // The light module must be included so that the clients, converter factories and base
        // services are resolvable by the get() calls below.
        module.includes(apiModuleLight)
        module.apiServiceContent()

        // Each service is a single instance per Koin context. Each get() resolves its constructor
        // argument by type, so only one unqualified binding of that type may exist.
        module.single<IHtmlBannersConfigApi> { HtmlBannersConfigApi(get()) }
        module.single<ILocalizationContentApi> { LocalizationContentApi(get()) }
        module.single<IStylesApi> { StylesApi(get()) }
        module.single<ISelfieApi> { SelfieApi(get()) }
        module.single<IDynamicPromptsApi> { DynamicPromptsApi(get()) }
        module.single<IAvatarExamplesApi> { AvatarExamplesApi(get()) }
        // These two services take a Retrofit definition object instead of a lambda, because they
        // need a named client and converter.
        module.single<IAvatarStylesApi>(definition = AvatarStylesApiDefinition)
        module.single<IAvatarSmallPackStylesApi>(definition = AvatarSmallPackStylesApiDefinition)

        module.factory<IFileDownloader>(definition = FileDownloaderDefinition)

        // Managers are factories, so a new manager is built on every injection, while the services
        // they wrap stay shared.
        module.factory<IAvatarRemoteManager> { AvatarRemoteManager(get(), get(), get(), get(), get()) }
        module.factory<IFeedRemoteManager> { FeedRemoteManager(get(), get(), get()) }
        module.factory<IHtmlBannersRemoteManager> { HtmlBannersRemoteManager(get()) }
        module.factory<IStylesRemoteManager> { StylesRemoteManager(get(), get()) }
        module.factory<ISelfieRemoteManager> { SelfieRemoteManager(get()) }
        module.factory<IDynamicPromptsRemoteManager> { DynamicPromptsRemoteManager(get()) }
        module.factory<IAvatarExamplesRemoteManager> { AvatarExamplesRemoteManager(get()) }
        module.factory<IAvatarSmallPackStylesRemoteManager> { AvatarSmallPackStylesRemoteManager(get()) }
        module.factory<IAvatarStylesRemoteManager> { AvatarStylesRemoteManager(get()) }
        module.factory<IMetaKeyRequestEncryptionManager> { MetaKeyRequestEncryptionManager(get()) }
        module.factory<IContentRemoteManager> { ContentRemoteManager(get(), get()) }
    }
}
