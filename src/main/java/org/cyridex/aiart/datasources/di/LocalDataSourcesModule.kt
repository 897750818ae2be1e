/*
 * Registers Koin definitions that bind each local data source interface to its implementation, so
 * callers ask for the interface and never build the class themselves.
 * localDataSourcesModuleDependencies installs the full set: it first runs
 * localDataSourcesModuleDependenciesLight and logoLocalExamplesDataSource, then adds the rest. The
 * light function can also be installed on its own, giving a smaller graph with only the auth, date
 * and avatar pack sources. Twenty-three entries are factories, so each resolution builds a new
 * object, while the resources, files, feed and both logo sources are singles shared within the
 * container.
 */
package org.cyridex.aiart.datasources.di

import org.cyridex.aiart.datasources.sources.AppInfoLocalDataSource
import org.cyridex.aiart.datasources.sources.AuthLocalDataSource
import org.cyridex.aiart.datasources.sources.DateFormatLocalDataSource
import org.cyridex.aiart.datasources.sources.DatabaseInfoLocalDataSource
import org.cyridex.aiart.datasources.sources.DateLocalDataSource
import org.cyridex.aiart.datasources.sources.IAppInfoLocalDataSource
import org.cyridex.aiart.datasources.sources.IAuthLocalDataSource
import org.cyridex.aiart.datasources.sources.IDatabaseInfoLocalDataSource
import org.cyridex.aiart.datasources.sources.IDateFormatLocalDataSource
import org.cyridex.aiart.datasources.sources.IDateLocalDataSource
import org.cyridex.aiart.datasources.sources.IResourcesLocalDataSource
import org.cyridex.aiart.datasources.sources.ResourcesLocalDataSource
import org.cyridex.aiart.datasources.sources.feed.FeedInspireDataSource
import org.cyridex.aiart.datasources.sources.feed.IFeedInspireDataSource
import org.cyridex.aiart.datasources.sources.local.IPromptLocalDataSource
import org.cyridex.aiart.datasources.sources.local.PromptLocalDataSource
import org.cyridex.aiart.datasources.sources.local.assets.AssetsLocalDataSource
import org.cyridex.aiart.datasources.sources.local.assets.IAssetsLocalDataSource
import org.cyridex.aiart.datasources.sources.local.avatars.AvatarsPackLocalDataSource
import org.cyridex.aiart.datasources.sources.local.avatars.IAvatarsPackLocalDataSource
import org.cyridex.aiart.datasources.sources.local.avatars.examples.AvatarExamplesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.avatars.examples.IAvatarExamplesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.avatars.styles.AvatarSmallPackStylesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.avatars.styles.AvatarStylesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.avatars.styles.IAvatarSmallPackStylesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.avatars.styles.IAvatarStylesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.billing_server.BillingServerLocalDataSource
import org.cyridex.aiart.datasources.sources.local.billing_server.IBillingServerLocalDataSource
import org.cyridex.aiart.datasources.sources.local.dynamic.prompts.DynamicPromptLocalDataSource
import org.cyridex.aiart.datasources.sources.local.dynamic.prompts.IDynamicPromptLocalDataSource
import org.cyridex.aiart.datasources.sources.local.dynamic.styles.IStyleLocalDataSource
import org.cyridex.aiart.datasources.sources.local.dynamic.styles.StyleLocalDataSource
import org.cyridex.aiart.datasources.sources.local.files.FilesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.lang.ILangLocalDataSource
import org.cyridex.aiart.datasources.sources.local.lang.LangLocalDataSource
import org.cyridex.aiart.datasources.sources.local.logo.examples.ILogoExamplesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.logo.examples.ILogoLocalDataSource
import org.cyridex.aiart.datasources.sources.local.logo.examples.LogoExamplesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.logo.examples.LogoLocalDataSource
import org.cyridex.aiart.datasources.sources.local.messages.IMessageLocalDataSource
import org.cyridex.aiart.datasources.sources.local.messages.MessageLocalDataSource
import org.cyridex.aiart.datasources.sources.local.messages.favorites.IMessageFavoritesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.messages.favorites.MessageFavoritesLocalDataSource
import org.cyridex.aiart.datasources.sources.local.notification_alarm_task.INotificationAlarmTaskLocalDataSource
import org.cyridex.aiart.datasources.sources.local.notification_alarm_task.NotificationAlarmTaskLocalDataSource
import org.cyridex.aiart.datasources.sources.local.selfies.ISelfieLocalDataSource
import org.cyridex.aiart.datasources.sources.local.selfies.SelfieLocalDataSource
import org.cyridex.aiart.datasources.sources.local.tag_packs.ITagPackNegativeLocalDataSource
import org.cyridex.aiart.datasources.sources.local.tag_packs.ITagPackPositiveLocalDataSource
import org.cyridex.aiart.datasources.sources.local.tag_packs.ITagPackStyleLocalDataSource
import org.cyridex.aiart.datasources.sources.local.tag_packs.TagPackNegativeLocalDataSource
import org.cyridex.aiart.datasources.sources.local.tag_packs.TagPackPositiveLocalDataSource
import org.cyridex.aiart.datasources.sources.local.tag_packs.TagPackStyleLocalDataSource
import org.cyridex.aiart.datasources.sources.local.videos.IVideosLocalDataSource
import org.cyridex.aiart.datasources.sources.local.videos.VideoLocalDataSource
import org.koin.core.module.Module
import org.koin.dsl.binds

