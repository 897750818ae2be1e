package org.cyridex.aiart.presentation.features

import android.content.Intent
import android.net.Uri
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.ByteArrayInputStream
import kotlinx.coroutines.runBlocking
import org.cyridex.aiart.ScreenTestSupport
import org.cyridex.aiart.app.AiArtApplication
import org.cyridex.aiart.app.R
import org.cyridex.aiart.interactors.interactors.IPremiumInteractor
import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire
import org.cyridex.aiart.presentation.core.global_args.DynamicBannerArg
import org.cyridex.aiart.presentation.core.global_args.OnboardingArgs
import org.cyridex.aiart.presentation.core.global_args.QuestionnaireArgs
import org.cyridex.aiart.usecases.cases.IMarkOnboardingAsShownUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
    fun tearDown() = app.stop()

    @Test
    fun mainScreenShowsItsHeaderFeedAndTabs() {
        startReturningUser()

        app.waitUntil(15_000) { app.texts().containsAll(listOf("AI logos", "AI baby", "Inspiration feed")) }
        val tabs = app.activity.findViewById<BottomNavigationView>(R.id.bnvNav)
        assertEquals(listOf("Generate", "Avatars", "Selfies"), (0 until tabs.menu.size()).map { tabs.menu.getItem(it).title.toString() })
    }

    @Test
    fun onboardingShowsItsFirstPage() {
        startReturningUser()
        // The onboarding pages, as DebugViewModel.onOnboardingClicked opens them
        app.navigate(R.id.action_global_onboarding_bundle, OnboardingArgs.buildArgs(type = OnboardingArgs.Type.ONBOARDING))
        app.waitUntil { app.currentDestinationId == R.id.onboardingFragment }
        app.waitUntil { app.texts().containsAll(listOf("Onboarding step1 btn", "By continuing you accept the Terms of Use and Privacy Policy")) }
    }

    @Test
    fun questionnaireOfferedOnTheMainScreenOpensTheQuestions() {
        startReturningUser()
        // MainViewModel.showAsQuestionnaireDialog
        app.navigate(R.id.action_mainFragment_to_askQuestionnaireDialogFragment, QuestionnaireArgs.buildArgs(PlaceForQuestionnaire.SELFIE))
        app.waitUntil { app.hasText("Suggest questionnaire dialog title") }

        app.click("Suggest questionnaire dialog button agree")
        app.waitUntil { app.currentDestinationId == R.id.questionnaireFragment }
        app.waitUntil { app.texts().containsAll(listOf("1 of 8", "Questionnaire question 1", "Questionnaire question 1 option a")) }
    }

    @Test
    fun dynamicBannerShowsItsProductsAndStaysUnpaid() {
        startReturningUser()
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
    fun sharedImageOpensTheCropScreen() {
        val image = Uri.parse("content://test.images/shared.png")
        startReturningUser {
            shadowOf(it.contentResolver).registerInputStream(image, ByteArrayInputStream(StubServer.pngBytes(StubServer.colourFor("shared"))))
        }
        // a picture shared to the running app (MainActivity.onNewIntent)
        app.controller.newIntent(Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image))
        app.waitUntil { app.currentDestinationId == R.id.imageCropFragment }
        app.waitUntil { app.hasText("Photo roll title crop image") }
    }

    /** A returning user: the application starts, onboarding is marked completed, then MainActivity opens. */
    private fun startReturningUser(before: (AiArtApplication) -> Unit = {}) {
        app.startApp()
        before(RuntimeEnvironment.getApplication() as AiArtApplication)
        runBlocking { app.koin.get<IMarkOnboardingAsShownUseCase>()() }
        app.start()
    }
}
