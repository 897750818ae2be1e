/*
 * Runs the whole app under Robolectric for screen tests. startApp points the app at a StubServer
 * through a system property, installs a software key store and attaches FileProvider, all before
 * MainActivity is built. The other helpers read Compose semantics and Android views across the
 * activity window and every shown dialog, click by text or id, and advance the main looper. Every
 * UI action ends in idle(), so posted work and frames run before the next check. Callers must call
 * a start method first and stop afterwards, because stop shuts down Koin and the server and clears
 * the property that a later test would otherwise inherit.
 */
package org.cyridex.aiart

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.time.Duration
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.cyridex.aiart.app.AiArtApplication
import org.cyridex.aiart.app.view.activity.main.MainActivity
import org.cyridex.aiart.repositories.api.IFirstLaunchRepository
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer

/**
 * The app as it starts for screen tests: the stand-in server, then the real AiArtApplication (its main Koin
 * graph, base URLs pointed at the server through aiart.stub.url), then MainActivity; and reading/clicking what
 * the screens show (Compose semantics and TextViews).
 *
 * The test class needs `@RunWith(RobolectricTestRunner::class)` and
 * `@LazyApplication(LazyApplication.LazyLoad.ON)`: the application must be created after the server's URL is set.
 */
class ScreenTestSupport(pollsToDone: Int = 1) {

    /**
     * The server starts as soon as the helper is constructed, so its URL is known before startApp
     * publishes it. pollsToDone is passed to the server unchanged.
     */
    val server: StubServer = StubServer.start(pollsToDone = pollsToDone)
    /**
     * Only start sets this. finishActivity and waitUntil check isInitialized because startApp on
     * its own leaves it unset.
     */
    lateinit var controller: ActivityController<MainActivity>
        private set

    val activity: MainActivity get() = controller.get()
    /**
     * Read from the global Koin context on each access, so it is valid only between startApp and
     * stop.
     */
    val koin: Koin get() = GlobalContext.get()
    /**
     * Looks up the NavHostFragment by its container id on every access, so it follows the current
     * activity and fails if that container holds no such fragment.
     */
    val navController: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

    /** Creates the application (AiArtApplication.onCreate: the main Koin graph), without an activity. */
    fun startApp(): ScreenTestSupport {
        // With lazy application loading, the getApplication call below is what creates the
        // application. The property and the key store must therefore be in place before it.
        System.setProperty(AiArtApplication.STUB_URL_PROPERTY, server.url)
        // Installed before the application exists, so key store lookups made during its creation
        // find a provider. Repeated calls do nothing.
        SoftwareAndroidKeyStore.install()
        // Fails fast when the runner built some other Application class, which would not read the
        // stub URL.
        check(RuntimeEnvironment.getApplication() is AiArtApplication) { "the test class needs @LazyApplication(ON)" }
        // A process attaches the manifest's providers at its start; Robolectric makes one only when a resolver asks for it.
        // FileProvider keeps the roots of its paths file in a static cache that its attach clears, and each test has its
        // own external files folder: attached here, share and camera URIs are built on this test's folder.
        val application = RuntimeEnvironment.getApplication()
        // GET_PROVIDERS makes the package info list the manifest's providers. orEmpty covers a
        // package that declares none.
        application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .filter { it.name == FileProvider::class.java.name }
            .forEach { Robolectric.buildContentProvider(FileProvider::class.java).create(it) }
        return this
    }

    /** Creates the application (main Koin graph) and opens MainActivity up to resumed. */
    fun start(): ScreenTestSupport {
        // startReturningUser calls start after startApp, so startApp can run twice. The second run
        // sets the property again, finds the provider already installed and attaches FileProvider
        // once more.
        startApp()
        // setup() drives the activity through create, start, post-create, resume and visible. The
        // idle after it lets the first Compose frame and posted work run.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return this
    }

