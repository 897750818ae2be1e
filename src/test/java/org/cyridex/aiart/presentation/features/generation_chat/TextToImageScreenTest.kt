package org.cyridex.aiart.presentation.features.generation_chat

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.content.ContentResolver
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlinx.coroutines.runBlocking
import org.cyridex.aiart.ScreenTestSupport
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.presentation.features.generation_chat.chat.GenerationChatFragment
import org.cyridex.aiart.presentation.features.generation_result.GenerationResultFragment
import org.cyridex.aiart.presentation.uikit.compose.buttons.panel.BtnScaleUi
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.repositories.api.IUpScaleRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer

/**
 * Text to image as the user does it, from MainActivity's navigation against the stand-in server: the chat, a prompt
 * typed on the input prompt screen, the style the chat picks, Create, the picture in the chat; its result screen (prompt and
 * style name) and the actions there (share, report, upscale); the picture marked favorite shows on the favorites screen and
 * opens from there.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TextToImageScreenTest {

    private val app = ScreenTestSupport()

    @After
    fun tearDown() {
        app.stop()
        ShadowChoreographer.setPaused(false)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(FREE_GENERATIONS_KEY to 0))
    }

    @Test
    fun promptAndStyleGiveThePictureOnItsResultScreenThenShareReportAndFavorite() {
        generateAndOpenResult()

        val record = app.server.records().values.single { it.kind == "text2image" }
        assertEquals(PROMPT, record.fields["prompt"])
        assertEquals("Anime", record.fields["style"])
        assertTrue(app.hasText("Prompt $PROMPT"))
        assertTrue(app.hasText("Style Anime"))
        // The pager shows the picture the server made, downloaded into a local file.
        assertTrue(File(shownPicture()).length() > 0)

        // Share: a chooser whose ACTION_SEND carries the picture as a content URI of the app's file provider.
        panelButton("Share").invoke()
        app.waitUntil { shadowOf(app.activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val stream = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(ContentResolver.SCHEME_CONTENT, stream.scheme)
        assertEquals("${app.activity.packageName}.fileprovider", stream.authority)

        val (report, like) = pictureIcons()
        report.invoke()
        app.waitUntil { app.hasText("Report content") }
        app.click("Violence")
        app.waitUntil { app.isEnabled("Submit") }
        app.click("Submit")
        app.waitUntil { app.hasText("Report sent") }
        app.click("OK")

        like.invoke()
        app.idle(500)
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { app.currentDestinationId == R.id.generationChatFragment }
        clickablesWithoutText().first().let(::clickAction)!!.invoke() // the favorites button of the chat's toolbar
        // The favorites screen: its title, the back button, then the favorite's picture and its heart.
        app.waitUntil { app.layout(); app.currentDestinationId == R.id.generationFavoritesFragment && app.hasText("Favorites") && clickablesWithoutText().size == 3 }
        clickablesWithoutText()[1].let(::clickAction)!!.invoke()
        app.waitUntil { app.currentDestinationId == R.id.generationFavoriteResultFragment }
    }

    @Test
    fun upscaleShowsThePictureAtTwiceItsSize() {
        generateAndOpenResult()
        val original = shownPicture()
        // The upscale the app grants after a failed one, so no rewarded ad (the stand-in ads never fill) stands before it.
        runBlocking { app.koin.get<IUpScaleRepository>().addOneUpScaleByCount() }
        app.waitUntil { (app.currentFragment as GenerationResultFragment).viewModel.btnScaleState.value == BtnScaleUi.UpScale }

        app.click("Upscale")
        app.waitUntil(20_000) { shownPicture() != original }
        val (width, height) = size(original)
        assertEquals(width * 2 to height * 2, size(shownPicture()))
    }

    private fun shownPicture() = (((app.currentFragment as GenerationResultFragment).viewModel.imagesUiState.value.single().image
        as ImageUi.ImageComplex).imageSource as ImageSource.Local).localPath

    private fun size(path: String) = BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(path, this) }
        .let { it.outWidth to it.outHeight }

    /**
     * A first start's one free generation (the stand-in remote config has no in-app defaults, so the limit would
     * read 0); then the chat from the main screen, the prompt typed on the input prompt screen, the chat's first
     * style, Create; and a tap on the picture in the chat opens the result screen.
     */
    private fun generateAndOpenResult() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(FREE_GENERATIONS_KEY to 1))
        app.startApp()
        // A returning user: onboarding done (its HTML banner is not what this test is about).
        runBlocking { app.koin.get<IFirstLaunchRepository>().markOnboardingAsCompleted() }
        app.start()
        app.connectNetwork()
        app.navigate(R.id.action_mainFragment_to_generationChatFragment)
        app.waitUntil { app.hasText("Create") }
        // With nothing typed, Create is drawn disabled: a tap sends nothing and the chat stays.
        app.waitUntil(20_000) { app.layout(); selectedStyle() != null }
        app.click("Create")
        app.idleWallClock()
        assertTrue(app.server.records().values.none { it.kind == "text2image" })
        assertEquals(R.id.generationChatFragment, app.currentDestinationId)

        app.click("Prompt")
        app.waitUntil { app.activity.findViewById<EditText>(R.id.et_prompt)?.isShown == true }
        app.activity.findViewById<EditText>(R.id.et_prompt).setText(PROMPT)
        app.idle(500)
        app.clickView(R.id.btn_back)
        // The chat picks the first style of the content (its style row may show no items without a real layout).
        app.waitUntil(20_000) { app.layout(); app.currentDestinationId == R.id.generationChatFragment && app.hasText(PROMPT) && selectedStyle() != null }
        assertEquals("Anime", selectedStyle())
        // The progress message's clock re-composes on every frame; with frames that each advance the clock by
        // themselves (Robolectric's default), the looper would never be idle.
        ShadowChoreographer.setPaused(true)
        app.click("Create")

        app.waitUntil(20_000) { app.layout(); chatPictures().isNotEmpty() }
        chatPictures().first().invoke()
        app.waitUntil(20_000) { app.layout(); app.hasText("Save") }
    }

    private fun clickAction(node: SemanticsNode) = node.config.getOrNull(SemanticsActions.OnClick)?.action

    private fun clickablesWithoutText() = app.semanticsNodes().filter {
        clickAction(it) != null && subtree(it).none { n -> n.config.getOrNull(SemanticsProperties.Text) != null }
    }

    private fun subtree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { subtree(it) }

    /** The style items' pictures: the clickable before each style title (the stand-in's style names). */
    private fun styleNodes() = app.semanticsNodes()
        .filter { it.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text in STYLE_NAMES }.mapNotNull(app::clickableBefore)

    private fun selectedStyle() = (app.currentFragment as? GenerationChatFragment)?.viewModel?.vmPanel?.stylesState?.value?.styles?.firstOrNull { it.selected }?.id

    /**
     * The picture of the chat's result message: the first clickable without text in the messages list (laid out
     * with no size on Robolectric's small screen, like the style row), not a style item.
     */
    private fun chatPictures() = styleNodes().map { it.id }.let { styles -> clickablesWithoutText().filter { it.id !in styles && it.boundsInRoot.width == 0f } }
        .mapNotNull(::clickAction)

    /** A button of the result screen's bottom panel: the clickable just before its label (ButtonInPanel puts the label under it). */
    private fun panelButton(label: String) = app.semanticsNodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
        .let(app::clickableBefore)!!.let(::clickAction)!!

    /** The report and like icons on the result screen's picture: the two clickables without text of one parent. */
    private fun pictureIcons() = clickablesWithoutText().groupBy { it.parent?.id }.values.first { it.size == 2 }.mapNotNull(::clickAction)

    private companion object {
        const val PROMPT = "a lighthouse at dusk"
        val STYLE_NAMES = setOf("Anime", "Realistic", "Oil Painting")
        const val FREE_GENERATIONS_KEY = "and_free_generations_prod"
    }
}
