/*
 * Registers the networking layer with Koin. Both modules run the same private builder extensions,
 * which register cryptography, token and server-time storage, the interceptor provider, the token
 * controller, the AI art and AI avatars Retrofit services, and the JSON setup. apiModule adds four
 * more named OkHttp clients, three more Retrofit services, their remote managers and an image
 * downloader. Base URLs, the version name, the application id and header routing are read as Koin
 * properties when each single is first resolved; a missing key makes that resolve fail.
 */
package org.cyridex.aiart.api

import retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import okhttp3.MediaType.Companion.toMediaType
import org.cyridex.aiart.api.di.JsonConverterFactoryType
import org.cyridex.aiart.api.downloader.IImageDownloader
import org.cyridex.aiart.api.downloader.ImageDownloader
import org.cyridex.aiart.api.model.LangData
import org.cyridex.aiart.api.serializer.LangDataSerializer
import org.cyridex.aiart.api.serializer.PeriodSerializer
import org.cyridex.aiart.api.serializer.ServerDateSerializer
import org.cyridex.aiart.api.services.DynamicStylesApi
import org.cyridex.aiart.api.services.IHtmlBannersConfigApi
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import java.time.Period
import java.util.Date
import org.cyridex.aiart.api.utils.ICryptography
import org.cyridex.aiart.api.utils.CryptographyImpl

private const val CONTENT_TYPE_JSON = "application/json"

val apiModule = module {
    apiBaseDependencies()
    mainOkHttpClients()

    // Each extra client is built by its own strategy class from the one shared
    // InterceptorProvider. The qualifier is how the Retrofit singles below pick their client.
    single(named(OkHttpClientType.CLIENT_CAPI)) {
        ClientBuildStrategyCapi(interceptorProvider = get()).build()
    }
    single(named(OkHttpClientType.CLIENT_HTML_BANNERS)) {
        ClientBuildStrategyHtmlBanners(interceptorProvider = get()).build()
    }
    single(named(OkHttpClientType.CLIENT_DYNAMIC_STYLES)) {
        ClientBuildStrategyDynamicStyles(interceptorProvider = get()).build()
    }
    single(named(OkHttpClientType.CLIENT_DOWNLOAD_IMAGES)) {
        ClientBuildStrategyDownloadImage(interceptorProvider = get()).build()
    }

    apiServiceAiArt()
    apiServiceAiAvatars()

    jsonAndJsonConverterFactories()

    // All three services use the DEFAULT converter factory, so they decode with the shared Json
    // and its contextual serializers.
    single<CapiApi> {
        Retrofit.Builder().apply {
            baseUrl(getProperty<String>("capi_base_url"))
            addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
            client(get(named(OkHttpClientType.CLIENT_CAPI)))
        }.build().create(CapiApi::class.java)
    }

    single<IHtmlBannersConfigApi> {
        Retrofit.Builder().apply {
            baseUrl(getProperty<String>("html_banners_base_url"))
            addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
            client(get(named(OkHttpClientType.CLIENT_HTML_BANNERS)))
        }.build().create(IHtmlBannersConfigApi::class.java)
    }

    single<DynamicStylesApi> {
        Retrofit.Builder().apply {
            baseUrl(getProperty<String>("dynamic_styles_base_url"))
            addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
            client(get(named(OkHttpClientType.CLIENT_DYNAMIC_STYLES)))
        }.build().create(DynamicStylesApi::class.java)
    }

    // The middle argument comes from the "application_id" property; the other two are resolved by
    // type.
    single<CapiRemoteManager> { CapiRemoteManager(get(), getProperty("application_id"), get()) }
    single<HtmlBannersRemoteManager> { HtmlBannersRemoteManager(get(), get()) }
    single<DynamicStylesRemoteManager> { DynamicStylesRemoteManager(get(), get()) }
    single<IImageDownloader> {
        ImageDownloader(okHttpClient = get(named(OkHttpClientType.CLIENT_DOWNLOAD_IMAGES)))
    }
}

/**
 * Only the shared core is registered here. CapiApi, the banner and style services, their remote
 * managers and IImageDownloader cannot be resolved when this is the only module loaded.
 */
