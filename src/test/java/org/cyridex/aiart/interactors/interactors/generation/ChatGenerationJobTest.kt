/*
 * Starts the app through ScreenTestSupport with a remote-config default of one free generation. It
 * loads meta content and styles the way the app does after setup, then launches the executor and
 * waits on its state flow for Success or Error. After an unknown style, the checks read the
 * request log, the stored messages by type and the free-generation count. The masked test reads
 * the saved request message back and compares its two image paths.
 */
package org.cyridex.aiart.interactors.interactors.generation

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.cyridex.aiart.ScreenTestSupport
import org.cyridex.aiart.interactors.interactors.generation.IChatGenerationExecutorInteractor.Options
import org.cyridex.aiart.interactors.interactors.generation.IChatGenerationExecutorInteractor.State
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.NumberOfResults
import org.cyridex.aiart.models.chat.MessageItem
import org.cyridex.aiart.models.chat.MessageType
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.models.generation.GenerationWay
import org.cyridex.aiart.models.generation.ImageMaskOptions
import org.cyridex.aiart.models.generation.Type
import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.repositories.api.IMetaContentRepository
import org.cyridex.aiart.repositories.api.IStylesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The chat's text-to-image job (IChatGenerationExecutorInteractor) through the app's own Koin graph against the
 * stand-in server: a style the content does not have fails before any request and keeps the free generation.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChatGenerationJobTest {

    // The stand-in remote config has no in-app defaults (the free-generation limit would read 0): a first start's one.
    private val app = ScreenTestSupport().also {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(FREE_GENERATIONS_KEY to 1))
        it.startApp()
        it.connectNetwork()
    }
    /**
     * Property initialisers run in order, so the app has already started when these are resolved
     * from its Koin graph.
     */
    private val executor = app.koin.get<IChatGenerationExecutorInteractor>()
    private val generationRepository = app.koin.get<IGenerationRepository>()
    private val messageRepository = app.koin.get<IMessageRepository>()

    @After
    fun tearDown() {
        app.stop()
        // getInstance returns a shared instance, so the default is set back for later tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(FREE_GENERATIONS_KEY to 0))
    }

    @Test
    fun styleTheContentDoesNotHaveFailsBeforeAnyRequestAndKeepsTheFreeGeneration() {
        awaitStylesOfTheStart()
        val state = generate(options("a lighthouse at dusk", "No Such Style"))
        // assertFailure is a suspend function, so it runs inside runBlocking on the IO dispatcher.
        runBlocking(Dispatchers.IO) { assertFailure(state) }
    }

    @Test
    fun aMaskedRequestKeepsItsMaskAndItsMaskedPictureApart() {
        awaitStylesOfTheStart()
        val mask = ImageMaskOptions(ImageSource.Local("/masked.png"), ImageSource.Local("/mask.png"), emptyList())
        // The job's outcome is ignored here; only the saved request message is checked, whichever
        // state the job ends in.
        generate(options("a lighthouse at dusk", "No Such Style").copy(inputImage = ImageSource.Local("/photo.png"), imageMaskOptions = mask))
        // The chat rebuilds a reused request's mask options from these two paths.
        val request = runBlocking(Dispatchers.IO) { messageRepository.getMessagesByType(MessageType.GENERATION_REQUEST) }
        // single() requires exactly one saved GENERATION_REQUEST; imageOptions must be present
        // because an input image was given.
        val options = (request.single().dataContent as MessageItem.GenerationRequest).imageOptions!!
        assertEquals("/mask.png", options.inputMaskPath)
        assertEquals("/masked.png", options.imageWithMaskPath)
    }

    private suspend fun assertFailure(state: State) {
        assertTrue(state is State.Error)
        // No logged request may mention text2image, which shows the job failed before calling the
        // server.
        assertTrue(app.server.requestLog.none { it.contains("text2image") })
        // The progress message turns into the "oops" text message; no result message is made.
        assertTrue(messageRepository.getMessagesByType(MessageType.GENERATION_PROGRESS).isEmpty())
        assertTrue(messageRepository.getMessagesByType(MessageType.GENERATION_RESULT).isEmpty())
        assertEquals(1, messageRepository.getMessagesByType(MessageType.TEXT).size)
        // The free generation that awaitStylesOfTheStart saw is still there after the failure.
        assertTrue(generationRepository.hasFreeGeneration())
    }

    /**
     * The styles the user picks from; the app loads them once its setup has finished (ContentDataInteractor),
     * which needs the screens, so the test loads them the same way through the content repositories.
     */
    private fun awaitStylesOfTheStart() = runBlocking(Dispatchers.IO) {
        // getOrThrow makes a failed fetch fail the test here, instead of showing up later as a
        // missing style.
        val meta = app.koin.get<IMetaContentRepository>().getMetaContent().getOrThrow()
        app.koin.get<IStylesRepository>().updateStyles(meta, emptyMap()).getOrThrow()
        // Confirms the default of 1 took effect before any generation runs.
        assertTrue(generationRepository.hasFreeGeneration())
    }

    /** Launches as ChatGenerationViewModel does and waits for the job's end state. */
    private fun generate(options: GenerationOptions): State {
        // Started UNDISPATCHED so the collector is on the flow before launchGeneration runs, and
        // the end state is not missed.
        val end = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
            executor.state.first { it is State.Success || it is State.Error }
        }
        executor.launchGeneration(Options(generationOptions = options))
        // Polls for up to 20 s; getCompleted returns the end state and throws if the deferred has
        // not completed, which is why the class opts in to the experimental API.
        app.waitUntil(20_000) { end.isCompleted }
        return end.getCompleted()
    }

    /**
     * Two real results, no fake ones, square ratio; only the prompt and the style change between
     * calls.
     */
    private fun options(prompt: String, style: String) = GenerationOptions(
        generationWay = GenerationWay.NEW_MICROSERVICES,
        type = Type.GENERATION,
        numberOfResults = NumberOfResults(realResults = 2, fakeResults = 0),
        positivePrompt = prompt,
        negativePrompt = "",
        isRisky = false,
        styleId = StyleServerId(style),
        aspectRatio = DynamicStyleAspectRatio.RATIO_1_1,
    )

    private companion object {
        const val FREE_GENERATIONS_KEY = "and_free_generations_prod"
    }
}
