/*
 * Covers the selfies tab in three tests. The first checks that it opens under its title and, once
 * the network is connected, shows the server's selfie category. The second checks that a
 * main-screen click for a selfie the category lacks leaves the tab where it is. The third checks
 * that Video on the selfie result copies a template out of the assets before encoding fails.
 * tearDown undoes the global changes the tests make: the paused Choreographer and the remote
 * config default.
 */
package org.cyridex.aiart.presentation.features.selfie

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.os.Environment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.cyridex.aiart.ScreenTestSupport
import org.cyridex.aiart.models.IInferParams
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.generation.GenderType
import org.cyridex.aiart.presentation.features.selfie.result.SelfieResultFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.StubServer

/** The selfie screens as MainActivity's navigation opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2000dp")
class SelfieScreensTest {

    private val app = ScreenTestSupport()

    @After
    fun tearDown() {
        app.stop()
        // The video test pauses frames; resuming them here keeps later tests from running with the
        // Choreographer stopped, even after a failure.
        ShadowChoreographer.setPaused(false)
        // Puts the default back to 0 after the video test sets it to 1.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("and_free_generations_prod" to 0))
    }

    @Test
    fun selfiesTabOpensWithItsTitleAndCategoryTitles() {
        app.startReturningUser()
        app.navigate(R.id.destinationSelfies)

        // This check comes before connectNetwork, so the title must show without any server
        // response.
        app.waitUntil { app.hasText(app.activity.getString(R.string.header_button_ai_filters)) }
        assertEquals(R.id.selfiesTabFragment, app.currentDestinationId)
        // The stand-in content's selfie category, under its name
        app.connectNetwork()
        // layout runs on every poll so newly bound list items are measured and their text can be
        // found; the longer timeout covers the content load.
        app.waitUntil(15_000) { app.layout(); app.hasText("Selfie styles") }
    }

    @Test
    fun aSelfieTheCategoryNoLongerHoldsOpensNothing() {
        app.startReturningUser()
        app.connectNetwork()
        app.navigate(R.id.destinationSelfies)
        app.waitUntil(15_000) { app.layout(); app.hasText("Selfie styles") }
        val viewModel = (app.currentFragment as SelfieFragment).viewModel
        // The cast throws unless the state already holds SelfieCategories, and first() throws on
        // an empty list.
        val category = (viewModel.selfiesState.value as SelfiesStateUi.SelfieCategories).selfieCategories.first()

        // The main screen's list can be older than this one: it names a selfie the category does not hold.
        viewModel.onSelfieClickedFromMainScreen(category.id, "gone")
        // idle runs anything the click posted to the main looper, so a navigation it started would
        // already show in the destination.
        app.idle()
        assertEquals(R.id.selfiesTabFragment, app.currentDestinationId)
    }

    @Test
    fun videoCopiesTheTemplateOutOfTheAssetsAndReachesTheEncoder() {
        // Set before the app starts; tearDown resets it to 0.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("and_free_generations_prod" to 1))
        app.startReturningUser()
        app.connectNetwork()
        // The selfie styles come with the content, which the selfies tab loads.
        app.navigate(R.id.destinationSelfies)
        app.waitUntil(15_000) { app.layout(); app.hasText("Selfie styles") }
        val photo = File.createTempFile("selfie", ".png").apply { writeBytes(StubServer.pngBytes(StubServer.colourFor("selfie"))) }
        // The result screen's progress animation asks for a new frame on every frame: paused, the looper can go idle.
        ShadowChoreographer.setPaused(true)
        // A Selfie request for the hero style with the temp photo and WOMAN, passed the way the
        // result fragment builds its own arguments.
        app.navigate(R.id.action_global_preview_selfie, SelfieResultFragment.buildArgs(IInferParams.Selfie("hero", false, "hero", ImageSource.Local(photo.path), GenderType.WOMAN)))
        val video = app.activity.getString(R.string.selfie_result_btn_video)
        app.waitUntil(20_000) { app.layout(); app.hasText(video) }

        app.click(video)
        // Robolectric's MediaCodec encodes nothing, so Video ends in "something wrong" (README, Start); before that the
        // template was copied out of the assets and createFromImages opened its output file.
        app.waitUntil { app.hasText(app.activity.getString(R.string.selfie_make_video_dialog_flow_something_wrong_title)) }
        // The folder under the app's external Movies directory where the video step writes its
        // files.
        val movies = File(app.activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "AiArt")
        // A single entry shows that the encoder's output was created.
        assertEquals(1, File(movies, "transform_from_images").listFiles()!!.size)
        // Byte-for-byte equality with the asset shows that the single file in selfie_blank is a
        // full copy of the template.
        assertArrayEquals(app.activity.assets.open("selfie_blank.mp4").readBytes(), File(movies, "selfie_blank").listFiles()!!.single().readBytes())
    }
}
