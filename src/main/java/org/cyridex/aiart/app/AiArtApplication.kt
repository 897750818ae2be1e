/*
 * Application entry point that sets up Firebase, a Coil image loader able to decode video frames,
 * and a Koin dependency graph chosen per process. The light process gets a reduced graph and skips
 * the app initializer. Any other process gets the full graph and then runs
 * IAppInitializer.onCreate, which must follow startKoin because it is resolved from that graph.
 * Graph properties come from a fixed map whose base URLs can be rewritten from a system property.
 * WorkManager reads its configuration from this class, with workers built through Koin.
 */
package org.cyridex.aiart.app

import coil.decode.VideoFrameDecoder
import android.app.Application
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import coil.Coil
import coil.ImageLoader
import logging.LoggerHolder
import org.cyridex.aiart.analytics.di.analyticsModule
import org.cyridex.aiart.analytics.di.analyticsTrackingModule
import org.cyridex.aiart.app.analytics.di.analyticsAppModule
import org.cyridex.aiart.app.di.appModule
import org.cyridex.aiart.app.di.initializerModule
import org.cyridex.aiart.app.di.loggersModule
import org.cyridex.aiart.app.di.providersModule
import org.cyridex.aiart.app.di.viewModelsModule
import org.cyridex.aiart.app.di.workersModule
import org.cyridex.aiart.app.di.domain.domainModule
import org.cyridex.aiart.app.utils.IAppInitializer
import org.cyridex.aiart.gdpr.di.gdprModule
import org.cyridex.aiart.html.banner.di.htmlBannerModule
import org.cyridex.aiart.input_prompt.di.inputPromptModule
import org.cyridex.aiart.logo_generator.di.logoGeneratorModule
import org.cyridex.aiart.presentation.common_dialogs.di.commonDialogsModule
import org.cyridex.aiart.presentation.core.di.sharedControlModule
import org.cyridex.aiart.presentation.features.tutorials.di.tutorialsModule
import org.cyridex.aiart.presentation.features.avatars.di.avatarsModule
import org.cyridex.aiart.presentation.features.babymaker.di.babyMakerModule
import org.cyridex.aiart.presentation.features.banners.di.bannersModule
import org.cyridex.aiart.presentation.features.favorites.di.generationFavoritesModule
import org.cyridex.aiart.presentation.features.generation_chat.di.generationChatModule
import org.cyridex.aiart.presentation.features.generation_result.di.generateResultModule
import org.cyridex.aiart.presentation.features.image_editor.di.imageEditorModule
import org.cyridex.aiart.presentation.features.video_editor.di.videoModule
import org.cyridex.aiart.presentation.features.image_remove_objects.di.imageRemoveObjectsModule
import org.cyridex.aiart.presentation.features.inspire.di.inspireModule
import org.cyridex.aiart.presentation.features.main.di.mainScreenModule
import org.cyridex.aiart.presentation.features.onboarding.di.onboardingModule
import org.cyridex.aiart.presentation.features.photo.roll.di.photosModule
import org.cyridex.aiart.presentation.features.questionnaire.di.questionnaireModule
import org.cyridex.aiart.presentation.features.selfie.di.selfieModule
import org.cyridex.aiart.presentation.features.settings.di.settingsModule
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.startKoin
import com.google.firebase.FirebaseApp

/**
 * Configuration.Provider makes WorkManager take workManagerConfiguration from here, and
 * KoinComponent lets get() resolve from the global Koin context started in onCreate.
 */
class AiArtApplication : Application(), Configuration.Provider, KoinComponent {

    override fun onCreate() {
        super.onCreate()

        setupLogging()

        // Read once and compared with PROCESS_LIGHT to pick the graph below.
        val processName = getProcessName()
        LoggerHolder.logger.i()

        // Firebase and the image loader are set up in every process, before the process-specific
        // branch.
        FirebaseApp.initializeApp(this)
        // VideoFrameDecoder lets image requests that point at video files render a single frame.
        Coil.setImageLoader(
            ImageLoader.Builder(this)
                .components { add(VideoFrameDecoder.Factory()) }
                .build()
        )

        // Only an exact match with PROCESS_LIGHT takes the reduced graph; every other process
        // name, including the main process, takes the full one.
        when (processName) {
            PROCESS_LIGHT -> {
                startLightKoinGraph()
            }

            else -> {
                startKoinGraph()

                // initializerModule is loaded only in the full graph, so this call has to stay in
                // this branch and after startKoin.
                get<IAppInitializer>().onCreate(this)
            }
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)


        val processName = getProcessName()
        if (processName == PROCESS_LIGHT) return


        // Passes the system's trim level to Coil's memory cache, if the loader has one, so cached
        // bitmaps can be released under memory pressure.
        Coil.imageLoader(this).memoryCache?.trimMemory(level)
    }

