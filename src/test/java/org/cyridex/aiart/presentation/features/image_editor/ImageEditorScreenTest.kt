package org.cyridex.aiart.presentation.features.image_editor

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.io.File
import ja.burhanrashid52.photoeditor.PhotoEditorView
import org.cyridex.aiart.ScreenTestSupport
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.presentation.core.global_args.ImageEditorArgs
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import photoeditor.DrawingView
import stubs.server.StubServer

/** The mask editor as the generation chat opens it (ChatPanelViewModel.onBtnMaskClicked): a stroke, then Continue returns to the chat. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2000dp")
class ImageEditorScreenTest {

    private val app = ScreenTestSupport()

    @After
    fun tearDown() = app.stop()

    @Test
    fun strokeOverThePictureGoesBackToTheChatWithTheMask() {
        val photo = File.createTempFile("photo", ".png").apply { writeBytes(StubServer.pngBytes(StubServer.colourFor("photo"))) }
        app.startReturningUser()
        app.navigate(R.id.action_mainFragment_to_generationChatFragment)
        app.navigate(R.id.action_generationChatFragment_to_imageEditorFragment, ImageEditorArgs.buildArgs(ImageSource.Local(photo.path)))
        app.waitUntil { app.hasText("Continue") }
        assertTrue(listOf(R.id.sliderWidthBrush, R.id.segmentButtonGroup, R.id.iv_undo, R.id.iv_redo).all { app.activity.findViewById<View>(it).isShown })

        val editorView = app.activity.findViewById<PhotoEditorView>(R.id.imageEditorView)
        app.waitUntil { editorView.source.drawable != null }
        val drawing = (0 until editorView.childCount).map(editorView::getChildAt).filterIsInstance<DrawingView>().single()
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 40f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 200f).forEach { (action, at) ->
            drawing.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at, at, 0))
        }
        app.idle(500)

        app.click("Continue")
        app.waitUntil { app.currentDestinationId == R.id.generationChatFragment }
    }
}
