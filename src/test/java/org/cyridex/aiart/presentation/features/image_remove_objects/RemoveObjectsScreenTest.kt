/*
 * Opens remove objects with a generated photo whose left half is red and right half is blue, then
 * waits until the editor shows it. Instead of drawing, the test calls the view model's removal
 * with a mask built by hand. The pictures before and after are read from the view model's Success
 * state and compared pixel by pixel. Next must then reach the result screen with Save and Share.
 */
package org.cyridex.aiart.presentation.features.image_remove_objects

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import java.io.File
import kotlin.math.abs
import org.cyridex.aiart.ScreenTestSupport
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.presentation.core.global_args.ImageRemoveObjectsArgs
import org.cyridex.aiart.presentation.features.image_remove_objects.editing.ImageRemoveObjectsFragment
import org.cyridex.aiart.presentation.features.image_remove_objects.editing.ImageRemoveObjectsViewModel
import org.cyridex.aiart.presentation.features.image_remove_objects.editing.ScreenStateUi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Remove objects as the main screen opens it (a picked photo): the editor shows it, a stroke's mask sent for removal
 * gives the picture back with the masked area changed, and Next opens the result.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RemoveObjectsScreenTest {

    private val app = ScreenTestSupport()

    @After
    fun tearDown() = app.stop()

    @Test
    fun maskedAreaOfThePickedPhotoIsRemovedThenNextGoesToTheResultScreen() {
        // Left half red, right half blue (pixels set: Robolectric's Canvas draws nothing)
        val photo = File.createTempFile("photo", ".png").apply {
            // 64×64 ARGB pixels, with columns 0–31 red and 32–63 blue; PNG is lossless, so the
            // decoded colours match exactly.
            outputStream().use { bitmap(64, 64) { x, _ -> if (x < 32) Color.RED else Color.BLUE }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        app.startReturningUser()
        app.navigate(R.id.action_global_to_imageRemoveObjectsFragment, ImageRemoveObjectsArgs.buildArgs(ImageSource.Local(photo.path)))
        // Next passes on the loaded photo: it waits until the photo is in (the progress layout hidden)
        app.waitUntil { app.hasText("Next") && app.activity.findViewById<View>(R.id.progressLayout)?.isShown == false }

        // A stroke over the left edge, as the fragment's mask of it: white on black at the shown picture's size
        val editor = (app.currentFragment as ImageRemoveObjectsFragment).viewModel
        // !! fails the test at once if the state is not Success or holds no current image.
        val sent = shownPicture(editor)!!
        val original = BitmapFactory.decodeFile(sent)
        // The size comes from the decoded file, so the mask matches whatever the editor produced
        // from the 64×64 source.
        val (width, height) = original.width to original.height
        // For a width of 64, columns 0–15 are white; the probe at x=2 lies inside the mask and
        // x=width-3 lies well outside it.
        editor.onMaskReadyDoRemoveObjects(bitmap(width, height) { x, _ -> if (x < width / 4) Color.WHITE else Color.BLACK }, emptyList())
        // The wait ends only when a different path appears, so the result is never read from the
        // picture that was sent.
        app.waitUntil { shownPicture(editor).let { it != null && it != sent } }
        val result = BitmapFactory.decodeFile(shownPicture(editor))
        assertEquals(width to height, result.width to result.height)
        // distance sums the RGB channel differences: 0 for equal colours, 510 from red to blue,
        // and 765 at most. The masked strip must move by over 100, and the far side must stay
        // within 40.
        assertTrue(distance(original.getPixel(2, height / 2), result.getPixel(2, height / 2)) > 100)
        assertTrue(distance(original.getPixel(width - 3, height / 2), result.getPixel(width - 3, height / 2)) < 40)

        app.click("Next")
        app.waitUntil { app.currentDestinationId == R.id.removeObjectsResultFragment && app.hasText("Save") && app.hasText("Share") }
    }

    /**
     * Null for any state other than Success, which the waits above treat as not yet ready.
     */
    private fun shownPicture(editor: ImageRemoveObjectsViewModel) =
        (editor.screenStateUi.value as? ScreenStateUi.Success)?.currentImage?.localPath

    /**
     * setPixels fills row by row: index it maps to x = it % width and y = it / width, so on width
     * 64 index 65 is (1,1).
     */
    private fun bitmap(width: Int, height: Int, colour: (Int, Int) -> Int) = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        .apply { setPixels(IntArray(width * height) { colour(it % width, it / width) }, 0, width, 0, 0, width, height) }

    private fun distance(a: Int, b: Int) = abs(Color.red(a) - Color.red(b)) + abs(Color.green(a) - Color.green(b)) + abs(Color.blue(a) - Color.blue(b))
}
