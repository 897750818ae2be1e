/*
 * Builds the real worker path. StubServerApiEnvironment starts Koin, setUp loads the data-source,
 * provider and worker modules on top of it, and WorkManager gets Koin's worker factory behind a
 * DelegatingWorkerFactory. The order in setUp matters: loadKoinModules needs the started Koin, and
 * the workManager single captures the test WorkManager made just before it. The test saves a pack,
 * runs two checks while reading the alarm the shadow AlarmManager records after each, then fires
 * the second alarm and looks for the download.
 */
package org.cyridex.aiart.app.workers.avatars

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.cyridex.aiart.api.StubServerApiEnvironment
import org.cyridex.aiart.app.di.providersModule
import org.cyridex.aiart.app.di.workersModule
import org.cyridex.aiart.app.receivers.AvatarTryDownloadImageAlarmReceiver
import org.cyridex.aiart.datasources.di.dataSourcesModule
import org.cyridex.aiart.datasources.sources.local.avatars.IAvatarsPackLocalDataSource
import org.cyridex.aiart.interactors.providers.IWorkersInteractorsProvider
import org.cyridex.aiart.models.avatar.AvatarPack
import org.cyridex.aiart.models.avatar.AvatarPackEstimatedTime
import org.cyridex.aiart.repositories.api.IAvatarsPackRepository
import org.cyridex.aiart.repositories.di.AvatarsPackRepositoryFactory
import org.cyridex.aiart.usecases.cases.avatars.IGetAvatarPackByIdUseCase
import org.cyridex.aiart.usecases.di.GetAvatarPackByIdUseCaseFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.workmanager.factory.KoinWorkerFactory
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The readiness check as the app runs it: enqueued by WorkersProvider, built by Koin's worker factory
 * from workersModule (as AiArtApplication configures WorkManager), reading the pack from the database,
 * and arming the alarm whose broadcast enqueues the pack's download.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetAvatarReadinessPhotosCheckWorkerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val environment = StubServerApiEnvironment()
    private lateinit var workManager: WorkManager

    @Before
    fun setUp() {
        environment.start()
        // DelegatingWorkerFactory asks KoinWorkerFactory, which builds the worker from the
        // workersModule definitions in the started graph.
        val factory = DelegatingWorkerFactory().apply { addFactory(KoinWorkerFactory()) }
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app,
            Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build(),
        )
        workManager = WorkManager.getInstance(app)
        loadKoinModules(
            listOf(
                dataSourcesModule,
                providersModule,
                workersModule,
                module {
                    // What AppModule (not built yet) and the repository/use-case modules bind for these.
                    single { workManager }
                    // AlarmManager comes from the application context, the same one the test's
                    // shadow is read from, so alarms the worker sets are visible to the test.
                    single { androidContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager }
                    factory<IAvatarsPackRepository>(definition = AvatarsPackRepositoryFactory)
                    factory<IGetAvatarPackByIdUseCase>(definition = GetAvatarPackByIdUseCaseFactory)
                },
            ),
        )
    }

    @After
    fun tearDown() = environment.stop()

    @Test
    fun alarmIsArmedFromThePackTimeThenFromNowAndItsBroadcastEnqueuesTheDownload() = runBlocking {
        // A fixed creation time makes the first trigger exact: 1_700_000_000_000 plus 3 * 60_000
        // is 1_700_000_180_000.
        val created = Calendar.getInstance().apply { timeInMillis = 1_700_000_000_000L }
        // savePack returns the id wrapper; its value goes to the provider and is expected back in
        // the intent extra and the unique work name.
        val packId = environment.koin.get<IAvatarsPackLocalDataSource>().savePack(
            AvatarPack(
                timestamp = created,
                estimatedTime = AvatarPackEstimatedTime(600),
                type = AvatarPack.Type.FULL,
                status = AvatarPack.Status.UPLOADED_PHOTOS_SUCCESSFULLY,
                previewPath = null,
            ),
        )
        val workers = environment.koin.get<IWorkersInteractorsProvider>()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

        workers.enqueueSetAvatarReadinessPhotosCheckWorker(packId.value, "req-1", false)
        awaitReadinessChecks(1)
        val first = alarms.scheduledAlarms.single()
        // The first check counts from the pack's stored timestamp rather than from now.
        assertEquals(created.timeInMillis + 3 * 60_000, first.triggerAtMs)
        val intent = shadowOf(first.operation).savedIntent
        assertEquals(AvatarTryDownloadImageAlarmReceiver::class.java.name, intent.component?.className)
        assertEquals(packId.value, intent.getLongExtra("KEY_AVATAR_PACK_ID", -1))
        assertEquals("req-1", intent.getStringExtra("KEY_AVATAR_PACK_REQUEST_ID"))

        // A re-check (takeCurrentTime) counts from now and replaces the pack's alarm instead of adding one.
        val before = System.currentTimeMillis()
        workers.enqueueSetAvatarReadinessPhotosCheckWorker(packId.value, "req-1", true)
        awaitReadinessChecks(2)
        // single() fails if the re-check added a second alarm, so passing shows that the pack's
        // alarm was replaced.
        val second = alarms.scheduledAlarms.single()
        // Only a lower bound is checked, because the worker reads the clock at some point after
        // before was taken.
        assertTrue(second.triggerAtMs >= before + 3 * 60_000)

        // The alarm's broadcast reaches the manifest's receiver, which enqueues the pack's download.
        alarms.fireAlarm(second)
        shadowOf(Looper.getMainLooper()).idle()
        val downloads = workManager.getWorkInfosForUniqueWork("DOWNLOAD_AVATAR_IMAGES\\_${packId.value}").get()
        // The work has more than one tag; the one with a dot in it is the worker's class name.
        assertEquals(AvatarDownloadPhotoWorker::class.java.name, downloads.single().tags.single { "." in it })
        assertEquals(WorkInfo.State.ENQUEUED, downloads.single().state)
    }

    /** Waits until [count] readiness checks have finished (the worker runs on a coroutine dispatcher). */
    private fun awaitReadinessChecks(count: Int) {
        // Polls every 20 ms for up to 10 seconds. Once count checks have finished, each must have
        // succeeded, so a failed check stops the test here rather than at the alarm assertions.
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            val infos = workManager.getWorkInfosByTag(SetAvatarReadinessPhotosCheckWorker::class.java.name).get()
            // Finished work stays listed under the tag, so the second wait asks for 2: the earlier
            // check plus the new one.
            if (infos.count { it.state.isFinished } == count) {
                infos.forEach { assertEquals(WorkInfo.State.SUCCEEDED, it.state) }
                return
            }
            check(System.currentTimeMillis() < deadline) { "readiness checks not finished: $infos" }
            Thread.sleep(20)
        }
    }
}
