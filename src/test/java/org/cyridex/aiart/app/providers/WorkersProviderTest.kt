/*
 * Runs the provider from providersModule against a test WorkManager and records each value its
 * upload flow emits while the work goes from pending to cancelled. The collector runs in
 * MainScope, which uses the main looper, so values only arrive while idleUntil idles that looper.
 * tearDown cancels the scope before stopping Koin, so the collector ends before the graph it uses.
 */
package org.cyridex.aiart.app.providers

import android.app.Application
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.di.providersModule
import org.cyridex.aiart.interactors.providers.IWorkersInteractorsProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The avatar upload as the avatars screens wait for it: the provider's "upload finished" flow watches
 * the unique work the provider enqueues the upload under, so it reads unfinished while that work is
 * pending and finished once it ends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkersProviderTest {

    private val scope = MainScope()

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun uploadReadsUnfinishedWhileItsWorkIsPending() {
        val app: Application = RuntimeEnvironment.getApplication()
        // SynchronousExecutor runs WorkManager's own tasks on the calling thread, and the test
        // WorkManager has to exist before getInstance is called below.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val workManager = WorkManager.getInstance(app)
        val koin = startKoin {
            androidContext(app)
            modules(providersModule, module { single { workManager } })
        }.koin
        val provider = koin.get<IWorkersInteractorsProvider>()
        val seen = mutableListOf<Any?>()
        scope.launch { provider.finishedAvatarsUploadPhotoWorkerFlow.collect { seen += it } }

        // The first value is true because no upload work exists yet.
        idleUntil { seen == listOf(true) }
        // The upload waits for a network, so it stays pending in the test driver.
        provider.enqueueUniqueWorkUploadAvatarPhotoWorker(3L)
        idleUntil { seen.last() == false }
        // Cancelling moves the work to a finished state, so the flow reads true again.
        workManager.cancelAllWork()
        idleUntil { seen.last() == true }

        // Comparing the whole list also shows that no value was repeated between the steps.
        assertEquals(listOf(true, false, true), seen)
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Polls every 10 ms and idles the main looper between checks. It fails after 5 seconds, so
        // a flow that never emits false stops the test with "condition not reached" instead of
        // hanging.
        val deadline = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "condition not reached" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
