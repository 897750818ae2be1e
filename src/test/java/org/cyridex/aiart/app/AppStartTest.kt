/*
 * Drives the whole app start through ScreenTestSupport and checks where navigation lands, with
 * tearDown stopping it after each test.
 */
package org.cyridex.aiart.app

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import org.cyridex.aiart.ScreenTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The start as the app runs it: AiArtApplication starts the main Koin graph (base URLs pointed at the
 * stand-in server), MainActivity opens and its navigation host shows the first screen.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {

    private val app = ScreenTestSupport()

    @After
    fun tearDown() = app.stop()

    @Test
    fun mainActivityOpensWithTheMainScreen() {
        app.start()

        // With the lazy application, a non-null global context shows that the application's
        // onCreate ran and started Koin.
        assertNotNull(GlobalContext.getOrNull())
        val navController = app.navController
        assertEquals(R.id.mainFragment, navController.graph.startDestinationId)
        assertNotNull(navController.getBackStackEntry(R.id.mainFragment))
        // Either the main fragment or the HTML banner screen may be on top; getBackStackEntry
        // above throws when the main fragment is not on the back stack at all.
        assertTrue(app.currentDestinationId in setOf(R.id.mainFragment, R.id.htmlBannerWebViewFragment))
    }
}
