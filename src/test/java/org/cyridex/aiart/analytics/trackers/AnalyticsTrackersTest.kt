/*
 * Checks that analytics trackers resolved from the app's Koin modules send each event to the right
 * providers. A screen view reaches Firebase only. A limited settings event reaches Amplitude only,
 * and is held back while the interactor reports the user as limited. Each test starts a fresh Koin
 * graph whose ILimitedEventsInteractor answers from the limited field, and empties both providers'
 * logged event lists before the test body runs.
 */
package org.cyridex.aiart.analytics.trackers

import android.app.Application
import com.amplitude.api.Amplitude
import com.google.firebase.analytics.FirebaseAnalytics
import org.cyridex.aiart.analytics.di.analyticsModule
import org.cyridex.aiart.analytics.di.analyticsTrackingModule
import org.cyridex.aiart.analytics.trackers.special.IScreenEventsTracker
import org.cyridex.aiart.analytics.trackers.special.ISettingsEventsTracker
import org.cyridex.aiart.app.di.providersModule
import org.cyridex.aiart.interactors.interactors.analytics.ILimitedEventsInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Trackers from the app's analytics modules, sending through MainTrackerAnalytics to the providers
 * (Firebase and Amplitude stand-ins keep what they are given): each event reaches only the providers
 * it names, and Amplitude holds limited events back while the user is limited.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTrackersTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Read on every isLimited call, so changing it between two calls changes how the next event is
     * handled.
     */
    private var limited = false
    private lateinit var koin: Koin
    /**
     * Getters, so each read goes to the list of the instance that getInstance returns right now.
     */
    private val firebaseEvents get() = FirebaseAnalytics.getInstance(app).loggedEvents
    private val amplitudeEvents get() = Amplitude.getInstance().loggedEvents

    @Before
    fun setUp() {
        koin = startKoin {
            androidContext(app)
            modules(
                providersModule,
                analyticsModule,
                analyticsTrackingModule,
                // LimitedEventsInteractor is not in the build yet; its answer is the test's.
                module { single<ILimitedEventsInteractor> { object : ILimitedEventsInteractor { override fun isLimited() = limited } } },
            )
        }.koin
        // Emptied after Koin starts, so only events sent by the test body are counted.
        firebaseEvents.clear()
        amplitudeEvents.clear()
    }

    /**
     * Stops the global Koin so the next test's startKoin does not find one already running.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun screenEventReachesFirebaseOnly() {
        koin.get<IScreenEventsTracker>().trackScreenName(IScreenEventsTracker.ScreenName("SETTINGS", "SettingsFragment"))

        // single() fails unless exactly one Firebase event was logged.
        val (name, params) = firebaseEvents.single()
        assertEquals("screen_view", name)
        assertEquals("SETTINGS", params?.getString("screen_name"))
        assertEquals("SettingsFragment", params?.getString("screen_class"))
        assertEquals(emptyList<Any>(), amplitudeEvents)
    }

    @Test
    fun limitedEventReachesAmplitudeOnlyWhileTheUserIsNotLimited() {
        val settings = koin.get<ISettingsEventsTracker>()
        // The first call, made while limited, must be held back. Only the second reaches
        // Amplitude, which the single entry with null properties shows.
        limited = true
        settings.trackSettingsScreenShown()
        limited = false
        settings.trackSettingsScreenShown()

        assertEquals(listOf("settings_opened" to null), amplitudeEvents.toList())
        assertEquals(emptyList<Any>(), firebaseEvents)
    }
}