    /**
     * A returning user (onboarding done, so the first start's onboarding banner does not open over every screen), then
     * MainActivity; [before] runs on the created application first (e.g. to register content the screens read).
     */
    fun startReturningUser(before: (AiArtApplication) -> Unit = {}): ScreenTestSupport {
        startApp()
        before(RuntimeEnvironment.getApplication() as AiArtApplication)
        // Runs after the application and Koin exist but before the activity, so the first screen
        // already sees onboarding as completed. runBlocking waits for the write to finish.
        runBlocking { koin.get<IFirstLaunchRepository>().markOnboardingAsCompleted() }
        return start()
    }

    fun stop() {
        // runCatching lets teardown go on to stop Koin and the server even if the activity
        // lifecycle throws.
        runCatching { finishActivity() }
        // Releases the global Koin so the next test's application can start its own graph.
        stopKoin()
        server.stop()
        // Cleared so a later test does not inherit this test's server URL.
        System.clearProperty(AiArtApplication.STUB_URL_PROPERTY)
    }

    /**
     * Destroys the activity, then runs the main looper once more. Compose's AndroidUiDispatcher (one for the
     * sandbox) waits for the frame it asked for; Robolectric drops queued frames between tests, and a dispatcher
     * left waiting never runs a frame again: a later test's screens would not recompose. [stop] calls it.
     */
    fun finishActivity() {
        // Drives the lifecycle in order: pause, stop, destroy. Skipped when only startApp ran and
        // no activity exists.
        if (::controller.isInitialized) controller.pause().stop().destroy()
        idle()
    }

    /** Runs the main looper for [millis] of its clock (Compose frames, posted work, animations). */
    fun idle(millis: Long = 100) {
        // idleFor advances the paused looper's clock and runs the messages that fall due within
        // millis, without real time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Idles the main looper until [condition] holds (work on Dispatchers.IO, the server), or fails after [timeoutMillis]. */
    fun waitUntil(timeoutMillis: Long = 5_000, condition: () -> Boolean) {
        // The deadline uses wall-clock time because the awaited work runs on real threads, not on
        // the looper's simulated clock.
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle(50)
            if (condition()) return
            // Lists the shown texts only when an activity exists, since texts() reads the
            // activity's window.
            if (System.currentTimeMillis() > deadline) throw AssertionError("condition not met within $timeoutMillis ms" + if (::controller.isInitialized) "; shown: ${texts()}" else "")
            // Gives other threads real time to make progress between looper passes.
            Thread.sleep(10)
        }
    }

