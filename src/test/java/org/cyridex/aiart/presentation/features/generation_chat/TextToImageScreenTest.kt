/*
 * Walks text-to-image generation under Robolectric, from the chat to the result, favorites and
 * upscale screens, checking both what the screens show and what reached the test server. openChat
 * sets the free-generation limit in the remote config defaults and starts a returning user.
 * createAndOpenResult then types a prompt, presses Create and opens the newest picture. The other
 * helpers find buttons in the Compose semantics tree by their text, their position, or by having
 * no text. tearDown resets the Choreographer and the remote config default so one test's settings
 * do not leak into the next.
 */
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
import org.cyridex.aiart.presentation.features.generation_chat.chat.MessageUi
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
 * opens from there with its prompt and style.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TextToImageScreenTest {

    private val app = ScreenTestSupport()

    @After
    fun tearDown() {
        app.stop()
        ShadowChoreographer.setPaused(false)
        // Puts the default back to 0, so a later test that sets no limit of its own does not
        // inherit this test's free generations.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(FREE_GENERATIONS_KEY to 0))
    }

    @Test
    fun promptAndStyleGiveThePictureOnItsResultScreenThenShareReportAndFavorite() {
        openChat()
        // With nothing typed, Create is drawn disabled: a tap sends nothing and the chat stays.
        app.waitUntil(20_000) { app.layout(); selectedStyle() != null }
        app.click("Create")
        // Lets any request the tap might have started run before the server records are checked.
        app.idleWallClock()
        assertTrue(app.server.records().values.none { it.kind == "text2image" })
        assertEquals(R.id.generationChatFragment, app.currentDestinationId)
        createAndOpenResult(PROMPT)

        // single also proves the disabled tap sent nothing: after the real Create, only one
        // text2image request may exist.
        val record = app.server.records().values.single { it.kind == "text2image" }
        assertEquals(PROMPT, record.fields["prompt"])
        // The style sent is the chat's first style, Anime.
        assertEquals("Anime", record.fields["style"])
        assertTrue(app.hasText("Prompt $PROMPT"))
        assertTrue(app.hasText("Style Anime"))
        // The pager shows the picture the server made, downloaded into a local file.
        assertTrue(File(shownPicture()).length() > 0)

        // Share: a chooser whose ACTION_SEND carries the picture as a content URI of the app's file provider.
        panelButton("Share").invoke()
        // The chooser starts asynchronously, so the test waits until the shadow activity has
        // recorded it before taking it.
        app.waitUntil { shadowOf(app.activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val stream = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals(ContentResolver.SCHEME_CONTENT, stream.scheme)
        // The authority is the package name plus .fileprovider, so the receiving app reads the
        // picture through the file provider rather than through a file path.
        assertEquals("${app.activity.packageName}.fileprovider", stream.authority)
        // Its text: the app's web link, no placeholder.
        assertEquals("Make AI art with this app: https://play.google.com/store/apps/details?id=${app.activity.packageName}", send.getStringExtra(Intent.EXTRA_TEXT))

        // pictureIcons returns the report action first and the like action second, in semantics
        // order.
        val (report, like) = pictureIcons()
        report.invoke()
        app.waitUntil { app.hasText("Report content") }
        app.click("Violence")
        // Submit becomes enabled only after a reason is picked.
        app.waitUntil { app.isEnabled("Submit") }
        app.click("Submit")
        app.waitUntil { app.hasText("Report sent") }
        app.click("OK")

        like.invoke()
        backToChat()
        // One favorite means 3 clickables without text: the back button, then the picture and its
        // heart.
        openFavorites(1)
        openFavorite(0, PROMPT)
    }

    @Test
    fun eachFavoriteOpensWithItsOwnPromptAndStyle() {
        // Two free generations allow the second Create below.
        generateAndOpenResult(freeGenerations = 2)
        pictureIcons()[1].invoke() // like
        backToChat()
        createAndOpenResult(SECOND_PROMPT)
        pictureIcons()[1].invoke()
        backToChat()
        // Favorites are listed newest first, so index 0 is SECOND_PROMPT and index 1 is PROMPT.
        openFavorites(2) // newest first
        openFavorite(0, SECOND_PROMPT)
        // Back returns from the favorite's result screen to the list, so the second favorite can
        // be opened.
        app.activity.onBackPressedDispatcher.onBackPressed()
        openFavorite(1, PROMPT)
    }

    @Test
    fun upscaleShowsThePictureAtTwiceItsSize() {
        generateAndOpenResult()
        // The path of the generated picture, kept to compare with the upscaled one.
        val original = shownPicture()
        // The upscale the app grants after a failed one, so no rewarded ad (the stand-in ads never fill) stands before it.
        runBlocking { app.koin.get<IUpScaleRepository>().addOneUpScaleByCount() }
        // Waiting for the UpScale button state makes sure the granted upscale has been read before
        // the tap.
        app.waitUntil { (app.currentFragment as GenerationResultFragment).viewModel.btnScaleState.value == BtnScaleUi.UpScale }

        app.click("Upscale")
        app.waitUntil(20_000) { shownPicture() != original }
        // Compares bounds only: a 512 by 512 original, for example, must become 1024 by 1024.
        val (width, height) = size(original)
        assertEquals(width * 2 to height * 2, size(shownPicture()))
    }

    /**
     * Reads the local path of the single picture in the result pager; the casts fail the test
     * unless the image is a downloaded local file.
     */
    private fun shownPicture() = (((app.currentFragment as GenerationResultFragment).viewModel.imagesUiState.value.single().image
        as ImageUi.ImageComplex).imageSource as ImageSource.Local).localPath

    /**
     * inJustDecodeBounds makes decodeFile fill only outWidth and outHeight without loading pixels;
     * a file that cannot be decoded gives -1 for both.
     */
    private fun size(path: String) = BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(path, this) }
        .let { it.outWidth to it.outHeight }

    /** [openChat], then [createAndOpenResult]. */
    private fun generateAndOpenResult(freeGenerations: Int = 1) {
        openChat(freeGenerations)
        createAndOpenResult(PROMPT)
    }

    /**
     * A first start's [freeGenerations] (the stand-in remote config has no in-app defaults, so the limit would
     * read 0); then the chat from the main screen.
     */
    private fun openChat(freeGenerations: Int = 1) {
        // Set before startApp, so the value is already in the defaults when the app starts.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(FREE_GENERATIONS_KEY to freeGenerations))
        // Koin can be reached between startApp and start, which is where onboarding is marked
        // completed.
        app.startApp()
        // A returning user: onboarding done (its HTML banner is not what this test is about).
        runBlocking { app.koin.get<IFirstLaunchRepository>().markOnboardingAsCompleted() }
        app.start()
        app.connectNetwork()
        app.navigate(R.id.action_mainFragment_to_generationChatFragment)
        app.waitUntil { app.hasText("Create") }
    }

    /**
     * The prompt typed on the input prompt screen (opened from the panel's prompt field), the chat's first style,
     * Create; a tap on the new picture in the chat opens the result screen.
     */
    private fun createAndOpenResult(prompt: String) {
        // The panel's prompt field (below the chat): its hint, or the prompt it kept from the last picture.
        app.semanticsNodes().last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Prompt" || t.text == PROMPT } == true }
            .let { generateSequence(it) { n -> n.parent }.firstNotNullOf(::clickAction) }.invoke()
        // The input prompt screen uses a view-based EditText; the wait ends once it is shown.
        app.waitUntil { app.activity.findViewById<EditText>(R.id.et_prompt)?.isShown == true }
        app.activity.findViewById<EditText>(R.id.et_prompt).setText(prompt)
        // The idle lets the text change be processed before the screen is left with its back
        // button.
        app.idle(500)
        app.clickView(R.id.btn_back)
        // The chat picks the first style of the content (its style row may show no items without a real layout).
        app.waitUntil(20_000) { app.layout(); app.currentDestinationId == R.id.generationChatFragment && app.hasText(prompt) && selectedStyle() != null }
        // Anime must be the first style the chat picks, since later checks expect it.
        assertEquals("Anime", selectedStyle())
        // The progress message's clock re-composes on every frame; with frames that each advance the clock by
        // themselves (Robolectric's default), the looper would never be idle.
        ShadowChoreographer.setPaused(true)
        // The count of result messages before Create; a larger count afterwards marks the new
        // picture.
        val before = chatResults()
        app.click("Create")

        // Waits for both a new result message and a clickable picture for it.
        app.waitUntil(20_000) { app.layout(); chatResults() > before && chatPictures().isNotEmpty() }
        chatPictures().first().invoke() // the newest: the chat lists from its end
        app.waitUntil(20_000) { app.layout(); app.hasText("Save") && app.hasText("Prompt $prompt") }
    }

    private fun backToChat() {
        // Lets the last action settle before back is pressed.
        app.idle(500)
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.waitUntil { app.currentDestinationId == R.id.generationChatFragment }
    }

    /** The favorites screen from the chat's toolbar: its title, the back button, then each favorite's picture and heart. */
    private fun openFavorites(count: Int) {
        clickablesWithoutText().first().let(::clickAction)!!.invoke() // the favorites button of the chat's toolbar
        // With count favorites the screen has 1 + 2 × count clickables without text; for two
        // favorites that is 5: back, then a picture and a heart for each.
        app.waitUntil { app.layout(); app.currentDestinationId == R.id.generationFavoritesFragment && app.hasText("Favorites") && clickablesWithoutText().size == 1 + 2 * count }
    }

    /** Opens the [index]th favorite of the favorites screen; its result screen shows the favorite's prompt and style. */
    private fun openFavorite(index: Int, prompt: String) {
        app.waitUntil { app.layout(); app.currentDestinationId == R.id.generationFavoritesFragment }
        // Index i maps to node 1 + 2i, skipping the back button and the hearts; index 1, for
        // example, gives node 3.
        clickablesWithoutText()[1 + 2 * index].let(::clickAction)!!.invoke()
        app.waitUntil { app.currentDestinationId == R.id.generationFavoriteResultFragment && app.hasText("Prompt $prompt") && app.hasText("Style Anime") }
    }

    /**
     * Counts only GenerationResult messages, so other chat messages do not change the count.
     */
    private fun chatResults() = (app.currentFragment as GenerationChatFragment).viewModel.vmMessages.messages.value.items.count { it is MessageUi.GenerationResult }

    private fun clickAction(node: SemanticsNode) = node.config.getOrNull(SemanticsActions.OnClick)?.action

    /**
     * A clickable is kept only if no node in its subtree carries text, which excludes labelled
     * buttons.
     */
    private fun clickablesWithoutText() = app.semanticsNodes().filter {
        clickAction(it) != null && subtree(it).none { n -> n.config.getOrNull(SemanticsProperties.Text) != null }
    }

    /**
     * Depth-first with each node before its children, so the order follows the semantics tree.
     */
    private fun subtree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { subtree(it) }

    /** The style items' pictures: the clickable before each style title (the stand-in's style names). */
    private fun styleNodes() = app.semanticsNodes()
        .filter { it.config.getOrNull(SemanticsProperties.Text)?.singleOrNull()?.text in STYLE_NAMES }.mapNotNull(app::clickableBefore)

    /**
     * Null when the chat is not the current screen or no style is selected; the waits treat null
     * as not ready.
     */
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
        const val SECOND_PROMPT = "a fox in the snow"
        // Style titles used to find the style items, so chatPictures can leave them out.
        val STYLE_NAMES = setOf("Anime", "Realistic", "Oil Painting")
        // The remote config key of the free-generation limit, set by openChat and reset by
        // tearDown.
        const val FREE_GENERATIONS_KEY = "and_free_generations_prod"
    }
}
