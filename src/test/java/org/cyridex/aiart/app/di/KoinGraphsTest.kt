/*
 * Checks each Koin graph by asking it for every definition it holds and collecting every failure
 * instead of stopping at the first one. The server starts when the test instance is built, and its
 * URL goes into the system property that AiArtApplication reads, so the property is set before any
 * application exists. failureOf retries with the parameters the real callers pass, and it counts a
 * missing caller parameter as a pass. assertResolvesEveryDefinition joins what is left into one
 * string and compares it with the empty string. tearDown stops Koin, then the server, then clears
 * the property.
 */
package org.cyridex.aiart.app.di

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.SavedStateHandle
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.util.UUID
import java.util.concurrent.Executors
import org.cyridex.aiart.app.AiArtApplication
import org.cyridex.aiart.app.utils.IAppInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.definition.BeanDefinition
import org.koin.core.error.InstanceCreationException
import org.koin.core.error.NoBeanDefFoundException
import org.koin.core.error.NoParameterFoundException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowApplication
import stubs.server.StubServer

/**
 * The main process's Koin graph, as AiArtApplication starts it, resolves every root
 * definition (workers get WorkerParameters as KoinWorkerFactory gives them; view models that take their screen's
 * arguments are left to the screens), and the light process's graph resolves its workers and loggers.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class KoinGraphsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and the
     * property is already set when the lazy application is created.
     */
    private val server = StubServer.start().also { System.setProperty(AiArtApplication.STUB_URL_PROPERTY, it.url) }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        System.clearProperty(AiArtApplication.STUB_URL_PROPERTY)
    }

    @Test
    fun mainProcessGraphResolvesEveryDefinition() {
        // Under the lazy application, this call creates AiArtApplication and runs its onCreate,
        // which starts the graph read on the next line.
        RuntimeEnvironment.getApplication()
        assertResolvesEveryDefinition(GlobalContext.get())
    }

    @Test
    @LazyApplication(LazyApplication.LazyLoad.OFF)
    @Config(application = Application::class)
    @OptIn(KoinInternalApi::class)
    fun lightProcessGraphResolvesItsWorkersAndLoggers() {
        // The process name is read in AiArtApplication.onCreate, so the app is made here, in the light process.
        ShadowApplication.setProcessName("ai.generated.art.maker.image.picture.photo.generator.painting:light")
        // The application is made by hand and its base context attached through reflection,
        // because attachBaseContext is protected; Config swaps in a plain Application so the main
        // graph is not started first.
        val app = AiArtApplication()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(app, RuntimeEnvironment.getApplication().baseContext)
        app.onCreate()
        // WorkManager takes its Configuration.Provider from the context's application, which this app object is not
        // (the test helper also replaces an instance an earlier test left).
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        // The light graph started, not the main one (which holds the app initializer).
        assertNull(GlobalContext.get().getOrNull<IAppInitializer>())
        // The light graph only has to hold what its workers and loggers need (AiArtApplication.startLightKoinGraph).
        val used = (workersModule.mappings.values + loggersModule.mappings.values).map { it.beanDefinition.primaryType }.toSet()
        assertResolvesEveryDefinition(GlobalContext.get()) { it.primaryType in used }
    }

    @OptIn(KoinInternalApi::class)
    private fun assertResolvesEveryDefinition(koin: Koin, include: (BeanDefinition<*>) -> Boolean = { true }) {
        // Several registry entries can share one definition, for example when it is bound to
        // secondary types, so distinct drops the repeats; the scope filter keeps root-scope
        // definitions only.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { it.scopeQualifier == koin.scopeRegistry.rootScope.scopeQualifier && include(it) }
        // Keeps a filter that matched nothing from passing the empty-failures assertion without
        // testing anything.
        assertTrue(definitions.isNotEmpty())
        val failures = definitions.mapNotNull { definition -> failureOf(koin, definition)?.let { "$definition\n    -> $it" } }
        // Comparing with the empty string makes the assertion message print every failing
        // definition together with its cause chain.
        assertEquals("", failures.joinToString("\n"))
    }

    /** Why [definition] does not resolve, or null when it does (or needs its caller's parameters). */
    private fun failureOf(koin: Koin, definition: BeanDefinition<*>): String? {
        // Workers get their WorkerParameters from KoinWorkerFactory.
        val parameters = if (ListenableWorker::class in definition.secondaryTypes) parametersOf(workerParameters()) else null
        // Definitions other than workers are tried with an empty parameter list; if the get
        // succeeds there is no failure, and null is returned at once.
        var error = runCatching { koin.get<Any?>(definition.primaryType, definition.qualifier) { parameters ?: parametersOf() } }
            .exceptionOrNull() ?: return null
        // View models get their SavedStateHandle from the view-model factory as a parameter.
        if (rootCause(error).message.orEmpty().contains(SavedStateHandle::class.java.name)) {
            error = runCatching {
                koin.get<Any?>(definition.primaryType, definition.qualifier) { parametersOf(SavedStateHandle()) }
            }.exceptionOrNull() ?: return null
        }
        // The last InstanceCreationException in the cause chain is the innermost one, so its
        // message names the definition whose creation actually failed.
        val innermost = generateSequence(error) { it.cause }.filterIsInstance<InstanceCreationException>().lastOrNull()
        // A missing caller parameter is forgiven only when this definition itself failed, or when
        // no creation error wrapped the cause; a dependency that lacks parameters is still
        // reported.
        val ownFailure = innermost == null || innermost.message == "Could not create instance for '$definition'"
        if (ownFailure && needsCallerParameters(rootCause(error))) return null
        // Pairs the innermost "Could not create instance" message with the root cause; either part
        // is left out when it is absent.
        return listOfNotNull(innermost?.message, rootCause(error).toString()).joinToString("\n    -> ")
    }

    /**
     * Gives a random id, empty input data, no tags, run attempt 0 and generation 0 on new
     * single-thread executors; the two lambdas return futures that are never completed.
     */
    private fun workerParameters() = WorkerParameters(
        UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, Executors.newSingleThreadExecutor(),
        WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), WorkerFactory.getDefaultWorkerFactory(),
        { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() },
    )

    /**
     * The last throwable in the cause chain, or error itself when it has no cause.
     */
    private fun rootCause(error: Throwable): Throwable = generateSequence(error) { it.cause }.last()

    /** Parameters a screen passes to its view model with parametersOf: positional ones, or its *Args looked up by type. */
    private fun needsCallerParameters(cause: Throwable) =
        cause is NoParameterFoundException ||
            (cause is IndexOutOfBoundsException && cause.stackTrace.any { it.className == ParametersHolder::class.java.name }) ||
            (cause is NoBeanDefFoundException && Regex("type '[\\w.]+Args'").containsMatchIn(cause.message.orEmpty()))
}
