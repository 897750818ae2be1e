package org.cyridex.aiart.presentation.features.selfie

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import org.cyridex.aiart.ScreenTestSupport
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

    @Test
    fun selfiesTabOpensWithItsTitleAndCategoryTitles() {
        app.startReturningUser()
        app.navigate(R.id.destinationSelfies)

        app.waitUntil { app.hasText(app.activity.getString(R.string.header_button_ai_filters)) }
        assertEquals(R.id.selfiesTabFragment, app.currentDestinationId)
        // The stand-in content's selfie category, under its name
        app.connectNetwork()
        app.waitUntil(15_000) { app.layout(); app.hasText("Selfie styles") }
    }
}
