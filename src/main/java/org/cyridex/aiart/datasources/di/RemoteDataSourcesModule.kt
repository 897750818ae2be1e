/*
 * Registers Koin factory bindings that map each remote data source interface to its
 * implementation, filling constructor arguments from the container with get() and, for the meta
 * content source, from Koin properties with getProperty. The light function binds four sources;
 * the full function applies the light one first and then adds the rest, so applying both to one
 * module registers the light bindings twice. Because every binding is a factory, each injection
 * builds a new instance, and arguments are resolved only at that moment.
 */
package org.cyridex.aiart.datasources.di

import org.cyridex.aiart.datasources.sources.remote.AuthRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.DateRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.IAuthRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.IDateRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.ILangContentRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.IRemoteConfigDataSource
import org.cyridex.aiart.datasources.sources.remote.LangContentRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.RemoteConfigDataSource
import org.cyridex.aiart.datasources.sources.remote.avatars.AvatarsPackRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.avatars.IAvatarsPackRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.avatars.examples.AvatarExamplesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.avatars.examples.IAvatarExamplesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.avatars.small_pack_styles.AvatarSmallPackStylesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.avatars.small_pack_styles.IAvatarSmallPackStylesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.avatars.styles.AvatarStylesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.avatars.styles.IAvatarStylesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.file.FilesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.file.IFilesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.generation.GenerateRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.generation.IGenerateRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.meta.IMetaContentRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.meta.MetaContentRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.prompts.DynamicPromptRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.prompts.IDynamicPromptRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.remove_objects.IRemoveObjectsRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.remove_objects.RemoveObjectsRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.selfies.ISelfieRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.selfies.SelfieRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.styles.IStylesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.styles.StylesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.videos.IVideosRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.videos.VideosRemoteDataSource
import org.koin.core.module.Module

/**
 * Binds the auth, date, avatar pack and remote config sources. Their dependencies are looked up
 * when an instance is requested, not when this function runs, so those definitions need only be
 * present in the Koin application by then.
 */
fun Module.remoteDataSourcesModuleDependenciesLight() {
    factory<IAuthRemoteDataSource> {
        AuthRemoteDataSource(
            authRemoteManager = get(),
        )
    }

    // Unlike most sources here, this one is built from a server time storage rather than a remote
    // manager.
    factory<IDateRemoteDataSource> {
        DateRemoteDataSource(
            serverTimeStorage = get(),
        )
    }

    factory<IAvatarsPackRemoteDataSource> {
        AvatarsPackRemoteDataSource(
            remoteManager = get(),
        )
    }

    // Built only from a JSON mapper, with no remote manager.
    factory<IRemoteConfigDataSource> {
        RemoteConfigDataSource(
            jsonMapper = get(),
        )
    }
}

/**
 * Full set of remote data sources, a superset of the light set, for callers that need every
 * binding.
 */
fun Module.remoteDataSourcesModuleDependencies() {
    // Adds the four light bindings first, so the full set never has to repeat them.
    remoteDataSourcesModuleDependenciesLight()

    // Besides two container lookups, this source takes four string values read by key from Koin
    // properties when an instance is created. The properties must be loaded by that time. The app
    // version comes from the api_module_version_name key, not from a content key.
    factory<IMetaContentRemoteDataSource> {
        MetaContentRemoteDataSource(
            remoteManager = get(),
            metaKeyRequestEncryptionManager = get(),
            head = getProperty("content_head"),
            env = getProperty("content_env"),
            appName = getProperty("content_app_name"),
            appVersion = getProperty("api_module_version_name"),
        )
    }

    factory<IGenerateRemoteDataSource> {
        GenerateRemoteDataSource(
            remoteManager = get(),
        )
    }

    factory<IRemoveObjectsRemoteDataSource> {
        RemoveObjectsRemoteDataSource(
            remoteManager = get(),
        )
    }

    factory<IStylesRemoteDataSource> {
        StylesRemoteDataSource(
            remoteManager = get(),
        )
    }

    factory<ISelfieRemoteDataSource> {
        SelfieRemoteDataSource(
            remoteManager = get(),
        )
    }

    factory<IDynamicPromptRemoteDataSource> {
        DynamicPromptRemoteDataSource(
            remoteManager = get(),
        )
    }

    // Built from a downloader instead of a remote manager, so it depends on a different container
    // definition than its neighbours.
    factory<IFilesRemoteDataSource> {
        FilesRemoteDataSource(
            downloader = get(),
        )
    }

    factory<ILangContentRemoteDataSource> {
        LangContentRemoteDataSource(
            remoteManager = get(),
        )
    }

    factory<IAvatarExamplesRemoteDataSource> {
        AvatarExamplesRemoteDataSource(
            remoteManager = get(),
        )
    }

    factory<IAvatarSmallPackStylesRemoteDataSource> {
        AvatarSmallPackStylesRemoteDataSource(
            remoteManager = get(),
        )
    }

    factory<IAvatarStylesRemoteDataSource> {
        AvatarStylesRemoteDataSource(
            remoteManager = get(),
        )
    }

    // Like the other remote-manager sources, a new instance is built on each request.
    factory<IVideosRemoteDataSource> {
        VideosRemoteDataSource(
            remoteManager = get(),
        )
    }
}
