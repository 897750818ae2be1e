package org.cyridex.aiart.presentation.features.babymaker

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import org.cyridex.aiart.ScreenTestSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** The baby maker screens as MainActivity's navigation opens them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h2000dp")
class BabyMakerScreensTest {

    private val app = ScreenTestSupport()

    @After
    fun tearDown() = app.stop()

    @Test
    fun optionsShowBothParentsAndTheCreateButton() {
        app.startReturningUser()
        app.navigate(R.id.action_global_baby_maker_options)

        app.waitUntil { app.hasText(string(R.string.baby_maker_option_parent_2)) }
        assertTrue(app.hasText(string(R.string.header_button_ai_baby)))
        assertTrue(app.hasText(string(R.string.baby_maker_option_parent_1)))
        assertTrue(app.hasText(string(R.string.btn_create)))
    }

    private fun string(id: Int) = app.activity.getString(id)
}
