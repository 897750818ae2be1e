/*
 * Exercises the baby maker options screen under Robolectric: first its layout, then two parents
 * picked from the gallery, cropped and sent to the server for a result. Each parent goes through
 * pickParent, which opens the image picker dialog, answers the gallery activity with a registered
 * picture and confirms the crop screen. parents() then reads the options view model to see which
 * slots hold an image. The test that creates a baby pauses the Choreographer, and tearDown always
 * unpauses it so later tests get normal frames.
 */
package org.cyridex.aiart.presentation.features.babymaker

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.runBlocking
import org.cyridex.aiart.ScreenTestSupport
import org.cyridex.aiart.presentation.features.babymaker.result.BabyMakerResultFragment
import org.cyridex.aiart.presentation.features.photo.roll.ImageStateUi
import org.cyridex.aiart.presentation.features.photo.roll.crop.ImageCropFragment
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.repositories.api.IBabyMakerRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer

/** The baby maker screens as MainActivity's navigation opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2000dp")
class BabyMakerScreensTest {

    private val app = ScreenTestSupport()

    @After
    fun tearDown() {
        app.stop()
        // Unpausing in tearDown rather than in the test means even a failed test leaves the
        // Choreographer running for the next one.
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun optionsShowBothParentsAndTheCreateButton() {
        app.startReturningUser()
        app.navigate(R.id.action_global_baby_maker_options)

        app.waitUntil { app.hasText(string(R.string.baby_maker_option_parent_2)) }
        assertTrue(app.hasText(string(R.string.header_button_ai_baby)))
        assertTrue(app.hasText(string(R.string.baby_maker_option_parent_1)))
        assertTrue(app.hasText(string(R.string.btn_create)))
        // No free baby: the button carries an icon, and its label (not the measuring copy) keeps a width beside it.
        app.layout()
        // single requires exactly one Create text that has a clickable ancestor; a second node
        // with the same label but no clickable ancestor is left out.
        val label = app.semanticsNodes().single { node ->
            node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == string(R.string.btn_create) } == true &&
                generateSequence(node.parent) { it.parent }.any { SemanticsActions.OnClick in it.config }
        }
        // A width of zero would mean the icon beside the label left it no room.
        assertTrue(label.boundsInRoot.width > 0f)
    }

    @Test
    fun twoFacePhotosRequestTheBabyAndAPictureWithoutAFaceIsRefused() {
        app.startReturningUser()
        app.connectNetwork()
        // Each URI is registered with a drawing, so content reads return a face or a landscape as
        // needed.
        app.registerPicture(FACE_PHOTO, ScreenTestSupport.FACE)
        app.registerPicture(LANDSCAPE_PHOTO, ScreenTestSupport.LANDSCAPE)
        // A no-ads baby generation (the app grants one after a failed one): else the result screen first shows a
        // rewarded ad, which the stand-in ad layer never fills.
        runBlocking { app.koin.get<IBabyMakerRepository>().addNoAdsGeneration() }
        app.navigate(R.id.action_global_baby_maker_options)
        app.waitUntil { app.hasText(string(R.string.baby_maker_option_parent_2)) }

        // Parent 1 gets the face; waiting until its image is no longer NoImage confirms the crop
        // result reached the options state.
        pickParent(R.string.baby_maker_option_parent_1, FACE_PHOTO)
        app.waitUntil { parents().parent0.image != ImageUi.NoImage }
        pickParent(R.string.baby_maker_option_parent_2, LANDSCAPE_PHOTO)
        // The landscape brings up the no-face alert; after OK, the second slot must still be
        // empty.
        app.waitUntil { app.hasText(string(R.string.baby_maker_option_alert_no_face_detected_title)) }
        app.click(string(R.string.common_ui_btn_ok))
        assertEquals(ImageUi.NoImage, parents().parent1.image)
        pickParent(R.string.baby_maker_option_parent_2, FACE_PHOTO)
        app.waitUntil { parents().parent1.image != ImageUi.NoImage }

        // The result screen's progress animation asks for a new frame on every frame; with frames that advance the
        // clock by themselves (Robolectric's default), the looper would never be idle.
        ShadowChoreographer.setPaused(true)
        app.click(string(R.string.btn_create))
        // The baby request: the parents' faces (combined into one picture) sent to the stand-in server.
        app.waitUntil(20_000) { app.server.records().values.any { it.kind == "infer" } }
        // single also checks that only one infer request was sent; its files must include
        // image_faces.
        assertTrue("image_faces" in app.server.records().values.single { it.kind == "infer" }.files)
        // The baby the server made, shown on the result screen with its Save button.
        app.waitUntil(20_000) { app.layout(); app.hasText(string(R.string.btn_save)) }
        // A non-empty result list in the view model ties the Save button to a finished baby.
        assertTrue((app.currentFragment as BabyMakerResultFragment).viewModel._resultsState.value.isNotEmpty())
    }

    /** The parent slot above [name]: a picture picked from the gallery, then cropped (Next), back on the options screen. */
    private fun pickParent(name: Int, picture: Uri) {
        // The parent slot is the clickable placed just before the parent's label.
        app.clickBefore(string(name))
        app.waitUntil { app.currentDestinationId == R.id.selectedImageDialogFragment }
        app.clickView(R.id.tv_gallery)
        // Answers the gallery intent with the picture URI as the intent's data, a single pick.
        shadowOf(app.activity).receiveResult(shadowOf(app.activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picture))
        // The crop screen first has to load the picture into its view model; Next is only tried
        // after that.
        app.waitUntil { (app.currentFragment as? ImageCropFragment)?.viewModel?.inputImageState?.value is ImageStateUi.Loaded }
        app.waitUntil { app.isEnabled(string(R.string.btn_next)) } // Next is enabled once the screen shows the loaded picture
        app.click(string(R.string.btn_next))
        // Once the crop is confirmed, navigation returns to the options screen, where parents()
        // can read the state.
        app.waitUntil { app.layout(); app.currentDestinationId == R.id.babyMakerOptionsFragment }
    }

    /**
     * Casts the current fragment, so it only works while the options screen is shown.
     */
    private fun parents() = (app.currentFragment as BabyMakerOptionsFragment).viewModel.parentsState.value

    private fun string(id: Int) = app.activity.getString(id)

    private companion object {
        // Content URIs that resolve through the pictures registered with registerPicture.
        val FACE_PHOTO: Uri = Uri.parse("content://test.images/face.png")
        val LANDSCAPE_PHOTO: Uri = Uri.parse("content://test.images/landscape.png")
    }
}