    /** Idles the main looper through [millis] of wall-clock time, so work that a tap started on other threads has come back. */
    fun idleWallClock(millis: Long = 2_000) {
        // Each round advances the looper clock by 50 ms but sleeps only about 10 ms, so the looper
        // clock can run ahead of the wall clock.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            idle(50)
            Thread.sleep(10)
        }
    }

    /** Navigates as the app's code does (an action or destination id of nav_graph, with its arguments). */
    fun navigate(id: Int, args: Bundle? = null) {
        // The id may be an action or a destination. NavController throws IllegalArgumentException
        // when the current destination cannot reach it.
        navController.navigate(id, args)
        idle()
    }

    /**
     * Null while the navigation graph has no current destination.
     */
    val currentDestinationId: Int? get() = navController.currentDestination?.id

    /** The fragment the navigation host shows now. */
    val currentFragment: Fragment?
        get() = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** Root views on screen: the activity's window and each shown dialog fragment's window. */
    fun rootViews(): List<View> =
        listOf(activity.window.decorView) + dialogFragments(activity.supportFragmentManager).mapNotNull { it.dialog?.window?.decorView }

    /** Every Compose semantics node shown (unmerged tree, depth first). */
    fun semanticsNodes(): List<SemanticsNode> =
        rootViews().flatMap { views(it) }.filterIsInstance<ViewRootForTest>()
            .flatMap { descendants(it.semanticsOwner.unmergedRootSemanticsNode) }

    /** Texts shown: Compose Text and EditableText, then visible TextViews' texts (in view order). */
    fun texts(): List<String> =
        semanticsNodes().flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
        } + rootViews().flatMap { views(it) }.filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /** Compose content descriptions and views' content descriptions shown. */
    fun contentDescriptions(): List<String> =
        semanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } +
            rootViews().flatMap { views(it) }.filter { it.isShown }.mapNotNull { it.contentDescription?.toString() }

    /**
     * Matches texts() exactly by default. With substring set, hasText("Save", true) also matches
     * "Save all".
     */
    fun hasText(text: String, substring: Boolean = false): Boolean =
        texts().any { if (substring) it.contains(text) else it == text }

    /**
     * Clicks what shows [text] (Compose text or content description: the nearest clickable node around it, or the
     * button drawn above it as its label; else a shown view with that text or content description, or its nearest
     * clickable parent). A disabled Compose clickable takes the tap and does nothing, as on a device.
     */
    fun click(text: String) {
        // Compose is searched first. Views are searched only when no Compose node shows the text.
        val clickable = clickableNode(text)
        if (clickable != null) {
            // The OnClick action is invoked directly, with no touch event or gesture.
            if (SemanticsProperties.Disabled !in clickable.config) clickable.config[SemanticsActions.OnClick].action!!.invoke()
        } else {
            val view = rootViews().flatMap { views(it) }.firstOrNull {
                // Either the TextView text or the content description must equal the text exactly.
                it.isShown && ((it as? TextView)?.text?.toString() == text || it.contentDescription?.toString() == text)
            } ?: throw AssertionError("\"$text\" is not shown; shown: ${texts()}")
            // Climbs from the matching view through its parents to the first one with a click
            // listener, falling back to the view itself, so a label inside a clickable row clicks
            // the row.
            val clickable = generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: view
            clickable.performClick()
        }
        // Lets the click's effects, such as navigation or recomposition, run before the caller
        // checks the screen.
        idle()
    }

    /** Whether the Compose clickable that [click] taps for [text] is shown and enabled. */
    fun isEnabled(text: String): Boolean = clickableNode(text)?.let { SemanticsProperties.Disabled !in it.config } == true

    /** The Compose clickable that [click] taps for [text], or null when no Compose node shows [text]. */
    private fun clickableNode(text: String): SemanticsNode? {
        // The first match in depth-first order wins, so when several nodes show the same text the
        // one earliest in the tree is used.
        val node = semanticsNodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == text }
        } ?: return null
        // The node itself and then its ancestors are tried first. Only when none has a click
        // action is the preceding sibling clickable tried. A node that shows the text but has
        // neither makes the call throw, rather than return null.
        return generateSequence(node) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action != null }
            ?: clickableBefore(node)?.takeIf { it.config.getOrNull(SemanticsActions.OnClick)?.action != null }
            ?: throw AssertionError("nothing clickable around \"$text\"")
    }

    /** The last clickable before [label] among its parent's children: the picture or button that the label names. */
    fun clickableBefore(label: SemanticsNode): SemanticsNode? =
        label.parent?.children?.takeWhile { it.id != label.id }?.flatMap { descendants(it) }
            ?.lastOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }

    /** Clicks the clickable node shown just before [text] (a control whose label follows it: a picture slot, a checkbox). */
    fun clickBefore(text: String) {
        // first() throws NoSuchElementException when no Compose text equals the given text. Unlike
        // click, this does not search content descriptions.
        val label = semanticsNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        // Unlike click, this does not consult the Disabled flag. The !! throws
        // NullPointerException when no clickable precedes the label.
        clickableBefore(label)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /**
     * Serves a 512 px square PNG at [uri] through the content resolver, the way a gallery picker hands a picture over;
     * [colour] gives each pixel's RGB from its place (x and y from 0 to 1).
     */
    fun registerPicture(uri: Uri, colour: (x: Float, y: Float) -> Int) {
        // The side is fixed at 512 px. colour receives x / 512 and y / 512, so the coordinates run
        // from 0 up to 511/512 and never reach 1.
        val side = 512
        val image = BufferedImage(side, side, BufferedImage.TYPE_INT_RGB)
        // A TYPE_INT_RGB image keeps no alpha, so any alpha bits in the colour are dropped.
        for (y in 0 until side) for (x in 0 until side) image.setRGB(x, y, colour(x / side.toFloat(), y / side.toFloat()))
        // The PNG is encoded once, and each open of the URI gets a fresh stream over the same
        // bytes.
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
    }

    /** Clicks the shown view with this id (a view-based screen's button). */
    fun clickView(id: Int) {
        // Checks the activity window first and then the dialogs, taking the first shown match.
        val view = rootViews().firstNotNullOfOrNull { it.findViewById<View>(id)?.takeIf(View::isShown) }
            ?: throw AssertionError("no shown view with id $id")
        view.performClick()
        idle()
    }

    /** Lays out every Compose root, so items a lazy list gets after its first frame are in the semantics tree; then idles. */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun layout() {
        // measureAndLayoutForTest forces a pass outside the frame clock, so lazily composed items
        // enter the semantics tree before the idle.
        rootViews().flatMap { views(it) }.filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
        idle()
    }

    /**
     * Robolectric's active network has no internet capability, so the app's NetworkStateManager reports it
     * unavailable and requests that wait for the network (status polls) never run: give it the capability (and the
     * validated one, which NetworkAvailableUseCase also asks for) and tell the registered network callbacks.
     */
    fun connectNetwork() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        // The !! fails the test when Robolectric reports no active network.
        val network = connectivity.activeNetwork!!
        // Built fresh, so the network ends up with exactly these two capabilities.
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        // Each registered callback is told onAvailable directly, and the idle then runs whatever
        // work they posted to the main thread.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        idle()
    }

    /** Every view on screen (the activity's window and shown dialogs), shown or not. */
    fun allViews(): List<View> = rootViews().flatMap { views(it) }

    /**
     * Walks depth first, parent before children, and includes hidden views. Filtering by isShown
     * is left to the callers.
     */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Pre-order walk: the node first, then each child's subtree in order.
     */
    fun descendants(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { descendants(it) }

    /**
     * Recurses into the child fragment managers of added fragments, so a dialog opened by a nested
     * fragment is found. Only dialogs that are currently showing count.
     */
    private fun dialogFragments(manager: FragmentManager): List<DialogFragment> =
        manager.fragments.flatMap { fragment ->
            listOfNotNull(fragment as? DialogFragment).filter { it.dialog?.isShowing == true } + (if (fragment.isAdded) dialogFragments(fragment.childFragmentManager) else emptyList())
        }

    /**
     * Pixel functions for registerPicture, each taking coordinates in 0 until 1.
     */
    companion object {
        /** A face for [registerPicture]: a skin-toned oval with dark eyes and mouth, on a dark blue background. */
        val FACE = { x: Float, y: Float ->
            fun inOval(cx: Float, cy: Float, rx: Float, ry: Float) = (x - cx) * (x - cx) / (rx * rx) + (y - cy) * (y - cy) / (ry * ry) <= 1f
            when {
                // Checked before the face oval so the eyes and mouth, which lie inside it, paint
                // over the skin. For example, (0.4, 0.42) is an eye centre: it lies in both ovals
                // and takes this branch.
                inOval(0.4f, 0.42f, 0.04f, 0.03f) || inOval(0.6f, 0.42f, 0.04f, 0.03f) || inOval(0.5f, 0.66f, 0.1f, 0.025f) -> 0x3c2314
                // inOval tests (x−cx)²/rx² + (y−cy)²/ry² ≤ 1. For (0.5, 0.8) that is 0 +
                // 0.09/0.1089 ≈ 0.83, so the point lies inside the face.
                inOval(0.5f, 0.5f, 0.25f, 0.33f) -> 0xe0ac8c
                else -> 0x1e2846
            }
        }

        /** A landscape without a face for [registerPicture]: sky, a sandy (skin-toned) beach from edge to edge, grass. */
        val LANDSCAPE = { _: Float, y: Float -> if (y < 0.4f) 0x87bee8 else if (y < 0.6f) 0xdcb48c else 0x3c8c3c }
    }

    /**
     * Robolectric has no AndroidKeyStore, where api.utils.CryptographyImpl keeps its keys: a software key store
     * under that name, holding the keys that its AES key generator makes for a KeyGenParameterSpec alias.
     */
    private object SoftwareAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "software AndroidKeyStore for tests") {
        /**
         * Shared by Generator and Store, so the key generated for an alias is the one the key
         * store returns for it. Being in an object, it lasts for the whole process, across tests.
         */
        private val generatedKeys = ConcurrentHashMap<String, Key>()

        init {
            // newInstance is overridden so each lookup builds a Store or Generator directly,
            // rather than instantiating the class by its name.
            putService(object : Service(this, "KeyStore", "AndroidKeyStore", Store::class.java.name, null, null) {
                override fun newInstance(constructorParameter: Any?): Any = Store()
            })
            // Security.addProvider appends a provider after the platform's, so this AES generator
            // is used only when a caller names the AndroidKeyStore provider.
            putService(object : Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
                override fun newInstance(constructorParameter: Any?): Any = Generator()
            })
        }

        fun install() {
            // Adds the provider once per process. Later calls find it registered by name and do
            // nothing.
            if (Security.getProvider(name) == null) Security.addProvider(this)
        }

        /**
         * Remembers the alias from init and files each generated key under it in generatedKeys.
         */
        private class Generator : KeyGeneratorSpi() {
            private var alias = ""
            override fun engineInit(random: SecureRandom?) = Unit
            override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
            /**
             * Only the alias is kept from the spec. Key size and other parameters are ignored, and
             * any other spec type throws ClassCastException.
             */
            override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
                alias = (params as KeyGenParameterSpec).keystoreAlias
            }
            /**
             * The JVM's own AES generator makes the 256-bit key, because a lookup without a
             * provider name reaches the platform providers first. The key is then recorded under
             * the alias.
             */
            override fun engineGenerateKey(): SecretKey =
                KeyGenerator.getInstance("AES").apply { init(256) }.generateKey().also { generatedKeys[alias] = it }
        }

        /**
         * Key store whose entries are exactly the generatedKeys map.
         */
        private class Store : KeyStoreSpi() {
            /**
             * The password is ignored, and an unknown alias gives null.
             */
            override fun engineGetKey(alias: String, password: CharArray?): Key? = generatedKeys[alias]
            /**
             * No certificates or creation dates are kept: the store holds only secret keys.
             */
            override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
            override fun engineGetCertificate(alias: String?): Certificate? = null
            override fun engineGetCreationDate(alias: String?): Date? = null
            override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { generatedKeys[alias] = key }
            override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
            override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
            override fun engineDeleteEntry(alias: String) { generatedKeys.remove(alias) }
            /**
             * Enumerates a snapshot of the keys, so later changes to the map do not affect it.
             */
            override fun engineAliases(): Enumeration<String> = Collections.enumeration(generatedKeys.keys.toList())
            override fun engineContainsAlias(alias: String) = generatedKeys.containsKey(alias)
            override fun engineSize() = generatedKeys.size
            override fun engineIsKeyEntry(alias: String) = generatedKeys.containsKey(alias)
            override fun engineIsCertificateEntry(alias: String?) = false
            override fun engineGetCertificateAlias(cert: Certificate?): String? = null
            /**
             * Nothing is persisted or read back. Load only has to succeed, because a KeyStore must
             * be loaded before use.
             */
            override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
            override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        }
    }
}
