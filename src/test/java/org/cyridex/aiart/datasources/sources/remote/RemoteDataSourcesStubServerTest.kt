/*
 * Each test builds one remote data source with managers taken from the environment's Koin graph,
 * calls it against the local server, and checks the domain values or the failed Result it returns.
 * The meta content call runs first because it returns the styles address that the styles call then
 * reads. The avatar tests go from upload URLs to photo uploads, then a pack order and a status
 * poll. Other tests send a broken upload address and ask for a missing file. The video test
 * uploads a file and passes the returned request id to the readiness check.
 */
package org.cyridex.aiart.datasources.sources.remote

import android.app.Application
import java.io.File
import java.security.KeyPairGenerator
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.cyridex.aiart.api.StubServerApiEnvironment
import org.cyridex.aiart.datasources.sources.remote.avatars.AvatarsPackRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.file.FilesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.meta.MetaContentRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.styles.StylesRemoteDataSource
import org.cyridex.aiart.datasources.sources.remote.videos.VideosRemoteDataSource
import org.cyridex.aiart.datasources.utils.IAvatarProgressDatasourceCallback
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarStyleId
import org.cyridex.aiart.models.avatar.AvatarUrls
import org.cyridex.aiart.models.avatar.PackStatus
import org.cyridex.aiart.models.avatar.RawImagePath
import org.cyridex.aiart.models.videos.Video
import org.cyridex.aiart.models.videos.VideoStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The content, avatar and video remote data sources, built as RemoteDataSourcesModule builds them over the
 * api module's managers, against the stand-in server: the answers come back as domain values.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteDataSourcesStubServerTest {

    /**
     * JUnit makes a new instance for each test, so every test starts and stops its own
     * environment.
     */
    private val environment = StubServerApiEnvironment()

    @Before
    fun setUp() = environment.start()

    @After
    fun tearDown() = environment.stop()

    @Test
    fun metaContentLeadsToTheStyleCategories() = runBlocking {
        // A key of the app's kind (RSA, PEM armour around the Base64 body), made for the test.
        val publicKey = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().public
        // The key is generated on each run, so the test relies on no stored key; the PEM text has
        // no line breaks between the armour and the body.
        val head = "-----BEGIN PUBLIC KEY-----" + Base64.getEncoder().encodeToString(publicKey.encoded) + "-----END PUBLIC KEY-----"

        val meta = MetaContentRemoteDataSource(
            remoteManager = environment.koin.get(),
            metaKeyRequestEncryptionManager = environment.koin.get(),
            head = head,
            env = "release",
            appName = "app",
            appVersion = "3.27.0",
        ).getMetaContent().getOrThrow()
        // Uses the styles address from the meta answer, so this call depends on getMetaContent
        // having succeeded.
        val categories = StylesRemoteDataSource(remoteManager = environment.koin.get())
            .getDynamicStylesCategories(meta.styles).getOrThrow()

        // The expected address is built from the server's own base URL, so the assertion holds
        // whatever port the server gets.
        assertEquals("${environment.server.url}/content/structure/styles.json", meta.styles)
        assertEquals(listOf("textToImage_styles", "imageToImage_styles"), categories.map { it.id.value })
        assertTrue(categories.all { it.styles.isNotEmpty() })
    }

    @Test
    fun avatarPhotosAreUploadedThenThePackIsOrderedAndReadBackAsDomainStatus() = runBlocking {
        val source = AvatarsPackRemoteDataSource(remoteManager = environment.koin.get())
        // Two image files, passed as raw paths; their count sets the expected progress of 1 then 2
        // and the two returned URLs.
        val photos = listOf(environment.imageFile("one"), environment.imageFile("two")).map { RawImagePath(it.path) }
        val progress = mutableListOf<Int>()

        // The callback's second argument is the running count of uploaded files, so two good
        // uploads record 1 and then 2.
        val urls = source.uploadFiles(
            urls = source.requestUrls().getOrThrow(),
            paths = photos,
            progressCallback = IAvatarProgressDatasourceCallback { _, uploaded -> progress.add(uploaded) },
        ).getOrThrow()
        val pack = source.requestPack(
            isFluxRequest = false,
            className = AvatarPack.ClassName.WOMAN,
            skin = null,
            styles = listOf(AvatarStyleId("Fantasy")),
            avatarUrls = urls,
            seed = null,
            isBranchFast = false,
        ).getOrThrow()
        // 7 is a local pack id chosen by the test, and packServerId picks the pack on the server;
        // the last assertion shows every complete image is tagged with the local id.
        val status = source.requestPackStatus(isFluxRequest = false, packId = 7L, packServerId = pack.packId.value).getOrThrow()

        assertEquals(listOf(1, 2), progress)
        assertEquals(2, urls.urls.size)
        assertEquals(PackStatus.AvatarPackStatus.DONE, status.status)
        assertTrue(status.completeImages.isNotEmpty() && status.completeImages.all { it.packId.value == 7L })
    }

    @Test
    fun failedPhotoUploadStopsTheUploadsAndFails() = runBlocking {
        val source = AvatarsPackRemoteDataSource(remoteManager = environment.koin.get())
        val progress = mutableListOf<Int>()

        // The first address is a path the server does not serve. The test expects no progress and
        // no recorded upload, so the failure on the first file ends the batch before the valid
        // second address is tried.
        val result = source.uploadFiles(
            urls = AvatarUrls(listOf("${environment.server.url}/art-avatars/nowhere/1", "${environment.server.url}/art-avatars/upload/2")),
            paths = listOf(RawImagePath(environment.imageFile("one").path), RawImagePath(environment.imageFile("two").path)),
            progressCallback = IAvatarProgressDatasourceCallback { _, uploaded -> progress.add(uploaded) },
        )

        assertTrue(result.isFailure)
        assertEquals(emptyList<Int>(), progress)
        assertTrue(environment.server.uploads().isEmpty())
    }

    @Test
    fun fileTheServerDoesNotHaveIsAFailedDownload() = runBlocking {
        // A path the server lacks must come back as a failed Result, not as a thrown exception.
        val result = FilesRemoteDataSource(downloader = environment.koin.get())
            .downloadFile("${environment.server.url}/content/nowhere/video.mp4")

        assertTrue(result.isFailure)
    }

    @Test
    fun videoIsUploadedAndItsReadinessComesBackWithTheLink() = runBlocking {
        val source = VideosRemoteDataSource(remoteManager = environment.koin.get())
        // 1024 bytes, each index truncated to a byte, so the values repeat every 256.
        val video = File.createTempFile("raw", ".mp4").apply { writeBytes(ByteArray(1024) { it.toByte() }) }

        assertTrue(source.videoServiceIsAvailable().isSuccess)
        val requestId = source.uploadVideo(
            style = "Anime",
            className = Video.ClassName.WOMAN,
            skin = null,
            rawVideoPath = video.path,
            isBranchFastEnable = false,
            progressCallback = { _, _ -> },
        ).getOrThrow()
        // The request id from the upload is the key for both this readiness check and the server
        // record lookup below.
        val readiness = source.checkVideoReadiness(requestId).getOrThrow()

        assertEquals(VideoStatus.DONE, readiness.status)
        assertTrue(readiness.path!!.startsWith(environment.server.url))
        // Video.ClassName.WOMAN reaches the server as the lower-case value of the class_name form
        // field.
        assertEquals("woman", environment.server.records()[requestId.value]!!.fields["class_name"])
    }
}
