package org.cyridex.aiart.api.di

import converter.ConverterFactory
import json.JsonMapper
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
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

private const val CONTENT_TYPE_JSON = "application/json"
/**
 * Retrofit.Builder.build throws without a base URL, and baseUrl throws unless the URL's path ends
 * in "/", so every service gets this value.
 */
private const val DEFAULT_BASE_URL = "https://localhost/"

// A new module instance is built on every access.
val apiModule: Module
    get() = module {
        // Koin resolves definitions lazily, so the order of these calls does not matter; a
        // dependency only has to be registered somewhere by the time it is first requested.
        jsonAndJsonConverterFactories()
        mainOkHttpClients()
        apiServiceAiFeed()
        apiServiceAiAvatars()
        apiServiceRemoveObjects()
        apiServiceGeneration()
        apiServiceChatGeneration()
        apiServiceUpscale2Image()
        apiServiceContent()
        apiBaseDependencies()
    }

/**
 * Same services as apiModule, but without apiBaseDependencies. InterceptorProvider and the remote
 * managers must then come from another loaded module, or building any HTTP client here fails at
 * first get.
 */
val apiModuleLight: Module
    get() = module {
        jsonAndJsonConverterFactories()
        mainOkHttpClients()
        apiServiceAiFeed()
        apiServiceAiAvatars()
        apiServiceRemoveObjects()
        apiServiceGeneration()
        apiServiceChatGeneration()
        apiServiceUpscale2Image()
        apiServiceContent()
    }

private fun Module.apiBaseDependencies() {
    single<ICryptography> { CryptographyImpl() }
    single<ITokenStorage> { TokenStorageImpl(androidApplication()) }
    single<IServerTimeStorage> { ServerTimeStorageImpl(androidApplication()) }

    // All four constructor arguments are resolved by type, so each must have exactly one
    // unqualified binding.
    single<InterceptorProvider> { InterceptorProviderImpl(get(), get(), get(), get()) }
    single<IFirebaseTokenProvider> { FirebaseTokenProviderImpl(get(), get()) }
    single {
        TokenUpdateController(
            authRemoteManager = get(),
            cryptography = get(),
            firebaseTokenProvider = get(),
            tokenStorage = get(),
            subscriptionRemoteManager = get(),
            userRemoteManager = get(),
        )
    }

    single<IAuthRemoteManager> { AuthRemoteManagerImpl(get(), get(), get(), get(), get(), get()) }
    single<IGenerationRemoteManager> { GenerationRemoteManagerImpl(get(), get(), get(), get(), get(), get()) }
    single<IRemoveObjectsRemoteManager> { RemoveObjectsRemoteManagerImpl(get(), get(), get(), get(), get(), get()) }
}

private fun Module.jsonAndJsonConverterFactories() {
    single<JsonMapper> {
        JsonMapper()
    }

    // factory, not single: each get builds a new JsonConverterFactory around the shared JsonMapper
    // singleton.
    factory<ConverterFactory>(named(JsonConverterFactoryType.DEFAULT)) {
        JsonConverterFactory(mapper = get())
    }

    // Built from a copy of the shared mapper with maybeAbsentMode switched to EXPLICIT_NULLS. Only
    // services that ask for this qualifier get that mode; the others keep the DEFAULT mapper.
    factory<ConverterFactory>(named(JsonConverterFactoryType.EXPLICIT_NULLS)) {
        JsonConverterFactory(
            mapper = get<JsonMapper>().copy(
                maybeAbsentMode = MaybeAbsentSerialization.EXPLICIT_NULLS,
            )
        )
    }
}

private fun Module.mainOkHttpClients() {
    // OkHttp runs application interceptors in the order they are added: common, then
    // default-request, then refresher, which sits closest to the network. Reordering changes what
    // each interceptor sees on the request and the response.
    single<OkHttpClient>(named("CLIENT_HTTP_MAIN")) {
        OkHttpClient.Builder()
            .addInterceptor(get<InterceptorProvider>().provideCommonInterceptor())
            .addInterceptor(get<InterceptorProvider>().provideDefaultRequestInterceptor())
            .addInterceptor(get<InterceptorProvider>().provideRefresherInterceptor())
            .build()
    }

    // Gets only the common interceptor, so requests through this client carry no default-request
    // or refresher handling.
    single<OkHttpClient>(named("CLIENT_HTTP_META")) {
        OkHttpClient.Builder()
            .addInterceptor(get<InterceptorProvider>().provideCommonInterceptor())
            .build()
    }

    single<OkHttpClient>(named("CLIENT_DOWNLOAD_FILES")) {
        OkHttpClient.Builder()
            .addInterceptor(get<InterceptorProvider>().provideCommonInterceptor())
            .build()
    }

    single<OkHttpClient>(named("CLIENT_HTML_BANNERS")) {
        OkHttpClient.Builder()
            .addInterceptor(get<InterceptorProvider>().provideCommonInterceptor())
            .build()
    }

    // Gets common and default-request interceptors but no refresher.
    single<OkHttpClient>(named("CLIENT_HTTP_DYNAMIC_STYLES")) {
        OkHttpClient.Builder()
            .addInterceptor(get<InterceptorProvider>().provideCommonInterceptor())
            .addInterceptor(get<InterceptorProvider>().provideDefaultRequestInterceptor())
            .build()
    }

    single<OkHttpClient>(named("CLIENT_HTTP_DYNAMIC_PROMPTS")) {
        OkHttpClient.Builder()
            .addInterceptor(get<InterceptorProvider>().provideCommonInterceptor())
            .addInterceptor(get<InterceptorProvider>().provideDefaultRequestInterceptor())
            .build()
    }

    // Same interceptor chain and order as CLIENT_HTTP_MAIN, kept as a separate instance under its
    // own qualifier.
    single<OkHttpClient>(named("CLIENT_HTTP_SELFIES")) {
        OkHttpClient.Builder()
            .addInterceptor(get<InterceptorProvider>().provideCommonInterceptor())
            .addInterceptor(get<InterceptorProvider>().provideDefaultRequestInterceptor())
            .addInterceptor(get<InterceptorProvider>().provideRefresherInterceptor())
            .build()
    }

    single<OkHttpClient>(named("CLIENT_HTTP_AVATAR_EXAMPLES")) {
        OkHttpClient.Builder()
            .addInterceptor(get<InterceptorProvider>().provideCommonInterceptor())
            .build()
    }

    single<OkHttpClient>(named("CLIENT_HTTP_AVATAR_EXAMPLES_STYLES")) {
        OkHttpClient.Builder()
            .addInterceptor(get<InterceptorProvider>().provideCommonInterceptor())
            .addInterceptor(get<InterceptorProvider>().provideDefaultRequestInterceptor())
            .build()
    }
}