/**
 * Koin runs definitions lazily, only when something resolves them. Because of that, the order of
 * the helper calls and the entries below does not change what get() returns. Every collaborator
 * named in a get() call must be defined in some module loaded into the same container, or
 * resolution fails at runtime.
 */
fun Module.localDataSourcesModuleDependencies() {
    localDataSourcesModuleDependenciesLight()
    logoLocalExamplesDataSource()

    // Being a factory, each injection gets a new instance. The context argument is looked up in
    // the container, so a Context definition must be present there.
    factory<IAppInfoLocalDataSource> { AppInfoLocalDataSource(context = get()) }

    // Takes no constructor arguments, so this entry has no dependencies on other definitions.
    factory<IDatabaseInfoLocalDataSource> { DatabaseInfoLocalDataSource() }

    factory<IDateFormatLocalDataSource> { DateFormatLocalDataSource(context = get()) }

    // Named arguments pin each get() to its parameter, so reordering the constructor parameters
    // does not swap the resolved objects.
    factory<ILangLocalDataSource> { LangLocalDataSource(langPrefsDataSource = get(), stringsResourcesProvider = get()) }

    // Single, so every consumer shares one instance for the container's lifetime. The two
    // positional get() calls are resolved by the parameter types in the constructor's declaration
    // order.
    single<IResourcesLocalDataSource> { ResourcesLocalDataSource(get(), get()) }

    factory<IAssetsLocalDataSource> { AssetsLocalDataSource(assetsManager = get()) }

    // Registered under the concrete FilesLocalDataSource type and also under
    // IFilesLocalDataSource. Because it is a single, both lookups return the same object, so code
    // may inject either type.
    single { FilesLocalDataSource(get(), get()) } binds arrayOf(IFilesLocalDataSource::class)

    factory<IBillingServerLocalDataSource> { BillingServerLocalDataSource(database = get()) }

    // Needs both the database and the jsonMapper definitions to be present in the container.
    factory<IStyleLocalDataSource> { StyleLocalDataSource(database = get(), jsonMapper = get()) }

    factory<IDynamicPromptLocalDataSource> { DynamicPromptLocalDataSource(database = get()) }

    factory<IAvatarExamplesLocalDataSource> { AvatarExamplesLocalDataSource(database = get()) }

    factory<IAvatarStylesLocalDataSource> { AvatarStylesLocalDataSource(database = get()) }

    factory<IAvatarSmallPackStylesLocalDataSource> { AvatarSmallPackStylesLocalDataSource(database = get()) }

    factory<INotificationAlarmTaskLocalDataSource> { NotificationAlarmTaskLocalDataSource(database = get()) }

    factory<IPromptLocalDataSource> { PromptLocalDataSource(database = get()) }

    // Single with five positional arguments, each resolved by its constructor parameter type. If
    // two parameters share a type, both are filled from the same definition.
    single<IFeedInspireDataSource> { FeedInspireDataSource(get(), get(), get(), get(), get()) }

    factory<ISelfieLocalDataSource> { SelfieLocalDataSource(database = get()) }

    // This source and the favorites source below are each resolved from the container's database
    // and jsonMapper definitions.
    factory<IMessageLocalDataSource> { MessageLocalDataSource(jsonMapper = get(), database = get()) }
    factory<IMessageFavoritesLocalDataSource> { MessageFavoritesLocalDataSource(jsonMapper = get(), database = get()) }

    // The positive, negative and style tag pack sources take the same three collaborators:
    // database, assetsManager and jsonMapper. Any change to that shared constructor shape has to
    // be made in all three entries.
    factory<ITagPackPositiveLocalDataSource> {
        TagPackPositiveLocalDataSource(
            database = get(),
            assetsManager = get(),
            jsonMapper = get()
        )
    }

    factory<ITagPackNegativeLocalDataSource> {
        TagPackNegativeLocalDataSource(
            database = get(),
            assetsManager = get(),
            jsonMapper = get()
        )
    }

    factory<ITagPackStyleLocalDataSource> {
        TagPackStyleLocalDataSource(
            database = get(),
            assetsManager = get(),
            jsonMapper = get()
        )
    }

    // Besides the database, this source depends on a videos prefs data source, which must also be
    // defined in the container.
    factory<IVideosLocalDataSource> { VideoLocalDataSource(database = get(), videosPrefsDataSource = get()) }
}

/**
 * Can be installed without the full function to get a reduced graph. The full function also calls
 * it, so these three definitions are part of both setups.
 */
fun Module.localDataSourcesModuleDependenciesLight() {
    factory<IAuthLocalDataSource> {
        AuthLocalDataSource(
            database = get(),
            tokenStorage = get(),
            dataSourceRemoteLogger = get()
        )
    }

    // Takes no constructor arguments, so this entry pulls nothing from the container.
    factory<IDateLocalDataSource> { DateLocalDataSource() }

    // The container must define the database, both prefs data sources and the mapper before this
    // source can be resolved.
    factory<IAvatarsPackLocalDataSource> {
        AvatarsPackLocalDataSource(
            database = get(),
            avatarsPrefsDataSource = get(),
            weeklyAvatarsPrefsDataSource = get(),
            mapper = get()
        )
    }
}

/**
 * Both logo definitions are singles, so each interface resolves to one shared instance per
 * container. The examples source takes one argument and the other takes two, all resolved by
 * parameter type.
 */
fun Module.logoLocalExamplesDataSource() {
    single<ILogoExamplesLocalDataSource> { LogoExamplesLocalDataSource(get()) }
    single<ILogoLocalDataSource> { LogoLocalDataSource(get(), get()) }
}
