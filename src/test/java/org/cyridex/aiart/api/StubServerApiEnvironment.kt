/*
 * Gives the network tests one place to bring up the server, the default FirebaseApp and a Koin
 * graph, and to take them down again. start must run before server or koin are read, because both
 * are lateinit and are only set there. The graph's base-URL properties are built from server.url,
 * so the server is started before Koin. stop undoes the work with Koin first and the server
 * second. loggedErrors keeps what was logged across the whole run, and success unwraps a result
 * for an assertion.
 */
package org.cyridex.aiart.api

import android.app.Application
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import java.io.File
import java.util.Base64
import org.cyridex.aiart.api.di.apiModule
import org.cyridex.aiart.api.managers.IRemoteErrorManager
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.utils.ICryptography
import org.cyridex.aiart.datasources.managers.RemoteErrorManager
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/**
 * For Robolectric tests of the network part: starts the stand-in server and Koin with the app's api
 * module, its base-URL properties pointed at the server (as AiArtApplication does when aiart.stub.url
 * is set), and the few bindings the app makes elsewhere.
 */
class StubServerApiEnvironment {

    lateinit var server: StubServer
        private set
    lateinit var koin: Koin
        private set

    /** What the managers handed to the response error logger. */
    val loggedErrors: MutableList<Throwable> = mutableListOf()

    fun start() {
        server = StubServer.start()
        val app: Application = RuntimeEnvironment.getApplication()
        // The token provider reads firebaseUser.app, i.e. the default FirebaseApp.
        if (FirebaseApp.getApps(app).isEmpty()) {
            // Runs only when no FirebaseApp exists yet, so a second start in the same process does
            // not try to initialise the default app again.
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder()
                    .setApplicationId("1:000000000000:android:0000000000000000")
                    .setApiKey("local-api-key")
                    .setProjectId("local-project")
                    .build(),
            )
        }
        // startKoin sets the global context, and Koin refuses a second start while one is running,
        // so stop must come before start is called again.
        koin = startKoin {
            androidContext(app)
            // Every service URL shares the one server.url, differs only by its path prefix and
            // ends in a slash; header_routing is left empty.
            properties(
                mapOf(
                    "api_module_version_name" to "3.27.0",
                    "generation_art_base_url" to "${server.url}/dream-api/",
                    "generation_avatars_base_url" to "${server.url}/art-avatars/",
                    "generation_new_art_base_url" to "${server.url}/img-gen-prod/",
                    "html_banners_base_url" to "${server.url}/banners/ai_art_android/conf/release/banners/",
                    "content_base_url" to "${server.url}/content/cms-app-api/v2/",
                    "header_routing" to "",
                ),
            )
            modules(
                apiModule,
                module {
                    // Bound by the data-source module in the app.
                    factory<IRemoteErrorManager> { RemoteErrorManager(get()) }
                    // In the app this logger forwards to Crashlytics.
                    single<IResponseErrorLogger> { IResponseErrorLogger { loggedErrors.add(it) } }
                    // Robolectric has no AndroidKeyStore, where CryptographyImpl keeps its keys.
                    single<ICryptography> { PlainCryptography() }
                },
            )
        }.koin
    }

    /**
     * Assumes start ran, because reading the uninitialised lateinit server would throw; Koin stops
     * first, so nothing resolved afterwards points at a stopped server.
     */
    fun stop() {
        stopKoin()
        server.stop()
    }

    /** A small PNG file whose colour follows [name]. */
    fun imageFile(name: String): File =
        File.createTempFile(name, ".jpg").apply { writeBytes(StubServer.pngBytes(StubServer.colourFor(name))) }

    /** Keeps the value as Base64 text; the tests need token storage that works without a key store. */
    private class PlainCryptography : ICryptography {
        /**
         * The key is ignored and iv is always empty, so decrypt only reverses the Base64 of
         * encrypt. For example, "abc" is stored as "YWJj" and read back as "abc".
         */
        override fun encrypt(key: String, value: String) =
            ICryptography.EncryptedData(data = Base64.getEncoder().encodeToString(value.toByteArray()), iv = "")

        override fun decrypt(key: String, data: String, iv: String): String? = String(Base64.getDecoder().decode(data))

        override fun removeKey(key: String) = Unit
    }
}

/**
 * When the result is not a Success, the test fails with the result's own text rather than a cast
 * error, so the failure shows what came back.
 */
fun <T> RemoteResult<T>.success(): T {
    if (this !is RemoteResult.Success) throw AssertionError("expected success, got $this")
    return data
}
