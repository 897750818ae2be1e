/*
 * Registers the network layer's Koin bindings in Module extension functions, which the config
 * classes behind apiModule and apiModuleLight apply to their modules. Base dependencies are
 * singletons, while the three remote managers are factories, so each injection gets a new manager.
 * Several bindings share one type (OkHttpClient, Converter.Factory), so they are told apart by
 * named qualifiers, and a consumer must ask with the same qualifier. Koin resolves definitions
 * lazily on first get, so the order of registration calls does not limit which definitions may get
 * which.
 */
package org.cyridex.aiart.api.di

import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.cyridex.aiart.api.IFirebaseTokenProvider
import org.cyridex.aiart.api.InterceptorProvider
import org.cyridex.aiart.api.managers.IAuthRemoteManager
import org.cyridex.aiart.api.managers.IGenerationRemoteManager
import org.cyridex.aiart.api.managers.IRemoveObjectsRemoteManager
import org.cyridex.aiart.api.services.AiAvatarsApi
import org.cyridex.aiart.api.services.AiFeedApi
import org.cyridex.aiart.api.services.AiGenerationApi
import org.cyridex.aiart.api.services.AiRemoveObjectsApi
import org.cyridex.aiart.api.services.ChatGenerationApi
import org.cyridex.aiart.api.services.IMetaContentApi
import org.cyridex.aiart.api.services.Upscale2ImageApi
import org.cyridex.aiart.api.utils.ICryptography
import org.cyridex.aiart.api.utils.IServerTimeStorage
import org.cyridex.aiart.api.utils.ITokenStorage
import org.cyridex.aiart.api.utils.TokenUpdateController
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Converter

// A new module instance is built on every access.
val apiModule: Module
    get() = module { ApiModuleConfig(this) }

/**
 * Base dependencies, the HTTP clients, the generation-related services and the JSON converters;
 * apiModule adds content, banner, styles, selfie, prompt and avatar services to it.
 */
val apiModuleLight: Module
    get() = module { ApiModuleLightConfig(this) }

/**
 * Storage, cryptography, interceptors, the Firebase token provider and the token update controller
 * are each single, so every consumer in one Koin container shares one instance, which is created
 * on first request.
 */
internal fun Module.apiBaseDependencies() {
    single<ICryptography>(definition = CryptographyDefinition)
    single<ITokenStorage>(definition = TokenStorageDefinition)
    single<IServerTimeStorage>(definition = ServerTimeStorageDefinition)

    single<InterceptorProvider>(definition = InterceptorProviderDefinition)
    single<IFirebaseTokenProvider>(definition = FirebaseTokenProviderDefinition)
    single<TokenUpdateController>(definition = TokenUpdateControllerDefinition)

    // Factories build a new manager on each resolution, so a manager instance is not shared
    // between the classes that inject it.
    factory<IAuthRemoteManager>(definition = AuthRemoteManagerDefinition)
    factory<IGenerationRemoteManager>(definition = GenerationRemoteManagerDefinition)
    factory<IRemoveObjectsRemoteManager>(definition = RemoveObjectsRemoteManagerDefinition)
}

/**
 * Both converter factories are bound to Converter.Factory, so an unqualified get finds no match
 * here. Callers must pass JsonConverterFactoryType.DEFAULT or EXPLICIT_NULLS.
 */
internal fun Module.jsonAndJsonConverterFactories() {
    // This one Json singleton backs the DEFAULT converter factory.
    single<Json>(definition = JsonMapperFactory)

    // factory, not single: each get builds a new converter factory around the shared Json.
    factory<Converter.Factory>(named(JsonConverterFactoryType.DEFAULT), definition = JsonConverterFactory)

    // Built with its own Json whose explicitNulls is on; only services that ask for this
    // qualifier get that mode.
    factory<Converter.Factory>(
        named(JsonConverterFactoryType.EXPLICIT_NULLS),
        definition = JsonWithDefaultsConverterFactory,
    )
}

/**
 * All nine clients are single and bound under distinct OkHttpClientType names. No client is bound
 * without a name, so an injection that omits the qualifier finds no OkHttpClient in this set.
 */
internal fun Module.mainOkHttpClients() {
    single<OkHttpClient>(named(OkHttpClientType.CLIENT_HTTP_MAIN), definition = HttpMainClient)
    single<OkHttpClient>(named(OkHttpClientType.CLIENT_HTTP_META), definition = HttpMetaClient)
    single<OkHttpClient>(named(OkHttpClientType.CLIENT_DOWNLOAD_FILES), definition = DownloadFilesClient)
    single<OkHttpClient>(named(OkHttpClientType.CLIENT_HTML_BANNERS), definition = HtmlBannersClient)
    single<OkHttpClient>(named(OkHttpClientType.CLIENT_HTTP_DYNAMIC_STYLES), definition = HttpDynamicStylesClient)
    single<OkHttpClient>(named(OkHttpClientType.CLIENT_HTTP_DYNAMIC_PROMPTS), definition = HttpDynamicPromptsClient)
    single<OkHttpClient>(named(OkHttpClientType.CLIENT_HTTP_SELFIES), definition = HttpSelfiesClient)
    single<OkHttpClient>(named(OkHttpClientType.CLIENT_HTTP_AVATAR_EXAMPLES), definition = HttpAvatarExamplesClient)
    single<OkHttpClient>(
        named(OkHttpClientType.CLIENT_HTTP_AVATAR_EXAMPLES_STYLES),
        definition = HttpAvatarExamplesStylesClient,
    )
}

/**
 * Each service below is single, so one instance serves the whole container.
 */
internal fun Module.apiServiceAiFeed() {
    single<AiFeedApi>(definition = ApiServiceAiFeed)
}

// Uses CLIENT_HTTP_META, unlike the services on CLIENT_HTTP_MAIN.
internal fun Module.apiServiceContent() {
    single<IMetaContentApi>(definition = ApiServiceContent)
}

internal fun Module.apiServiceAiAvatars() {
    single<AiAvatarsApi>(definition = AiAvatarsApiDefinition)
}

internal fun Module.apiServiceRemoveObjects() {
    single<AiRemoveObjectsApi>(definition = ApiServiceRemoveObjects)
}

/**
 * The generation, chat generation and upscale services are kept in separate functions, so each
 * config can install only the ones it needs.
 */
internal fun Module.apiServiceGeneration() {
    single<AiGenerationApi>(definition = ApiServiceGeneration)
}

internal fun Module.apiServiceChatGeneration() {
    single<ChatGenerationApi>(definition = ApiServiceChatGeneration)
}

internal fun Module.apiServiceUpscale2Image() {
    single<Upscale2ImageApi>(definition = ApiServiceUpscale2Image)
}