val apiModuleLight = module {
    apiBaseDependencies()
    mainOkHttpClients()
    apiServiceAiArt()
    apiServiceAiAvatars()
    jsonAndJsonConverterFactories()
}

private fun Module.apiBaseDependencies() {
    single<ICryptography> { CryptographyImpl() }
    // Both storages use androidContext(), so Koin must be started with an Android context.
    single<TokenStorage> { TokenStorageImpl(androidContext(), get()) }
    single<ServerTimeStorage> { ServerTimeStorageImpl(context = androidContext(), get()) }
    // The two URLs in the container are the same properties the AI services below use as base
    // URLs, and they are paired with the header_routing value. The error logger is resolved from
    // the graph, not created here.
    single<InterceptorProvider> {
        InterceptorProvider(
            clientVersionName = getProperty("api_module_version_name"),
            tokenStorage = get<TokenStorage>(),
            serverTimeStorage = get<ServerTimeStorage>(),
            errorLogger = get<FirebaseResponseErrorLogger>(),
            containerAi = InterceptorProvider.BaseUrlsContainer(
                urls = listOf(
                    getProperty("generation_art_base_url"),
                    getProperty("generation_avatars_base_url"),
                ),
                headerRouting = getProperty("header_routing"),
            ),
        )
    }
    single<TokenUpdateController> { TokenUpdateController(get(), get()) }
    single<RemoteManager> {
        RemoteManager(
            tokenUpdateController = get(),
            aiArtService = get(),
            aiAvatars = get(),
        )
    }
}

/**
 * Both AI services use the CLIENT_HTTP_MAIN client, so mainOkHttpClients must also run for the
 * same graph.
 */
private fun Module.apiServiceAiAvatars() {
    single<AiAvatarsAPI> {
        Retrofit.Builder().apply {
            baseUrl(getProperty<String>("generation_avatars_base_url"))
            addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
            client(get(named(OkHttpClientType.CLIENT_HTTP_MAIN)))
        }.build().create(AiAvatarsAPI::class.java)
    }
}

private fun Module.apiServiceAiArt() {
    single<AiArtAPI> {
        Retrofit.Builder().apply {
            baseUrl(getProperty<String>("generation_art_base_url"))
            addConverterFactory(get(named(JsonConverterFactoryType.DEFAULT)))
            client(get(named(OkHttpClientType.CLIENT_HTTP_MAIN)))
        }.build().create(AiArtAPI::class.java)
    }
}

private fun Module.jsonAndJsonConverterFactories() {

    // With coerceInputValues, a null or unknown enum value for a non-nullable property that has a
    // default decodes as that default. With explicitNulls off, null properties are left out when
    // encoding, and missing nullable fields decode as null. The contextual entries are used for
    // Date, LangData and Period fields marked @Contextual.
    single<Json> {
        Json {
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
            explicitNulls = false
            serializersModule = SerializersModule {
                contextual(Date::class, ServerDateSerializer())
                contextual(LangData::class, LangDataSerializer())
                contextual(Period::class, PeriodSerializer())
            }
        }
    }

    // As a factory, each get creates a new converter factory, but every one wraps the same
    // singleton Json.
    factory(named(JsonConverterFactoryType.DEFAULT)) {
        get<Json>().asConverterFactory(CONTENT_TYPE_JSON.toMediaType())
    }

    // This builds a fresh Json on each get and has no serializers module, so @Contextual Date,
    // LangData or Period fields cannot be handled through this factory. Null properties are
    // written out explicitly.
    factory(named(JsonConverterFactoryType.EXPLICIT_NULLS)) {
        Json {
            isLenient = true
            ignoreUnknownKeys = true
            coerceInputValues = true
            explicitNulls = true
        }.asConverterFactory(CONTENT_TYPE_JSON.toMediaType())
    }
}

private fun Module.mainOkHttpClients() {
    single(named(OkHttpClientType.CLIENT_HTTP_MAIN)) {
        ClientBuildStrategyHttp2(interceptorProvider = get()).build()
    }
}
