package org.cyridex.aiart.presentation.features

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import org.cyridex.aiart.ScreenTestSupport
import org.cyridex.aiart.app.R
import org.cyridex.aiart.interactors.interactors.ILinkInteractor
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire
import org.cyridex.aiart.presentation.common_dialogs.ads.RemoveAdsDialogFragment
import org.cyridex.aiart.presentation.core.global_args.DynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.OnboardingArgs
import org.cyridex.aiart.presentation.core.global_args.QuestionnaireArgs
import org.cyridex.aiart.presentation.features.photo.roll.ImageStateUi
import org.cyridex.aiart.presentation.features.photo.roll.crop.ImageCropFragment
import org.cyridex.aiart.presentation.features.settings.dialogs.LangDialogFragment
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
    fun questionnaireOfferedOnTheMainScreenOpensTheQuestions() {
        app.startReturningUser()
        // MainViewModel.showAsQuestionnaireDialog
        app.navigate(R.id.action_mainFragment_to_askQuestionnaireDialogFragment, QuestionnaireArgs.buildArgs(PlaceForQuestionnaire.SELFIE))
        app.waitUntil { app.hasText("Suggest questionnaire dialog title") }

        app.click("Suggest questionnaire dialog button agree")
        app.waitUntil { app.currentDestinationId == R.id.questionnaireFragment }
        app.waitUntil { app.texts().containsAll(listOf("1 of 8", "Questionnaire question 1", "Questionnaire question 1 option a")) }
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
    fun imagePickedFromTheGalleryGoesThroughTheCropScreenIntoTheChat() {
        val image = Uri.parse("content://test.images/picked.png")
        val colour = StubServer.colourFor("picked")
        app.startReturningUser {
            shadowOf(it.contentResolver).registerInputStream(image, ByteArrayInputStream(StubServer.pngBytes(colour)))
        }
        closeWelcomeDialog()
        app.navigate(R.id.action_mainFragment_to_generationChatFragment)
        app.waitUntil { app.hasText("Add image") }
        app.click("Add image") // ChatPanelViewModel.onBtnAddImageClicked
        app.waitUntil { app.currentDestinationId == R.id.selectedImageDialogFragment }

        app.clickView(R.id.tv_gallery)
        val picker = shadowOf(app.activity).nextStartedActivityForResult.intent
        assertEquals("image/*", picker.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
        shadowOf(app.activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(image))
        // The picked image on the crop screen
        app.waitUntil { app.currentDestinationId == R.id.imageCropFragment && app.hasText("Photo roll title crop image") }
        val crop = (app.currentFragment as ImageCropFragment).viewModel
        app.waitUntil { crop.inputImageState.value is ImageStateUi.Loaded }
        assertEquals(colour.rgb, (crop.inputImageState.value as ImageStateUi.Loaded).cropParams.bitmap.getPixel(32, 32))

        // Next crops (laid out, so the cropper's effect runs) and hands the image back to the chat: its image slot offers Remove
        app.click("Next")
        app.waitUntil { app.layout(); app.currentDestinationId == R.id.generationChatFragment && app.texts().containsAll(listOf("Remove", "Image strength")) }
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
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, request)
        app.idle()
    }

    private companion object {
        const val LAST_FEED_PROMPT = "autumn street in the rain" // the stand-in feed's 30th item
    }
}
