/*
 * Starts Koin with the providers and GDPR modules and calls initSdk twice on the same SDK
 * instance. With no current activity, the call leaves the state at Undefined. After a set-up
 * Robolectric activity is given to the activity provider, the same call brings the state to
 * Success.
 */
package org.cyridex.aiart.gdpr.ump

import android.app.Activity
import android.app.Application
import org.cyridex.aiart.app.di.providersModule
import org.cyridex.aiart.app.providers.IActivityProviderInstaller
import org.cyridex.aiart.gdpr.IGdpr
import org.cyridex.aiart.gdpr.IGdpr.ISdkInstaller.SdkInitState
import org.cyridex.aiart.gdpr.di.gdprModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The consent SDK from gdprModule, with the app's activity provider: the consent request needs the
 * current activity, and once consent allows ads the init state turns to Success (the UMP stand-in
 * answers every update at once, with no form required).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkImplTest {

    /**
     * Koin is global, and startKoin throws if it is already running, so each test stops it
     * afterwards.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun consentIsRequestedOnlyWithAnActivityAndThenAllowsTheOtherSdks() {
        val koin = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(providersModule, gdprModule)
        }.koin
        val sdk = koin.get<IGdpr.ISdk>()

        sdk.initSdk()
        assertEquals(SdkInitState.Undefined, sdk.sdkInitState.value)

        // setup() runs the activity through create, start and resume, so the provider holds a live
        // activity.
        koin.get<IActivityProviderInstaller>().setActivity(Robolectric.buildActivity(Activity::class.java).setup().get())
        sdk.initSdk()
        assertEquals(SdkInitState.Success, sdk.sdkInitState.value)
    }
}