private fun Module.apiServiceAiFeed() {
    single<AiFeedApi> {
        Retrofit.Builder()
            .baseUrl(DEFAULT_BASE_URL)
            .client(get<OkHttpClient>(named("CLIENT_HTTP_MAIN")))
            .addConverterFactory(
                get<ConverterFactory>(named(JsonConverterFactoryType.DEFAULT)).factory
            )
            .client(get<OkHttpClient>(named("CLIENT_HTTP_MAIN")))
            .build()
            .create(AiFeedApi::class.java)
    }
}

private fun Module.apiServiceContent() {
    // Uses CLIENT_HTTP_META, which has only the common interceptor, unlike the services on
    // CLIENT_HTTP_MAIN.
    single<IMetaContentApi> {
        Retrofit.Builder()
            .baseUrl(DEFAULT_BASE_URL)
            .client(get<OkHttpClient>(named("CLIENT_HTTP_META")))
            .addConverterFactory(
                get<ConverterFactory>(named(JsonConverterFactoryType.DEFAULT)).factory
            )
            .build()
            .create(IMetaContentApi::class.java)
    }
}

private fun Module.apiServiceAiAvatars() {
    single<AiAvatarsApi> {
        Retrofit.Builder()
            .baseUrl(DEFAULT_BASE_URL)
            .client(get<OkHttpClient>(named("CLIENT_HTTP_MAIN")))
            .addConverterFactory(
                get<ConverterFactory>(named(JsonConverterFactoryType.DEFAULT)).factory
            )
            .client(get<OkHttpClient>(named("CLIENT_HTTP_MAIN")))
            .build()
            .create(AiAvatarsApi::class.java)
    }
}

private fun Module.apiServiceRemoveObjects() {
    single<AiRemoveObjectsApi> {
        // ArrowCallAdapterFactory is added only for remove-objects, generation, chat generation
        // and upscale, so only those interfaces can declare the return types that adapter handles.
        Retrofit.Builder()
            .baseUrl(DEFAULT_BASE_URL)
            .client(get<OkHttpClient>(named("CLIENT_HTTP_MAIN")))
            .addCallAdapterFactory(ArrowCallAdapterFactory())
            .addConverterFactory(
                get<ConverterFactory>(named(JsonConverterFactoryType.DEFAULT)).factory
            )
            .build()
            .create(AiRemoveObjectsApi::class.java)
    }
}

private fun Module.apiServiceGeneration() {
    single<AiGenerationApi> {
        // Generation, chat generation and upscale serialize with EXPLICIT_NULLS. Feed, avatars,
        // remove-objects and meta content use DEFAULT.
        Retrofit.Builder()
            .baseUrl(DEFAULT_BASE_URL)
            .client(get<OkHttpClient>(named("CLIENT_HTTP_MAIN")))
            .addCallAdapterFactory(ArrowCallAdapterFactory())
            .addConverterFactory(
                get<ConverterFactory>(named(JsonConverterFactoryType.EXPLICIT_NULLS)).factory
            )
            .build()
            .create(AiGenerationApi::class.java)
    }
}

private fun Module.apiServiceChatGeneration() {
    single<ChatGenerationApi> {
        Retrofit.Builder()
            .baseUrl(DEFAULT_BASE_URL)
            .client(get<OkHttpClient>(named("CLIENT_HTTP_MAIN")))
            .addCallAdapterFactory(ArrowCallAdapterFactory())
            .addConverterFactory(
                get<ConverterFactory>(named(JsonConverterFactoryType.EXPLICIT_NULLS)).factory,
            )
            .client(get<OkHttpClient>(named("CLIENT_HTTP_MAIN")))
            .build()
            .create(ChatGenerationApi::class.java)
    }
}

private fun Module.apiServiceUpscale2Image() {
    single<Upscale2ImageApi> {
        Retrofit.Builder()
            .baseUrl(DEFAULT_BASE_URL)
            .client(get<OkHttpClient>(named("CLIENT_HTTP_MAIN")))
            .addCallAdapterFactory(ArrowCallAdapterFactory())
            .addConverterFactory(
                get<ConverterFactory>(named(JsonConverterFactoryType.EXPLICIT_NULLS)).factory,
            )
            .build()
            .create(Upscale2ImageApi::class.java)
    }
}
