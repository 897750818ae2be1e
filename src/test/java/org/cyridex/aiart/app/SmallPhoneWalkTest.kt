/*
 * Walks a 360 x 740 dp phone through the baby, logo and avatar flows by sending real touch events,
 * checking after each step which navigation destination is current. Targets are found by Compose
 * semantics text or by view id, always on the topmost window, and touched at their centres. Every
 * target must first have a nonzero size and lie wholly inside the activity's decor view. After
 * each touch the test idles and lays out again, so the next lookup sees the new screen.
 */
package org.cyridex.aiart.app

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.cyridex.aiart.ScreenTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The ways in from the start on a phone of 360 x 740 dp, by touch: each control on the way has a size, lies
 * on its window and takes a touch at its centre (a real down and up, so a view that covers it takes it instead).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class SmallPhoneWalkTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own ScreenTestSupport,
     * which tearDown stops.
     */
    private val app = ScreenTestSupport()

    @After
    fun tearDown() = app.stop()

    @Test
    fun eachControlOnTheWayIsOnScreenAndTakesItsTouch() {
        app.startReturningUser()
        app.connectNetwork()
        // A returning user is first asked to try avatars, in a dialog over the main screen.
        app.waitUntil { runCatching { node("Cancel") }.isSuccess }
        touch("Cancel")

        touch("AI baby")
        assertEquals(R.id.babyMakerOptionsFragment, app.currentDestinationId)
        // The "Parent 1" text is not what gets touched, but the node app.clickableBefore gives for
        // it; the !! fails the test if that is null.
        touch(app.clickableBefore(node("Parent 1"))!!)
        assertEquals(R.id.selectedImageDialogFragment, app.currentDestinationId)
        // These ids are looked up on top, the dialog's window, rather than on the activity.
        listOf(R.id.tv_camera, R.id.tv_gallery).forEach { assertOnScreen(top.findViewById(it)) }
        touchView(R.id.tv_pro_gallery)
        // nextStartedActivity gives the intent Robolectric recorded as started by the activity.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(app.activity).nextStartedActivity.action)
        // A touch at (180, 100) on the dialog's window must close the dialog, as the next
        // assertion checks.
        touchAt(180f, 100f)
        assertEquals(R.id.babyMakerOptionsFragment, app.currentDestinationId)
        back()

        touch("AI logos")
        assertEquals(R.id.logoGeneratorFragment, app.currentDestinationId)
        touch("Logo text")
        assertEquals(R.id.inputPromptFragment, app.currentDestinationId)
        listOf(R.id.et_prompt, R.id.tv_title_great_tags, R.id.rv_great_tags).forEach { assertOnScreen(app.activity.findViewById(it)) }
        touchView(R.id.btn_back)
        assertEquals(R.id.logoGeneratorFragment, app.currentDestinationId)
        back()

        touch("Avatars")
        touch("PRO")
        assertEquals(R.id.htmlBannerWebViewFragment, app.currentDestinationId)
        assertOnScreen(app.activity.findViewById(R.id.banner_container))
        back()
        touchView(R.id.destinationGenerate)
        assertEquals(R.id.generationChatTabFragment, app.currentDestinationId)
        touchView(R.id.destinationSelfies)
        assertEquals(R.id.selfiesTabFragment, app.currentDestinationId)
    }

    private fun back() {
        // Back goes through the dispatcher, as a system back would, and one second of wall clock
        // then lets the navigation settle.
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.idleWallClock(1_000)
    }

    /** The window on top, which takes the touches (a dialog over the screen). */
    private val top: View get() = app.rootViews().last()

    /**
     * Only views whose root is top are searched, so text under a dialog is not found. Unmerged
     * trees keep text nodes that merging would fold into their parents. A node matches when any of
     * its Text entries equals text exactly.
     */
    private fun node(text: String): SemanticsNode = app.allViews().filter { it.rootView === top }.filterIsInstance<ViewRootForTest>()
        .flatMap { app.descendants(it.semanticsOwner.unmergedRootSemanticsNode) }
        .firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        ?: throw AssertionError("\"$text\" is not on the window on top; shown: ${app.texts()}")

    /** Touches the clickable around the Compose text [text], after checking the text lies on the screen. */
    private fun touch(text: String) {
        val label = node(text)
        assertOnScreen(label)
        // Climbs from the label through its parents to the nearest node with an OnClick action,
        // and touches the label itself if none has one.
        touch(generateSequence(label) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } ?: label)
    }

    private fun touch(node: SemanticsNode) {
        val bounds = assertOnScreen(node)
        touchAt(bounds.centerX().toFloat(), bounds.centerY().toFloat())
    }

    private fun touchView(id: Int) {
        val bounds = assertOnScreen(top.findViewById(id))
        touchAt(bounds.centerX().toFloat(), bounds.centerY().toFloat())
    }

    /**
     * top is read once, so the down and the up go to the same window even if the down opens a new
     * one.
     */
    private fun touchAt(x: Float, y: Float) {
        val root = top
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, time + 50, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
            // The 60 ms idle after each event lets the view's handlers run before the next event.
            app.idle(60)
        }
        // The wall-clock idle lets transitions finish, and layout refreshes bounds for the next
        // lookup.
        app.idleWallClock(1_500)
        app.layout()
    }

    private fun assertOnScreen(node: SemanticsNode): Rect {
        val b = node.boundsInWindow
        // Float bounds are truncated, so a left edge at 10.7 becomes 10.
        return assertOnScreen(Rect(b.left.toInt(), b.top.toInt(), b.right.toInt(), b.bottom.toInt()), node.toString())
    }

    private fun assertOnScreen(view: View): Rect {
        assertTrue("$view is not shown", view.isShown)
        // getLocationInWindow fills the array with the view's x and y, and its width and height
        // give the right and bottom edges.
        val place = IntArray(2).also(view::getLocationInWindow)
        return assertOnScreen(Rect(place[0], place[1], place[0] + view.width, place[1] + view.height), view.toString())
    }

    private fun assertOnScreen(bounds: Rect, what: String): Rect {
        val window = app.activity.window.decorView
        // A view at (0, 0) with a height of 0 still fails, because the size check comes first.
        assertTrue("$what is $bounds, 0 px or off the ${window.width} x ${window.height} screen",
            bounds.width() > 0 && bounds.height() > 0 && bounds.left >= 0 && bounds.top >= 0 && bounds.right <= window.width && bounds.bottom <= window.height)
        return bounds
    }
}
