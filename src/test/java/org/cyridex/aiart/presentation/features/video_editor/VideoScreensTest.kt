/*
 * Runs the videos flow end to end. The test seeds a finished upload through the repository, opens
 * My videos, fires the readiness alarm, lets the download worker run, opens the card and checks
 * the result screen's slider. WorkManager is swapped for a test instance with a synchronous
 * executor and the Koin worker factory, so workers run on the calling thread with their
 * dependencies. ShadowMediaPlayer supplies the duration of the player's video.
 */
package org.cyridex.aiart.presentation.features.video_editor

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.app.AlarmManager
import android.app.Application
import android.media.MediaPlayer
import android.widget.VideoView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.slider.Slider
import java.io.File
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.cyridex.aiart.ScreenTestSupport
import org.cyridex.aiart.app.workers.videos.VideosDownloadVideoWorker
import org.cyridex.aiart.models.videos.Video
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.repositories.api.IVideosRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubs.server.StubServer

/** Videos: a video requested from the server shows as in progress, is fetched once ready, and opens in the result screen, whose slider spans it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2000dp")
class VideoScreensTest {

    private val app = ScreenTestSupport()

    @After
    fun tearDown() {
        app.stop()
        // The test WorkManager is a static of the sandbox: later tests get the app's own again.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun requestedVideoIsFetchedWhenReadyAndOpensInTheResultScreen() {
        val picture = File.createTempFile("picture", ".png").apply { writeBytes(StubServer.pngBytes(StubServer.colourFor("picture"))) }
        // startApp comes first because app.koin is read below; start opens the screens only after
        // the seeding.
        app.startApp()
        val context: Application = RuntimeEnvironment.getApplication()
        // The app's worker configuration (AiArtApplication.workManagerConfiguration) on the test driver, to meet the network constraint.
        val workers = Configuration.Builder().setWorkerFactory(DelegatingWorkerFactory().apply { addFactory(KoinWorkerFactory()) })
        // SynchronousExecutor runs work on the calling thread, so a job runs inside the driver
        // call that meets its constraints.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, workers.setExecutor(SynchronousExecutor()).build())
        val videos = app.koin.get<IVideosRepository>()
        // The repository calls suspend, so runBlocking runs them on the test thread and hands back
        // the request id.
        val requestId = runBlocking {
            app.koin.get<IFirstLaunchRepository>().markOnboardingAsCompleted()
            // The request and the saved video as the upload leaves them (no screen of this build starts an upload).
            videos.uploadVideo("Anime", Video.ClassName.WOMAN, null, picture.path, false) { _, _ -> }.getOrThrow().also {
                videos.saveVideo(Video(timestamp = Calendar.getInstance(), styleId = "Anime", prompt = null, videoRequestId = it, status = Video.Status.SAVED_RESULTS))
            }
        }
        app.start()
        app.navigate(R.id.videoFragment)
        // substring, because the id appears inside longer text on the card.
        app.waitUntil { app.hasText("My videos") && app.hasText(requestId.value, substring = true) }

        // The screen restarts the readiness check: its alarm's broadcast enqueues the download, which fetches the ready video.
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        app.waitUntil { alarms.scheduledAlarms.isNotEmpty() }
        // single() fails if the screen scheduled more than one alarm; fireAlarm delivers that
        // alarm's intent.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        app.idle()
        // The download work is tagged with its worker's class name, and exactly one such job must
        // exist.
        val download = WorkManager.getInstance(context).getWorkInfosByTag(VideosDownloadVideoWorker::class.java.name).get().single()
        // The network constraint holds only once the driver marks it met; with the synchronous
        // executor the download then runs.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(download.id)
        // Once the video is fetched, its request id no longer shows on the list.
        app.waitUntil { !app.hasText(requestId.value, substring = true) }

        // The card is the last clickable of the videos screen itself (the ad banner's "Remove ads" lies outside it).
        val screen = generateSequence(app.semanticsNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "My videos" } }) { it.parent }.last()
        fun SemanticsNode.withDescendants(): List<SemanticsNode> = listOf(this) + children.flatMap { it.withDescendants() }
        // The click runs by invoking the semantics action directly, with no touch dispatch.
        screen.withDescendants().last { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        app.waitUntil { app.currentDestinationId == R.id.videoResultFragment && app.hasText("Download") && app.hasText("Share") }

        // The player prepares the video (3 s) on a phone set to Persian, whose digits are not 0-9: the slider spans 300 steps of 10 ms.
        val video = shadowOf(app.activity.findViewById<VideoView>(R.id.video))
        // MediaInfo(3_000, 0) gives a duration of 3000 ms and no preparation delay for the
        // VideoView's path, registered before prepare.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.videoPath), ShadowMediaPlayer.MediaInfo(3_000, 0))
        val locale = Locale.getDefault()
        // The default locale is Persian only around the callback, and finally restores it even if
        // onPrepared throws.
        Locale.setDefault(Locale.forLanguageTag("fa"))
        try {
            video.onPreparedListener.onPrepared(MediaPlayer().apply { setDataSource(video.videoPath); prepare() })
        } finally {
            Locale.setDefault(locale)
        }
        // 3000 ms at 10 ms per step gives 300.
        assertEquals(300f, app.activity.findViewById<Slider>(R.id.video_slider).valueTo)
    }
}
