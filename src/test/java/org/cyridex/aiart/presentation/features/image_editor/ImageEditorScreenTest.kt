/*
 * Drives the mask editor in Robolectric from the main screen through the generation chat to the
 * editor, with a one-colour PNG as the photo. A stroke is dispatched through the window, and
 * Continue must lead back to the chat. The mask the chat's panel view model then holds is read by
 * reflection and decoded. Its red channel is checked at the stroke's middle and at a far corner,
 * with both points mapped into picture pixels first.
 */
package org.cyridex.aiart.presentation.features.image_editor

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.io.File
import ja.burhanrashid52.photoeditor.PhotoEditorView
import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.ScreenTestSupport
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.generation.ImageMaskOptions
import org.cyridex.aiart.presentation.core.global_args.ImageEditorArgs
import org.cyridex.aiart.presentation.features.generation_chat.chat.GenerationChatFragment
import org.cyridex.aiart.presentation.features.generation_chat.chat.vm.ChatPanelViewModel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import photoeditor.DrawingView
import stubs.server.StubServer

/**
 * The mask editor as the generation chat opens it (ChatPanelViewModel.onBtnMaskClicked): a stroke, then Continue returns
 * to the chat with the mask. Native graphics: under the legacy mode a Canvas draws nothing, so no stroke would reach the mask.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2000dp")
class ImageEditorScreenTest {

    /**
     * One driver per test instance; tearDown stops it after every test, whether it passed or
     * failed.
     */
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
        // isShown is true only when each view and all its ancestors are visible, so all four brush
        // controls must really be on screen.
        assertTrue(listOf(R.id.sliderWidthBrush, R.id.segmentButtonGroup, R.id.iv_undo, R.id.iv_redo).all { app.activity.findViewById<View>(it).isShown })

        val editorView = app.activity.findViewById<PhotoEditorView>(R.id.imageEditorView)
        // Waiting for the drawable means that the imageMatrix and intrinsicWidth read below belong
        // to the loaded photo.
        app.waitUntil { editorView.source.drawable != null }
        // A finger's stroke right after the editor opens, through the activity's window: the zoom container sees it first.
        val drawing = (0 until editorView.childCount).map(editorView::getChildAt).filterIsInstance<DrawingView>().single()
        // getLocationInWindow writes the drawing view's left and top, in window pixels, into the
        // array; adding them turns the stroke's local offsets into window coordinates.
        val origin = IntArray(2).also(drawing::getLocationInWindow)
        val time = SystemClock.uptimeMillis()
        // Four events share one downTime and are 16 ms apart: down at 40, moves at 120 and 200,
        // and up at 200, on both axes. The stroke is a diagonal from (40,40) to (200,200) in the
        // drawing's own coordinates.
        listOf(MotionEvent.ACTION_DOWN to 40f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 200f)
            .forEachIndexed { i, (action, at) ->
                app.activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16L, action, origin[0] + at, origin[1] + at, 0))
            }
        // The stroke stays: Continue becomes enabled (its check compares the drawing with an empty one off the main thread).
        app.waitUntil { app.isEnabled("Continue") }
        // The stroke's middle and a corner far from it, in the picture's pixels.
        val points = floatArrayOf(120f, 120f, drawing.width - 1f, drawing.height - 1f)
        // mapPoints rewrites the array in place through the inverted imageMatrix, so both view
        // points become coordinates in the picture's pixels.
        Matrix().also(editorView.source.imageMatrix::invert).mapPoints(points)
        // Picture width in pixels, the base for scaling into the mask.
        val imageWidth = editorView.source.drawable.intrinsicWidth

        app.click("Continue")
        app.waitUntil { app.currentDestinationId == R.id.generationChatFragment }
        val chat = (app.currentFragment as GenerationChatFragment).viewModel.vmPanel
        // The field is private, so reflection reads it; the cast below expects a StateFlow whose
        // value is ImageMaskOptions once Continue has returned.
        val options = ChatPanelViewModel::class.java.getDeclaredField("_imageMaskOptions").apply { isAccessible = true }.get(chat)
        val mask = File(((options as StateFlow<*>).value as ImageMaskOptions).imageMask.localPath).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // The mask may have another size than the picture: a 1024-wide mask for a 512-wide picture
        // gives a scale of 2, so picture point (60,60) reads mask pixel (120,120).
        val scale = mask.width / imageWidth.toFloat()
        fun red(x: Float, y: Float) = Color.red(mask.getPixel((x * scale).toInt(), (y * scale).toInt()))
        // The gap between 100 and 20 leaves room for soft brush edges, but the stroke must be
        // clearly marked and the far corner nearly unmarked.
        assertTrue(red(points[0], points[1]) > 100)
        assertTrue(red(points[2], points[3]) < 20)
    }
}
