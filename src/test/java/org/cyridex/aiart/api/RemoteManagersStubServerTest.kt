package org.cyridex.aiart.api

import android.app.Application
import java.io.File
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.cyridex.aiart.api.managers.IAvatarRemoteManager
import org.cyridex.aiart.api.managers.IContentRemoteManager
import org.cyridex.aiart.api.managers.IFeedRemoteManager
import org.cyridex.aiart.api.managers.IGenerationRemoteManager
import org.cyridex.aiart.api.managers.IHtmlBannersRemoteManager
import org.cyridex.aiart.api.managers.IRemoveObjectsRemoteManager
import org.cyridex.aiart.api.managers.IVideoRemoteManager
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.request.RemoveObjectsRequest
import org.cyridex.aiart.api.request.UpscaleRequest
import org.cyridex.aiart.api.request.chat_generation.image2image.Image2ImageRequest
import org.cyridex.aiart.api.request.chat_generation.text2image.Text2ImageRequest
import org.cyridex.aiart.api.request.chat_generation.upscale.Upscale2ImageRequest
import org.cyridex.aiart.api.response.avatars.PackStatusResponse
import org.cyridex.aiart.api.response.chat_generation.OperationStatusResponse
import org.cyridex.aiart.api.response.videos.VideoStatus
import org.cyridex.aiart.api.services.Upscale2ImageApi
import org.cyridex.aiart.api.utils.ITokenStorage
import org.cyridex.aiart.models.error.NsfwApiException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The remote managers as the app's Koin api module builds them (Retrofit services, OkHttp clients
 * with the app's interceptors, token update over the Firebase stand-in), talking to the stand-in
 * server started for each test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteManagersStubServerTest {

    private val environment = StubServerApiEnvironment()
    private val server get() = environment.server
    private val koin get() = environment.koin
    private val loggedErrors get() = environment.loggedErrors

    @Before
    fun setUp() = environment.start()

    @After
    fun tearDown() = environment.stop()

    @Test
    fun text2ImageStartsAndItsStatusReachesDoneWithTheImages() = runBlocking {
        val manager = koin.get<IGenerationRemoteManager>()

        val started = manager.text2Image(
            Text2ImageRequest(
                positivePrompt = "a red fox in a snowy forest",
                negativePrompt = "",
                positiveTagPackId = null,
                negativeTagPackId = null,
                styleId = "Anime",
                steps = null,
                aspectRatio = "1:1",
                isBranchFastEnable = false,
                cfgScale = null,
                imagesNum = 2,
            ),
        ).success()
        assertEquals(OperationStatusResponse.IN_QUEUE, started.status)

        val done = manager.text2ImageStatus(started.recordId).success()
        assertEquals(OperationStatusResponse.DONE, done.status)
        assertEquals(2, done.images!!.size)
        assertTrue(done.images!!.all { it.url.startsWith(server.url) })
        assertEquals("a red fox in a snowy forest", server.records()[started.recordId]!!.fields["prompt"])
    }

    @Test
    fun upscaleSendsTheImageAndGivesTheUpscaledFile() = runBlocking {
        val manager = koin.get<IGenerationRemoteManager>()
        val image = environment.imageFile("photo")

        val upscaled = manager.upScale(UpscaleRequest(pathImage = image.path)).success()
        assertTrue(upscaled.files.single().url!!.startsWith(server.url))

        val started = manager.upScale2Image(Upscale2ImageRequest(pathImage = image.path)).success()
        val done = manager.upScale2ImageStatus(started.recordId).success()
        assertEquals(OperationStatusResponse.DONE, done.status)
        assertEquals(1, done.response!!.size)
        assertTrue(server.records()[started.recordId]!!.files.values.single().contentEquals(image.readBytes()))
    }

    @Test
    fun image2ImageSendsEachInputImage() = runBlocking {
        val first = environment.imageFile("first")
        val second = environment.imageFile("second")
        val started = koin.get<IGenerationRemoteManager>().image2Image(
            Image2ImageRequest(
                positivePrompt = "a cat", negativePrompt = "", positiveTagPackId = null, negativeTagPackId = null,
                styleId = "Anime", steps = null, aspectRatio = "1:1", isBranchFastEnable = false, cfgScale = null,
                imagesNum = 1, strength = null,
                inputImages = listOf(Image2ImageRequest.InputImage(first.path), Image2ImageRequest.InputImage(second.path)),
            ),
        ).success()

        val files = server.records()[started.recordId]!!.files
        assertEquals(setOf("image_init", "image_init/@2.jpg"), files.keys)
        assertTrue(files["image_init"]!!.contentEquals(first.readBytes()))
    }

    @Test
    fun upscalePingIsSent() = runBlocking {
        runCatching { koin.get<Upscale2ImageApi>().ping() }

        assertTrue(server.requestLog.any { it.startsWith("POST ") && it.endsWith("/api/v1/upscale2image/ping") })
    }

    @Test
    fun tokenAccessIsFreedWhenTheLockedActionResumesOnAnotherThread() = runBlocking {
        val storage = koin.get<ITokenStorage>()
        // Unconfined: the action goes on in the IO thread that its suspension resumed on.
        withContext(Dispatchers.Unconfined) {
            storage.lockTokenAccess { withContext(Dispatchers.IO) { Thread.sleep(10) } }
        }

        // A reader on another thread gets through.
        withContext(Dispatchers.IO) { storage.getTokenData() }
        Unit
    }

    @Test
    fun removeObjectsSendsImageAndMaskAndGivesTheResult() = runBlocking {
        val result = koin.get<IRemoveObjectsRemoteManager>().removeObjects(
            RemoveObjectsRequest(pathImage = environment.imageFile("photo").path, pathMask = environment.imageFile("mask").path),
        ).success()

        assertTrue(result.files.single().url!!.startsWith(server.url))
        val record = server.records().values.single { it.kind == "removal" }
        assertEquals(setOf("image_init", "image_mask"), record.files.keys)
    }

    @Test
    fun feedGivesTheRequestedPage() = runBlocking {
        val feed = koin.get<IFeedRemoteManager>()
            .getInspired(toDate = System.currentTimeMillis(), limit = 5, page = 2).success()

        assertEquals(2, feed.currentPage)
        assertEquals(5, feed.data.size)
        assertTrue(server.requestLog.any { it.startsWith("GET /api/v1/inspired") })
    }

    @Test
    fun avatarPackIsOrderedFromUploadedPhotosAndItsStatusReachesDone() = runBlocking {
        val manager = koin.get<IAvatarRemoteManager>()
        val photo = environment.imageFile("selfie")

        assertTrue(manager.avatarServiceIsAvailable() is RemoteResult.Success)
        val url = manager.requestUrls().success().urls.first()
        manager.uploadFile(url = url, path = photo.path).success()
        assertTrue(server.uploads()[url.substringAfterLast('/')]!!.contentEquals(photo.readBytes()))

        val pack = manager.requestPack(
            isFluxRequest = false,
            className = "woman",
            skin = null,
            styles = listOf("Fantasy"),
            urls = listOf(url),
            seed = null,
            branch = null,
        ).success()
        val status = manager.requestPackStatus(isFluxRequest = false, packId = pack.packId).success()

        assertEquals(PackStatusResponse.AvatarPackStatus.DONE, status.status)
        assertTrue(status.response.isNotEmpty())
    }

    @Test
    fun contentMetaAndLocalizationAreRead() = runBlocking {
        val manager = koin.get<IContentRemoteManager>()

        val meta = manager.getMeta(key = "key", env = "release", appName = "app", appVersion = "3.27.0").success()
        assertEquals("/app-content", meta.contentPaths.appContent)

        val lang = manager.getLang("${meta.url}${meta.contentPaths.localizations}/en.json").success()
        assertEquals("Anime", lang["anime"])
    }

    @Test
    fun htmlBannersConfigIsRead() = runBlocking {
        val config = koin.get<IHtmlBannersRemoteManager>().getConfig().success()

        assertTrue(config.onboarding.default.first().url.endsWith("/banner.html"))
        assertTrue(server.requestLog.any { it.endsWith("/v4/config.json") })
    }

    @Test
    fun videoUploadsAndItsReadinessReachesDone() = runBlocking {
        val manager = koin.get<IVideoRemoteManager>()
        val video = File.createTempFile("raw", ".mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val progress = mutableListOf<Int>()

        val upload = manager.uploadVideo(
            style = "Anime",
            className = "woman",
            skin = null,
            rawVideoPath = video.path,
            isBranchFastEnable = false,
            progressCallback = { path, percent -> if (path == video.path) progress.add(percent) },
        ).success()
        val readiness = manager.checkVideoReadiness(upload.id).success()

        assertEquals(VideoStatus.DONE, readiness.status)
        assertTrue(readiness.link!!.startsWith(server.url))
        assertTrue(progress.isNotEmpty())
    }

    @Test
    fun httpErrorAnswerBecomesRemoteErrorWithCodeAndBody() = runBlocking {
        val result = koin.get<IGenerationRemoteManager>().text2ImageStatus("no-such-record")

        result as RemoteResult.RemoteError
        assertEquals(404, result.code)
        assertTrue(result.errorBody!!.contains("record not found"))
    }

    @Test
    fun customErrorCodeBecomesTheTypedApiException() = runBlocking {
        val result = koin.get<IGenerationRemoteManager>().text2ImageStatus("fail-404-769")

        result as RemoteResult.RemoteError
        assertEquals(404, result.code)
        assertTrue(result.cause is NsfwApiException)
    }

    @Test
    fun unauthorizedAnswerIsRetriedOnceWithAFreshToken() = runBlocking {
        val result = koin.get<IGenerationRemoteManager>().image2ImageStatus("fail-401-0")

        assertEquals(401, (result as RemoteResult.RemoteError).code)
        assertEquals(2, server.requestLog.count { it == "GET /api/v1/image2image/fail-401-0/status" })
    }

    @Test
    fun bodyThatIsNotTheExpectedJsonBecomesOtherErrorAndIsLogged() = runBlocking {
        val result = koin.get<IContentRemoteManager>().getLang("${server.url}/banners/banner.html")

        assertTrue(result is RemoteResult.Error.OtherError)
        assertTrue(loggedErrors.contains((result as RemoteResult.Error).throwable))
    }

    @Test
    fun unreachableServerBecomesInternetConnectionError() = runBlocking {
        val closedPort = ServerSocket(0).use { it.localPort }

        val result = koin.get<IContentRemoteManager>().getLang("http://127.0.0.1:$closedPort/en.json")

        assertTrue(result is RemoteResult.Error.InternetConnectionError)
    }
}
