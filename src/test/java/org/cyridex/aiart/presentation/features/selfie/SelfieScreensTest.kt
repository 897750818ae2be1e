package org.cyridex.aiart.presentation.features.selfie

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import kotlinx.coroutines.runBlocking
import org.cyridex.aiart.ScreenTestSupport
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The selfie screens as MainActivity's navigation opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2000dp")
class SelfieScreensTest {

    private val app = ScreenTestSupport()

    @After
    fun tearDown() = app.stop()

    /** A returning user: the first start's onboarding banner would open over every screen. */
    private fun startReturningUser() {
        app.startApp()
        runBlocking { app.koin.get<IFirstLaunchRepository>().markOnboardingAsCompleted() }
        app.start()
    }

    @Test
    fun selfiesTabOpensWithItsTitle() {
        startReturningUser()
        app.navigate(R.id.destinationSelfies)

        app.waitUntil { app.hasText(app.activity.getString(R.string.header_button_ai_filters)) }
        assertEquals(R.id.selfiesTabFragment, app.currentDestinationId)
    }
}
