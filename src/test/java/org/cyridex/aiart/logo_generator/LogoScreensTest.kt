package org.cyridex.aiart.logo_generator

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.widget.EditText
import billing.BillingListener
import billing.ProductData
import billing.ProductDetails
import billing.PurchaseData
import java.io.File
import java.io.IOException
import java.time.Period
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.cyridex.aiart.ScreenTestSupport
import org.cyridex.aiart.logo_generator.result.LogoResultFragment
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.InputPrompt
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.cyridex.aiart.repositories.api.IPromptRepository
import org.cyridex.aiart.repositories.providers.IProductKeysProvider
import org.cyridex.aiart.usecases.cases.INsfwValidatorUseCase
import org.cyridex.aiart.usecases.cases.NsfwValidatorUseCase
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer

/**
 * The logo generator from the main screen's "AI logos": the logo text typed on the input prompt screen shows on the
 * logo screen, Create sends it with the logo style to the stand-in server, and the result screen shows the logo made.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2000dp")
class LogoScreensTest {

    private val app = ScreenTestSupport()

    @After
    fun tearDown() {
        app.stop()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun typedLogoTextGivesTheLogoOnTheResultScreen() {
        app.startApp()
        // A returning user (no onboarding banner).
        runBlocking { app.koin.get<IFirstLaunchRepository>().markOnboardingAsCompleted() }
        app.start()
        app.connectNetwork()
        // A subscriber (Create is for subscribers only): the store reports a restored subscription.
        app.koin.get<BillingListener>().onSubscriptionRestored(subscription())
        app.waitUntil(15_000) { app.hasText("AI logos") }
        app.click("AI logos")
        app.waitUntil { app.currentDestinationId == R.id.logoGeneratorFragment && app.hasText("Logo text") }
        // With no text, Create is drawn disabled: a tap sends nothing and the logo screen stays.
        app.click("Create")
        app.idleWallClock()
        assertTrue(app.server.records().values.none { it.kind == "text2image" })
        assertEquals(R.id.logoGeneratorFragment, app.currentDestinationId)

        app.click("Logo text")
        app.waitUntil { app.activity.findViewById<EditText>(R.id.et_prompt)?.isShown == true }
        app.activity.findViewById<EditText>(R.id.et_prompt).setText(TEXT)
        app.idle(500)
        app.clickView(R.id.btn_back)
        app.waitUntil(15_000) { app.currentDestinationId == R.id.logoGeneratorFragment && app.hasText(TEXT) }

        // The result screen's loading animation loops forever: frames then run only as the test advances the clock.
        ShadowChoreographer.setPaused(true)
        app.click("Create")
        app.waitUntil(20_000) { app.currentDestinationId == R.id.logoGeneratorResultFragment && app.hasText("Save") }

        val record = app.server.records().values.single { it.kind == "text2image" }
        assertEquals(TEXT, record.fields["prompt"])
        assertEquals("Minimal Logo", record.fields["style"])
        // Each label beside its value: the prompt typed and the style it was made in.
        val texts = app.texts()
        assertEquals(TEXT, texts[texts.indexOf("Prompt") + 1])
        assertEquals("Minimal Logo", texts[texts.indexOf("Style") + 1])
        // The picture the server made, downloaded into a local file.
        val logo = (app.currentFragment as LogoResultFragment).viewModel.generatedLogoUiState.value as GeneratedLogoStateUi.GeneratedLogo
        assertTrue(File(((logo.generatedLogoUi.image as ImageUi.ImageComplex).imageSource as ImageSource.Local).localPath).length() > 0)
    }

    private fun subscription(): PurchaseData {
        val productId = IProductKeysProvider.SUBSCRIPTIONS_PRODUCT_IDS.first()
        val product = ProductData(productId, "subs", ProductDetails("Week", "", Period.ZERO, "$1", 1.0, "USD", Period.ofWeeks(1)))
        return PurchaseData(product, 1, "", true, true, "order-1", "{}", "test", 0L, "token", "", productId, false)
    }

    private companion object {
        const val TEXT = "Blue Fox Bakery"
    }

    /** The prompt input's nsfw check: a phrase is counted once, and a failed lookup is tried again on the next text. */
    @Test
    fun nsfwWordIsCountedOnceAndLookedUpAgainAfterAFailedLookup() = runBlocking {
        var offline = true
        val prompts = object : IPromptRepository {
            override suspend fun search(search: String) = emptyList<InputPrompt>()
            override suspend fun checkNsfwRisky(search: String) = emptyList<String>()
            override suspend fun checkNsfwNegative(search: String) = emptyList<String>()
            override suspend fun checkNsfwPositive(search: String): List<String> {
                if (offline) throw IOException("offline")
                return listOf("gore").filter { it == search }
            }
        }
        val dispatchers = object : IDispatchersUseCasesProvider {
            override val io = Dispatchers.Unconfined
        }
        val validator = NsfwValidatorUseCase(INsfwValidatorUseCase.NsfwType.POSITIVE, dispatchers, prompts)

        assertThrows(IOException::class.java) { runBlocking { validator.searchNsfw("a gore scene") } }
        offline = false
        assertEquals(listOf(INsfwValidatorUseCase.NsfwWord("gore", 1)), validator.searchNsfw("a gore scene"))
    }
}