    override val workManagerConfiguration: Configuration
        get() {
            // DelegatingWorkerFactory asks each added factory in turn. With KoinWorkerFactory
            // added, workers get their dependencies from Koin, so a Koin graph that includes
            // workersModule must be running before WorkManager builds a worker. Both graphs
            // include workersModule.
            val myFactory = DelegatingWorkerFactory().apply {
                addFactory(KoinWorkerFactory())
            }
            return Configuration.Builder()
                .setWorkerFactory(myFactory)
                .build()
        }


    private fun setupLogging() {
    }

    private fun startKoinGraph() {
        startKoin {
            androidContext(this@AiArtApplication)
            // Modules read these values by key at resolution time, so both graphs share the same
            // property set.
            properties(getBuildConfigApiProperties())
            // The light graph below is a subset of this list; a new dependency of workersModule or
            // loggersModule must be added there too, or the light process fails to resolve it.
            modules(
                htmlBannerModule,

                providersModule,

                appModule,

                gdprModule,
                analyticsModule,
                analyticsAppModule,
                analyticsTrackingModule,
                initializerModule,
                workersModule,

                domainModule,

                loggersModule,
                mainScreenModule,
                viewModelsModule,

                onboardingModule,
                bannersModule,
                inspireModule,
                photosModule,
                questionnaireModule,
                avatarsModule,
                selfieModule,
                babyMakerModule,
                logoGeneratorModule,
                imageRemoveObjectsModule,
                settingsModule,
                generationChatModule,
                generateResultModule,
                generationFavoritesModule,
                inputPromptModule,
                imageEditorModule,
                videoModule,
                sharedControlModule,
                commonDialogsModule,
                tutorialsModule,
            )
        }
    }

    /**
     * Reduced graph for the light process: it must hold everything that workersModule and
     * loggersModule need (the app, analytics and domain graphs), without the screens' modules.
     */
    private fun startLightKoinGraph() {
        startKoin {
            androidContext(this@AiArtApplication)
            properties(getBuildConfigApiProperties())
            modules(
                htmlBannerModule,
                providersModule,
                appModule,
                analyticsModule,
                analyticsTrackingModule,
                domainModule,
                workersModule,
                loggersModule,
            )
        }
    }


    /**
     * Built anew on each call. Without the system property set, withStubBaseUrls returns this map
     * unchanged.
     */
    private fun getBuildConfigApiProperties() = buildMap {
        put("api_module_version_name", "3.27.0")
        put("application_id", "ai.generated.art.maker.image.picture.photo.generator.painting")

        put("generation_art_base_url", "https://dream-api.example/")
        put("generation_avatars_base_url", "https://art-avatars.example/")
        put("generation_new_art_base_url", "https://img-gen-prod.example/")

        put("html_banners_base_url", "https://banners.example/ai_art_android/conf/release/banners/")

        // A PEM-framed public key kept on one line, with no line breaks between the markers.
        put(
            "content_head",
            "-----BEGIN PUBLIC KEY-----MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDAcPOidxpNZpuF860dTy5NITWV/7T5y7hP4MiU+Z6lDSvp3BZ5jI/ZvnKmuW/bmY4hUTMDe/a9pT9U4HOTsrQqSNwlqwPzNYpNJGA4t6mhZZliyq+y2OE0Iw4DscMQzHEoupRm4OKLap3NXXIWjST6eMBtzfWeBiFkRkdh/4DNxwIDAQAB-----END PUBLIC KEY-----"
        )
        put("content_env", "release")
        put("content_base_url", "https://content.example/cms-app-api/v2/")
        put("content_app_name", "YOUR_CONTENT_APP_NAME")

        put("header_routing", "")
    }.withStubBaseUrls(System.getProperty(STUB_URL_PROPERTY))

    /**
     * With the stand-in server's address set, every base URL points at it instead, keeping its
     * host name as the first path segment: https://name.example/path becomes stubUrl/name/path
     * (always with the slash after the name, which Retrofit needs at the end of a base URL).
     */
    private fun Map<String, String>.withStubBaseUrls(stubUrl: String?): Map<String, String> =
        if (stubUrl == null) this else mapValues { (key, url) ->
            if (key.endsWith("_base_url")) url.replace(Regex("^https://([^./]+)[^/]*/?"), "${stubUrl.trimEnd('/')}/$1/") else url
        }

    companion object {
        /**
         * Compared by exact string equality with getProcessName(), so it must match the full
         * process name the system reports, package prefix included.
         */
        private const val PROCESS_LIGHT = "ai.generated.art.maker.image.picture.photo.generator.painting:light"

        /** System property with the stand-in server's address (stubs/), set by tests and the README's start. */
        const val STUB_URL_PROPERTY = "aiart.stub.url"
    }
}
