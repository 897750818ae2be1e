/*
 * Puts a test WorkManager in place whose worker factory delegates to Koin, then starts Koin with
 * that same WorkManager registered as a single. The URL is marked as not precached, so
 * precacheBannersUrls has work to enqueue. The loop then moves the main looper's virtual clock
 * forward one second at a time until the unique work finishes or 20 real seconds pass. The checks
 * then read the final state, the virtual time that passed and the precache list.
 */
package org.cyridex.aiart.html.banner.worker

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.time.Duration
import org.cyridex.aiart.app.di.workersModule
import org.cyridex.aiart.html.banner.data.precache.IHtmlBannerPrecachedStatusLocalDataSource
import org.cyridex.aiart.html.banner.data.work.IHtmlBannersWorkDataSource
import org.cyridex.aiart.html.banner.di.htmlBannerModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The banner precache run as the banner module enqueues it and workersModule builds it: a page that
 * never finishes loading (Robolectric's WebView loads nothing) ends the run by the loading timeout,
 * and its URL stays listed for precaching.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrecacheBannerWebViewWorkerTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun pageThatNeverLoadsFailsTheRunAndStaysToPrecache() {
        val factory = DelegatingWorkerFactory().apply { addFactory(KoinWorkerFactory()) }
        // The WorkManager has to exist before Koin starts, so the module below can hand out this
        // same instance; SynchronousExecutor runs WorkManager's internal tasks on the calling
        // thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build(),
        )
        val workManager = WorkManager.getInstance(app)
        val koin = startKoin {
            androidContext(app)
            modules(htmlBannerModule, workersModule, module { single { workManager } })
        }.koin
        val url = "https://banners.example/onboarding/index.html"
        koin.get<IHtmlBannerPrecachedStatusLocalDataSource>().setPrecached(url, false)

        // Uptime follows Robolectric's looper clock, so the time measured here counts the idleFor
        // steps, not wall time.
        val start = SystemClock.uptimeMillis()
        koin.get<IHtmlBannersWorkDataSource>().precacheBannersUrls()
        var info: WorkInfo
        // The 20-second limit is wall time and only guards against a run that never finishes; the
        // loop usually ends when the work state is finished.
        val deadline = System.currentTimeMillis() + 20_000
        do {
            // The WebView lives on the main thread; its loading timeout runs on the (virtual) main clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // A short real sleep lets work on other threads run between clock steps.
            Thread.sleep(10)
            // single() requires exactly one WorkInfo under the worker's unique name.
            info = workManager.getWorkInfosForUniqueWork(PrecacheBannerWebViewWorker.NAME).get().single()
        } while (!info.state.isFinished && System.currentTimeMillis() < deadline)

        assertEquals(WorkInfo.State.FAILED, info.state)
        // Failed by the component's 7 s loading timeout, not at once.
        assertTrue(SystemClock.uptimeMillis() - start >= 7_000)
        assertTrue(url in koin.get<IHtmlBannerPrecachedStatusLocalDataSource>().getUrlsForPrecache())
    }
}
