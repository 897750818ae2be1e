package org.cyridex.aiart.presentation.features

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.awt.Color
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import org.cyridex.aiart.ScreenTestSupport
import org.cyridex.aiart.app.R
import org.cyridex.aiart.html.banner.domain.interactors.IHtmlBannersInteractor
import org.cyridex.aiart.interactors.interactors.ILinkInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire
import org.cyridex.aiart.presentation.common_dialogs.ads.RemoveAdsDialogFragment
import org.cyridex.aiart.presentation.core.global_args.DynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.OnboardingArgs
import org.cyridex.aiart.presentation.core.global_args.QuestionnaireArgs
import org.cyridex.aiart.presentation.features.generation_chat.chat.GenerationChatFragment
import org.cyridex.aiart.presentation.features.photo.roll.ImageStateUi
import org.cyridex.aiart.presentation.features.photo.roll.crop.ImageCropFragment
import org.cyridex.aiart.presentation.features.settings.dialogs.LangDialogFragment
import org.cyridex.aiart.presentation.uikit.compose.text.AutoSizeText
import org.cyridex.aiart.usecases.cases.IGetOnboardingIsCompletedUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

/**
 * The feature screens as the app opens them from MainActivity (stand-in server behind every base URL): each
 * reached by the action id and arguments its code uses, what it shows read from Compose semantics / views.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2000dp")
class FeatureScreensTest {

    private val app = ScreenTestSupport()

    @After
    fun tearDown() {
        app.stop()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun mainScreenShowsItsHeaderFeedAndTabs() {
        app.startReturningUser()

        app.waitUntil(15_000) { app.texts().containsAll(listOf("AI logos", "AI baby", "Inspiration feed")) }
        val tabs = app.activity.findViewById<BottomNavigationView>(R.id.bnvNav)
        assertEquals(listOf("Generate", "Avatars", "Selfies"), (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() })
    }

    @Test
    fun onboardingShowsItsFirstPage() {
        app.startReturningUser()
        // The onboarding pages, as DebugViewModel.onOnboardingClicked opens them
        app.navigate(R.id.action_global_onboarding_bundle, OnboardingArgs.buildArgs(type = OnboardingArgs.Type.ONBOARDING))
        app.waitUntil { app.currentDestinationId == R.id.onboardingFragment }
        app.waitUntil { app.texts().containsAll(listOf("Onboarding step1 btn", "By continuing you accept the Terms of Use and Privacy Policy")) }
    }

    @Test
    fun autoSizeTextWithNoSizeGivenOutsideAThemeLaysOut() {
        app.startReturningUser()
        // The onboarding pages' auto-sizing text, here given no maximum size and the default style (no font size)
        app.activity.setContent { AutoSizeText("Sized text") }
        app.waitUntil { app.hasText("Sized text") }
    }

    @Test
    fun questionnaireOfferedOnTheMainScreenOpensTheQuestionsAndContinueWaitsForAnAnswer() {
        app.startReturningUser()
        // MainViewModel.showAsQuestionnaireDialog
        app.navigate(R.id.action_mainFragment_to_askQuestionnaireDialogFragment, QuestionnaireArgs.buildArgs(PlaceForQuestionnaire.SELFIE))
        app.waitUntil { app.hasText("Suggest questionnaire dialog title") }

        app.click("Suggest questionnaire dialog button agree")
        app.waitUntil { app.currentDestinationId == R.id.questionnaireFragment }
        app.waitUntil { app.texts().containsAll(listOf("1 of 8", "Questionnaire question 1", "Questionnaire question 1 option a")) }

        // Continue (drawn disabled) with no answer does nothing; with an answer it goes on to the next question.
        app.click("Questionnaire continue")
        assertTrue(app.texts().containsAll(listOf("1 of 8", "Questionnaire question 1")))
        Thread.sleep(300) // the button drops taps within 300 ms (wall clock) of the last one
        app.click("Questionnaire question 1 option a")
        app.click("Questionnaire continue")
        app.waitUntil { app.hasText("2 of 8") }
    }

    @Test
    fun settingsOpenTheStorePageTheFaqAndTheLanguagePicker() {
        app.startReturningUser()
        closeWelcomeDialog()
        app.navigate(R.id.action_mainFragment_to_settingsFragment) // MainViewModel.onSettingsClicked
        app.waitUntil { app.texts().containsAll(listOf("Settings item rate", "Settings item faq")) }

        app.click("Settings item rate")
        assertEquals("market://details?id=${app.activity.packageName}", nextStartedActivity().dataString)
        app.click("Settings item faq")
        assertEquals(app.koin.get<ILinkInteractor>().FAQLink, nextStartedActivity().dataString)

        // SettingsViewModel.onLanguageClicked
        app.navigate(R.id.action_settingsFragment_to_langDialogFragment, LangDialogFragment.buildArgs(Lang.DE))
        app.waitUntil { app.hasText("Dev lang") }
    }

    @Test
    fun debugScreenOpensFromTheMainScreen() {
        app.startReturningUser()
        closeWelcomeDialog()
        app.navigate(R.id.action_mainFragment_to_debugFragment)
        app.waitUntil { app.texts().containsAll(listOf("Copy user id", "Banner 046")) }
    }

    @Test
    fun htmlBannerSettingsListTheConfigsBannersKeepTheChoiceAndOpenTheBanner() {
        val banner = "${app.server.url}/banners/banner.html"
        val variant = "${app.server.url}/banners/2/banner.html"
        app.startReturningUser()
        closeWelcomeDialog()
        app.navigate(R.id.action_mainFragment_to_debugFragment)
        openHtmlBannerSettings()
        // Each placement's two banners of the stand-in's config (url and ratio) under its header
        val shown = app.texts().filter { it.isNotEmpty() }
        val onboarding = shown.indexOf("Onboarding")
        assertEquals(listOf("Onboarding", "Open", "1.0", banner, "0.0", variant, "Pro"), shown.subList(onboarding, onboarding + 7))

        // The variants chosen stay chosen when the screen opens again
        val headers = listOf("Onboarding", "GenStyleNonTrial")
        headers.forEach { header ->
            bannerRows(header).single { it.findViewById<TextView>(R.id.url).text == variant }.performClick()
            app.idle()
        }
        app.activity.onBackPressedDispatcher.onBackPressed()
        openHtmlBannerSettings()
        assertEquals(headers.map { listOf(false, true) }, headers.map { header -> bannerRows(header).map { it.findViewById<RadioButton>(R.id.radio_button).isChecked } })

        // The HTML response: the first selected banner's page
        app.click("HTML response")
        app.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.contains("Stand-in banner"))
        ShadowDialog.getLatestDialog().dismiss()

        app.click("Open") // the first header's: Onboarding, its chosen banner
        assertTrue(shadowOf(shownHtmlBanner()).lastLoadedUrl.startsWith(variant))
    }

    /** The debug screen's "HTML banner settings" (DebugViewModel.onHtmlBannerSettingsClicked), its list loaded. */
    private fun openHtmlBannerSettings() {
        app.waitUntil { app.hasText("HTML banner settings") }
        app.click("HTML banner settings")
        app.waitUntil { app.currentDestinationId == R.id.htmlBannerDebugFragment && app.hasText("1.0") }
    }

    /** The HTML banner settings list's rows under [header]. */
    private fun bannerRows(header: String): List<View> {
        val rows = app.allViews().filterIsInstance<RecyclerView>().single().children.toList()
        val at = rows.indexOfFirst { it.findViewById<TextView>(R.id.title)?.text == header }
        return rows.drop(at + 1).takeWhile { it.findViewById<View>(R.id.title) == null }
    }

    @Test
    fun dynamicBannerShowsItsProductsAndStaysUnpaid() {
        app.startReturningUser()
        // DebugViewModel.onBannerClicked(46)
        app.navigate(R.id.action_global_dynamic_banner_bundle, DynamicBannerArg.buildArgs(placementId = DynamicBannerArg.PlacementId.PRO_TAP))
        app.waitUntil { app.currentDestinationId == R.id.dynamicBannerFragment }
        app.waitUntil { app.texts().containsAll(listOf("Subs common btn continue", "$6.99", "$0.77", "$39.99")) }

        // Billing has no real product to sell (unpaid): continue tells to sign in to Google Play, and the user stays unpaid.
        app.click("Subs common btn continue")
        app.waitUntil { app.hasText("Subscription google play") }
        assertEquals(R.id.dynamicBannerFragment, app.currentDestinationId)
        assertFalse(app.koin.get<IPremiumInteractor>().isPremium)
    }

    @Test
    fun firstRunHtmlOnboardingBannerStaysUnpaidAndClosingMarksTheOnboarding() {
        app.start() // a first run: MainActivityViewModel.navigateToOnboarding
        val page = shownHtmlBanner()

        // The page's buy link: billing has no real product to sell (unpaid), so it tells to sign in to Google Play.
        openPageLink(page, "callquietly://purchase/premium_week")
        app.waitUntil { app.hasText("Subscription google play") }
        assertFalse(app.koin.get<IPremiumInteractor>().isPremium)

        openPageLink(page, "callquietly://statistic?amplitude_event_name=event_banner_close&banner_id=onboarding")
        app.waitUntil { app.currentDestinationId == R.id.mainFragment }
        assertTrue(runBlocking { app.koin.get<IGetOnboardingIsCompletedUseCase>()() })
    }

    @Test
    fun htmlOnboardingBannerWithAMissingPictureStillLoadsAndCountsAsPrecached() {
        app.startApp()
        val banners = app.koin.get<IHtmlBannersInteractor>()
        runBlocking { banners.updateOnboarding("${app.server.url}/banners/banner.html") } // as the debug screen's choice
        app.start() // a first run: MainActivityViewModel.navigateToOnboarding
        val page = shownHtmlBanner()
        val url = shadowOf(page).lastLoadedUrl
        assertFalse(banners.onboardingBannerPrecachedState.value)

        // The page loads, but one of its pictures answers 404.
        val client = shadowOf(page).webViewClient
        client.onPageStarted(page, url, null)
        client.onReceivedHttpError(page, request("${app.server.url}/banners/missing.png", forMainFrame = false),
            WebResourceResponse("image/png", null, 404, "Not Found", emptyMap(), ByteArrayInputStream(ByteArray(0))))
        client.onPageFinished(page, url)
        app.waitUntil { banners.onboardingBannerPrecachedState.value }
    }

    @Test
    fun removeAdsOfferOpensTheHtmlPaywallAndClosesUnpaid() {
        app.startReturningUser()
        closeWelcomeDialog()
        // SelfieViewModel.generateSelfie's monetization step
        app.navigate(R.id.action_mainFragment_to_removeAdsDialogFragment, RemoveAdsDialogFragment.buildOfferRemoveAds())
        app.waitUntil { app.hasText("Continue with ad") }

        val button = app.semanticsNodes().last { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Remove ads" } }
        generateSequence(button) { it.parent }.firstNotNullOf { it.config.getOrNull(SemanticsActions.OnClick)?.action }.invoke()
        val page = shownHtmlBanner()
        openPageLink(page, "callquietly://statistic?amplitude_event_name=event_banner_close&banner_id=remove_ads")
        app.waitUntil { app.currentDestinationId == R.id.mainFragment }
        assertFalse(app.koin.get<IPremiumInteractor>().isPremium)
    }

    @Test
    @Config(qualifiers = "w411dp-h4000dp") // tall enough to show the stand-in feed's 30 pictures
    fun feedItemShowsItsPromptAndTryingItPutsThePromptInTheChat() {
        app.startReturningUser()
        closeWelcomeDialog()
        // The main screen's feed pictures (the lazy list has them after a layout): the third, then the last one
        // (its item screen's first page is the end of the feed) open their own items (their styles are free).
        for ((picture, prompt) in listOf(2 to "a bowl of ramen, studio light", 29 to LAST_FEED_PROMPT)) {
            app.waitUntil(15_000) { app.layout(); app.currentDestinationId == R.id.mainFragment && feedPictures().size == 30 }
            feedPictures()[picture].invoke()
            app.waitUntil { app.currentDestinationId == R.id.inspireItemFragment }
            app.waitUntil(10_000) { app.layout(); app.texts().containsAll(listOf("Prompt", prompt, "Btn try this prompt")) }
            if (picture == 2) app.activity.onBackPressedDispatcher.onBackPressed()
        }

        app.click("Btn try this prompt")
        app.waitUntil(10_000) { app.layout(); app.currentDestinationId == R.id.generationChatTabFragment && app.hasText(LAST_FEED_PROMPT) }
        assertFalse(app.koin.get<IPremiumInteractor>().isPremium)
    }

    /**
     * The main screen's feed pictures: the clickables without text below the feed title (the ad banner's "Remove
     * ads" button, in a view below, is not one).
     */
    private fun feedPictures(): List<() -> Boolean> {
        val nodes = app.semanticsNodes()
        val title = nodes.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Inspiration feed" } }
        return if (title < 0) emptyList() else nodes.drop(title + 1)
            .filter { node -> generateSequence(listOf(node)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten().none { it.config.getOrNull(SemanticsProperties.Text) != null } }
            .mapNotNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
    }

    @Test
    fun sharedImageOpensTheCropScreen() {
        val image = Uri.parse("content://test.images/shared.png")
        app.startReturningUser {
            shadowOf(it.contentResolver).registerInputStream(image, ByteArrayInputStream(StubServer.pngBytes(StubServer.colourFor("shared"))))
        }
        // a picture shared to the running app (MainActivity.onNewIntent)
        app.controller.newIntent(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image))
        app.waitUntil { app.currentDestinationId == R.id.imageCropFragment }
        app.waitUntil { app.hasText("Photo roll title crop image") }
    }

    @Test
    fun imagePickedFromTheGalleryGoesThroughTheCropScreenIntoTheChatWhereImageToTextDescribesIt() {
        val images = listOf("picked", "other").map { Uri.parse("content://test.images/$it.png") to StubServer.colourFor(it) }
        app.startReturningUser { application ->
            images.forEach { (image, colour) ->
                shadowOf(application.contentResolver).registerInputStream(image, ByteArrayInputStream(StubServer.pngBytes(colour)))
            }
        }
        closeWelcomeDialog()
        app.connectNetwork()
        app.navigate(R.id.action_mainFragment_to_generationChatFragment)
        val chat = { (app.currentFragment as GenerationChatFragment).viewModel.vmPanel }
        // The image to text dialog's animation asks for a frame on every frame; with frames that advance the clock by
        // themselves (Robolectric's default), the looper would never be idle.
        ShadowChoreographer.setPaused(true)

        val prompts = images.map { (image, colour) ->
            if (app.hasText("Remove")) app.click("Remove") // the image slot emptied for the next pick
            pickIntoTheChat(image, colour)
            app.click("Image to text")
            app.waitUntil(10_000) { app.currentDestinationId == R.id.generationChatFragment && !chat().imageInfluenceFunctions.value.isEnabledImageToTextFunction }
            chat().positiveTextState.value.userText
        }
        assertEquals(2, app.server.records().values.count { it.kind == "image2text" })
        assertTrue(prompts.all { it.isNotEmpty() } && prompts[0] != prompts[1])
    }

    /** Add image, the gallery, the crop screen showing the picked image, and Next back into the chat. */
    private fun pickIntoTheChat(image: Uri, colour: Color) {
        openPickerDialog()

        app.clickView(R.id.tv_gallery)
        val picker = shadowOf(app.activity).nextStartedActivityForResult.intent
        assertEquals("image/*", picker.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
        shadowOf(app.activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(image))
        // The picked image on the crop screen
        app.waitUntil { app.currentDestinationId == R.id.imageCropFragment && app.hasText("Photo roll title crop image") }
        val crop = (app.currentFragment as ImageCropFragment).viewModel
        app.waitUntil { crop.inputImageState.value is ImageStateUi.Loaded }
        assertEquals(colour.rgb, (crop.inputImageState.value as ImageStateUi.Loaded).cropParams.bitmap.getPixel(32, 32))

        // Next (enabled once the screen shows the loaded picture) crops (laid out, so the cropper's effect runs) and hands the
        // image back to the chat: its image slot offers Remove
        app.waitUntil { app.isEnabled("Next") }
        app.click("Next")
        app.waitUntil { app.layout(); app.currentDestinationId == R.id.generationChatFragment && app.texts().containsAll(listOf("Remove", "Image strength")) }
    }

    @Test
    fun cameraChoiceOfThePickerHandsTheCameraAContentUriOfTheAppsFileProvider() {
        app.startReturningUser()
        openImagePicker()
        assertTrue(app.texts().containsAll(listOf("Camera", "Gallery", "Files")))

        app.clickView(R.id.tv_camera)
        val capture = shadowOf(app.activity).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        val output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        assertEquals(ContentResolver.SCHEME_CONTENT, output.scheme)
        assertEquals("${app.activity.packageName}.fileprovider", output.authority)
    }

    /** From the main screen, the generation chat's Add image: the picker dialog. */
    private fun openImagePicker() {
        closeWelcomeDialog()
        app.navigate(R.id.action_mainFragment_to_generationChatFragment)
        openPickerDialog()
    }

    private fun openPickerDialog() {
        app.waitUntil { app.hasText("Add image") }
        app.click("Add image") // ChatPanelViewModel.onBtnAddImageClicked
        app.waitUntil { app.currentDestinationId == R.id.selectedImageDialogFragment }
    }

    /** A returning user's main screen first offers the avatars (welcome dialog): declined. */
    private fun closeWelcomeDialog() {
        app.waitUntil { app.currentDestinationId == R.id.welcomeAvatarsDialogFragment }
        app.click("Cancel")
        app.waitUntil { app.currentDestinationId == R.id.mainFragment }
    }

    private fun nextStartedActivity(): Intent {
        app.waitUntil { shadowOf(app.activity).peekNextStartedActivity() != null }
        return shadowOf(app.activity).nextStartedActivity.also { assertEquals(Intent.ACTION_VIEW, it.action) }
    }

    /** The HTML paywall open, its web view given the page to load. */
    private fun shownHtmlBanner(): WebView {
        app.waitUntil(15_000) { app.currentDestinationId == R.id.htmlBannerWebViewFragment }
        val page = app.allViews().filterIsInstance<WebView>().single()
        app.waitUntil { shadowOf(page).lastLoadedUrl != null }
        return page
    }

    /** The banner page follows a link (its calls to the app are links). */
    private fun openPageLink(page: WebView, url: String) {
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, request(url))
        app.idle()
    }

    private fun request(url: String, forMainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = forMainFrame
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private companion object {
        const val LAST_FEED_PROMPT = "autumn street in the rain" // the stand-in feed's 30th item
    }
}
