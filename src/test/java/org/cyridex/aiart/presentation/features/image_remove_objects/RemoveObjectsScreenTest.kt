package org.cyridex.aiart.presentation.features.image_remove_objects

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.view.View
import java.io.File
import org.cyridex.aiart.ScreenTestSupport
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.presentation.core.global_args.ImageRemoveObjectsArgs
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.server.StubServer

/** Remove objects as the main screen opens it (a picked photo): the editor shows it and Next opens the result. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class RemoveObjectsScreenTest {

    private val app = ScreenTestSupport()

    @After
    fun tearDown() = app.stop()

    @Test
    fun pickedPhotoGoesToTheResultScreen() {
        val photo = File.createTempFile("photo", ".png").apply { writeBytes(StubServer.pngBytes(StubServer.colourFor("photo"))) }
        app.startReturningUser()
        app.navigate(R.id.action_global_to_imageRemoveObjectsFragment, ImageRemoveObjectsArgs.buildArgs(ImageSource.Local(photo.path)))
        // Next passes on the loaded photo: it waits until the photo is in (the progress layout hidden)
        app.waitUntil { app.hasText("Next") && app.activity.findViewById<View>(R.id.progressLayout)?.isShown == false }

        app.click("Next")
        app.waitUntil { app.currentDestinationId == R.id.removeObjectsResultFragment && app.hasText("Save") && app.hasText("Share") }
    }
}
