/*
 * Holds one payload object plus an integer kind and implements many unrelated callback interfaces.
 * Each method casts the payload to the type it needs, so a caller may only invoke the methods that
 * match the payload it was built with. The secondary constructors pair each payload type with a
 * fixed kind. Four methods share one file-naming scheme: getNetworkCacheDir, getCachedFile,
 * writeTempCacheFile and cacheFileName. The other methods bridge WebView messages, Play services
 * Tasks, ad callbacks, swipe and pager actions, cue parsing and a cached JSON settings file.
 */
package lottie.cache

import B.l_2
import B4.b_2
import B4.d_2
import G7.H_2
import G9.j_2
import H3.q_2
import H4.e_2
import H9.A_2
import K9.D_2
import O2.i_2
import Pb.g_2
import Pb.z_2
import Q3.v_2
import Q9.m
import T.Q0_2
import T.S_2
import Va.k_2
import a2.n_2
import a2.q0_2
import a3.r0_2
import a3.t0_2
import a3.u0_2
import a7.v0_2
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import d2.t_2
import app.bridge.U0_2
import h2.F_2
import h2.d0_2
import h2.o0_2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Type
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import kotlin.Unit
import kotlin.collections.O_2
import kotlin.text.r_2
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import org.json.JSONObject
import w1.p_2
import z.w_2

/**
 * Only onUserEarnedReward (kind 5) and i (kind 6) branch on kind; every other method relies on the
 * payload type alone. Fixed kinds come from the constructors: 23 for A_2, 28 for k_2, 10 for e_2,
 * 13 for a ClassLoader, 29 for the settings file, 7 for r7.b_2 and 24 for the assembled ta.j_2.
 */
class TaggedHolder(@JvmField var payload: Any?, @JvmField val kind: Int) :
    l_2, e9.a_2, C.b_2, OnUserEarnedRewardListener, p_2,
    WebMessageListenerBoundaryInterface, A8.b_2,
    g_2, Continuation<Any, Any>, OnCompleteListener<Any>,
    i_2,
    k4.b_2, t0_2 {

    /**
     * The flag is ignored and the payload stays null, so any method that casts the payload would
     * fail on an instance built this way.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)
    constructor(source: A_2) : this(source.c, 23)
    constructor(format: k_2) : this(format, 28)
    constructor(amplitude: e_2) : this(amplitude, 10)
    constructor(classLoader: ClassLoader) : this(classLoader, 13)
    /**
     * The payload becomes a File named com.crashlytics.settings.json inside store.d, which is the
     * file readCachedSettings reads.
     */
    constructor(store: d7.b_2) : this(File(store.d as File, "com.crashlytics.settings.json"), 29)
    constructor(transportFactoryProvider: r7.b_2) : this(transportFactoryProvider, 7)

    constructor(
        storageManager: wa.l_2, moduleDescriptor: D_2, classDataFinder: d_2,
        annotationAndConstantLoader: D0.b_2, packageFragmentProvider: T9.d_2,
        notFoundClasses: Q3.i_2, kotlinTypeChecker: ya.k_2, typeAttributeTranslators: Aa.a_2
    ) : this(
        run {
            // The whole run block is evaluated before delegation, and its last expression (the
            // ta.j_2 built below) becomes the payload with kind 24.
            val errorReporter = M9.d_2.b
            val source = moduleDescriptor.g
            val typedSource = source as? j_2
            val defaultFactory = Z9.e_2.b
            val emptyEntries = O_2.b
            // Both fall back to defaults when the source is missing or yields nothing
            val partsProvider: J9.b_2 = typedSource?.I() ?: J9.a_2.b
            val declarationFilter: J9.d_2 = typedSource?.I() ?: J9.a_2.d
            val registry = fa.h_2.a
            val wrapper = U0_2(storageManager, emptyEntries)
            val translators = typeAttributeTranslators.a
            ta.j_2(
                storageManager, moduleDescriptor, classDataFinder, annotationAndConstantLoader,
                packageFragmentProvider, errorReporter, defaultFactory, emptyEntries, notFoundClasses,
                partsProvider, declarationFilter, registry,
                kotlinTypeChecker, wrapper, translators
            )
        },
        24
    )

    /**
     * Kind 21 creates the t_2 that x casts to, and kind 25 creates the S5.b_2 that updateIndex
     * casts to. Kind 9 gets a fresh HashSet, and any other kind shares the single B.k_2.b object.
     */
    constructor(kind: Int) : this(
        when (kind) {
            9 -> HashSet<Any>()
            21 -> t_2()
            25 -> S5.b_2(5)
            else -> B.k_2.b
        },
        kind
    )

    override fun f(): Type = payload as Type

    /**
     * Builds a class name from the request's class id, then loads it through the ClassLoader
     * payload. When packageFqName.d() is false, the package name and a dot are put in front. A
     * null from v0_2.W becomes a null result rather than an exception.
     */
    fun findClass(request: m): N9.n_2? {
        val classId = request.a
        val packageFqName = classId.g()
        val relativeName = classId.h().b()
        var className = r_2.l(relativeName, '.', '$')
        if (!packageFqName.d()) {
            className = packageFqName.b() + "." + className
        }
        val loadedClass = v0_2.W(payload as ClassLoader, className)
        if (loadedClass != null) return N9.n_2(loadedClass)
        return null
    }

    /**
     * Reports these two feature names to the WebView support boundary, which decides which payload
     * forms onPostMessage may receive.
     */
    override fun getSupportedFeatures(): Array<String> =
        arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")

    /**
     * Turns each raw boundary port into a v_2 whose field c holds the unwrapped port. When
     * q_2.d.b() is true, payload type 0 becomes a string message and type 1 an array-buffer
     * message; any other type yields null and the message is dropped at the return below.
     * Otherwise the data is read with getData. The reply proxy is exposed through getOrCreatePeer
     * as an H3.l_2 and handed, along with the message, to the G3.l_2 listener held in the payload.
     */
    @Throws(JSONException::class)
    override fun onPostMessage(
        view: WebView, messageHandler: InvocationHandler, uri: Uri,
        isMainFrame: Boolean, replyProxyHandler: InvocationHandler
    ) {
        val message = Ob.b_2.N(
            WebMessageBoundaryInterface::class.java, messageHandler
        ) as WebMessageBoundaryInterface
        val ports = message.getPorts()
        val messagePorts = Array(ports.size) { index ->
            val portHandler = ports[index]
            val port = v_2()
            port.c = Ob.b_2.N(
                WebMessagePortBoundaryInterface::class.java, portHandler
            ) as WebMessagePortBoundaryInterface
            port
        }

        val webMessage: G3.d_2? = if (q_2.d.b()) {
            val messagePayload = Ob.b_2.N(
                WebMessagePayloadBoundaryInterface::class.java, message.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            when (messagePayload.type) {
                0 ->
                    G3.d_2(messagePayload.asString, messagePorts)
                1 ->
                    G3.d_2(messagePayload.asArrayBuffer, messagePorts)
                else ->
                    null
            }
        } else {
            G3.d_2(message.getData(), messagePorts)
        }

        if (webMessage == null) return
        val replyProxy: IsomorphicObjectBoundaryInterface = Ob.b_2.N(
            JsReplyProxyBoundaryInterface::class.java, replyProxyHandler
        ) as JsReplyProxyBoundaryInterface
        val replyPeer = replyProxy.getOrCreatePeer(H3.k_2(replyProxy, 0)) as H3.l_2
        (payload as G3.l_2).onPostMessage(view, webMessage, uri, isMainFrame, replyPeer)
    }

    override fun get(): Any? = payload

    /**
     * Returns how far content at offset with length size must move to fit a container. It returns
     * 0 when the content already lies inside, or when it sticks out past both edges. Otherwise it
     * returns whichever of offset and overflow has the smaller magnitude, with ties going to
     * overflow. Example: offset 70, size 50, container 100 gives end 120 and overflow 20; 70 is
     * not below 20, so the result is 20. Offset -10, size 50 gives end 40 and overflow -60; 10 is
     * below 60, so the result stays -10.
     */
    override fun a(offset: Float, size: Float, containerSize: Float): Float {
        val end = size + offset
        var result = offset
        if (offset >= 0.0f && end <= containerSize || offset < 0.0f && end > containerSize) {
            result = 0.0f
        } else {
            val abs = Math.abs(offset)
            val overflow = end - containerSize
            if (!(abs < Math.abs(overflow))) {
                result = overflow
            }
        }
        return result
    }

    /**
     * A null drawable skips holder.g and still reaches holder.h, wrapped as Y3.g_2(null).
     */
    override fun onStart(drawable: Drawable?) {
        val holder = payload as Y3.n_2
        val image = if (drawable != null) holder.g(drawable) else null
        holder.h(Y3.g_2(image))
    }

    override fun onError(drawable: Drawable?) {}
    override fun onSuccess(drawable: Drawable?) {}

    /**
     * A successful task runs the RecaptchaAction payload on the resulting client. A Q6.r_2 failure
     * is logged at INFO and swapped for a completed task holding an empty string, so later steps
     * in the chain still run. Any other exception is passed on as a failed task.
     */
    override fun then(task: Task<Any>): Any {
        if (task.isSuccessful) {
            return (task.result as RecaptchaTasksClient)
                .executeTask(payload as RecaptchaAction)
        }
        val error = Preconditions.checkNotNull(task.exception)
        if (error is Q6.r_2) {
            if (Log.isLoggable("RecaptchaHandler", 4)) {
                Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - ${error.message}")
            }
            return Tasks.forResult("")
        }
        return Tasks.forException(error)
    }

    /**
     * The exception is checked before cancellation, so a task that has both resumes the Ka.l_2
     * continuation with the wrapped exception rather than calling i(null).
     */
    override fun onComplete(task: Task<Any>) {
        val exception = task.exception
        val continuation = payload as Ka.l_2
        if (exception != null) {
            continuation.resumeWith(H6.b_2.p(exception))
        } else if (task.isCanceled) {
            continuation.i(null)
        } else {
            continuation.resumeWith(task.result)
        }
    }

    /**
     * Records adRequest.f in the map held by adRequest.d, keyed by the a field of adRequest.c; a
     * later load with the same key replaces the earlier entry.
     */
    override fun onAdLoaded() {
        val adRequest = payload as C8.a_2
        (adRequest.d as C8.b_2).b.put((adRequest.c as A8.c_2).a, adRequest.f as L8.c_2)
    }

    override fun onUserEarnedReward(item: RewardItem) {
        when (kind) {
            5 -> (payload as D8.k_2).c.onUserEarnedReward()
            else -> (payload as L8.e_2).c.onUserEarnedReward()
        }
    }

    /**
     * Calls C.m.a with a z.d_2 starting at 0 with the given velocity and the w_2 payload. The
     * suspension marker is returned untouched, and any other result is cast to C.a_2.
     */
    override fun w(
        scope: B.Q0_2, value: Float, velocity: Float, listener: C.d_2, continuation: C.h_2
    ): Any? {
        val result = C.m.a(
            scope, value, z.d_2.b(0.0f, velocity, 28), payload as w_2, listener, continuation
        )
        return if (result !== j9.a_2.COROUTINE_SUSPENDED) result as C.a_2 else result
    }

    fun clearListener() {}

    /**
     * Runs up to two migrations, each copying an existing K4.d_2 into a new K4.d_2 built from the
     * same context, name, logger, prefix and options, then calling v on a B6.h_2. The first copies
     * the storage from amplitude.e(), if that is a K4.d_2. The second copies the
     * identify-intercept storage. A null intercept storage throws, and a non-K4.d_2 one ends the
     * call without migrating.
     */
    suspend fun runIdentifyIntercept(): Any {
        val amplitude = payload as e_2
        val configuration = amplitude.a
        val storage = amplitude.e() as? K4.d_2
        val logger = amplitude.l
        if (storage != null) {
            val context = configuration.b
            val name = configuration.a
            val storagePrefix = storage.c
            val options = amplitude.o
            val destination = K4.d_2(context, name, logger, storagePrefix, options)
            B6.h_2(destination, storage, logger).v()
        }
        val current = payload as e_2
        val interceptStorage = current.j
            ?: throw UninitializedPropertyAccessException(
                "lateinit property identifyInterceptStorage has not been initialized"
            )
        if (interceptStorage !is K4.d_2) return Unit
        val context = configuration.b
        val options = current.o
        val name = configuration.a
        val storagePrefix = interceptStorage.c
        val destination = K4.d_2(context, name, logger, storagePrefix, options)
        B6.h_2(destination, interceptStorage, logger).v()
        return Unit
    }

    /**
     * Kind 6 asks the pager held in the Q3.n_2 payload to show the item before the view's current
     * one, but only while pager.t is true; it returns true either way. Otherwise, when behavior.v
     * accepts the view, the view is slid one full width off screen and hidden, and the behavior's
     * listener is told. The shift is negative when e is 0 in right-to-left layout (direction 1) or
     * e is 1 in left-to-right layout. It returns false when v rejects the view.
     */
    override fun i(view: View): Boolean {
        var handled = true
        when (kind) {
            6 -> {
                val previousItem = (view as ViewPager2).getCurrentItem() - 1
                val pager = (payload as Q3.n_2).f as ViewPager2
                if (pager.t) pager.b(previousItem)
            }
            else -> {
                val behavior = payload as SwipeDismissBehavior<View>
                if (behavior.v(view)) {
                    var isRtl = 0
                    if (view.getLayoutDirection() == 1) isRtl = 1
                    val swipeDirection = behavior.e
                    val shift = if (swipeDirection == 0 && isRtl != 0 || swipeDirection == 1 && isRtl == 0) {
                        -view.getWidth()
                    } else {
                        view.getWidth()
                    }
                    view.offsetLeftAndRight(shift)
                    view.setAlpha(0.0f)
                    val listener = behavior.b
                    if (listener != null) {
                        listener.E(view)
                    }
                } else {
                    handled = false
                }
            }
        }
        return handled
    }

    override fun b(): z.l_2 = payload as z.l_2

    /**
     * A plain file with the directory's name is deleted first, since mkdirs cannot create a
     * directory over it. The directory is also recreated on every call if it has been removed.
     */
    fun getNetworkCacheDir(): File {
        val provider = payload as I3.n_2
        val file = File(provider.b.getCacheDir(), "lottie_network_cache")
        if (file.isFile) file.delete()
        if (!file.exists()) file.mkdirs()
        return file
    }

    // Looks for an existing cache file for the key in each supported format
    fun getCachedFile(url: String): File? {
        // Formats are tried in the order JSON, ZIP, GZIP, and the first hit wins. Only non-temp
        // names are checked, so a file still being written under its temp name is never returned.
        val jsonFile = File(getNetworkCacheDir(), cacheFileName(url, b_2.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile = File(getNetworkCacheDir(), cacheFileName(url, b_2.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(getNetworkCacheDir(), cacheFileName(url, b_2.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
        }
        return null
    }

    // Copies the stream into a temporary cache file and closes the stream
    @Throws(IOException::class)
    fun writeTempCacheFile(url: String, stream: InputStream, extension: b_2): File {
        // The temp name keeps a partly written file hidden from getCachedFile. FileOutputStream
        // replaces any earlier file with the same name. The data is copied in 1024-byte chunks,
        // the output is closed in the inner finally and the input in the outer one, so both are
        // closed even if a read or write throws.
        val fileName = cacheFileName(url, extension, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    if (read == -1) {
                        break
                    }
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * Creates a Pb.i_2 for the parent, registers an A1.d_2 that wraps it with the parent through
     * d0, and returns the same object.
     */
    override fun s(parent: z_2): Any {
        val result = Pb.i_2(parent)
        parent.d0(A1.d_2(result, 10))
        return result
    }

    /**
     * Only a selection reaches p; a call with selected false changes nothing.
     */
    fun updateIndex(index: Int, selected: Boolean) {
        val target = payload as S5.b_2
        if (selected) target.p(index)
    }

    override fun h(
        context: Context, firstHandler: a2.l_2, secondHandler: a2.l_2,
        output: n_2, queue: q0_2, options: o0_2, entries: List<F_2>, timeout: Long
    ): u0_2 {
        // Scans all entries, so when several are d0_2 the one nearest the end is passed on, and
        // none gives null. The payload must be an a2.o0_2.
        val defaultInstance = F6.l_2.INSTANCE
        // The last matching entry wins
        var selected: d0_2? = null
        for (index in entries.indices) {
            val entry = entries[index]
            if (entry is d0_2) {
                selected = entry
            }
        }
        return r0_2(
            context, payload as a2.o0_2, firstHandler, secondHandler, queue, output,
            defaultInstance, options, true, selected, timeout
        )
    }

    /**
     * Returns false when the string at manager.k().a.b is empty or when manager.d or its d()
     * result is null. Otherwise it starts O.H_2.c at the given offset with all boolean flags
     * false.
     */
    fun tryStartRequest(offset: Long, mode: A7.b_2): Boolean {
        val manager = payload as O.H_2
        if (manager.k().a.b.length == 0) return false
        val state = manager.d
        if (state != null && state.d() != null) {
            O.H_2.c(manager, manager.k(), offset, false, false, mode, false)
            return true
        }
        return false
    }

    /**
     * Follows the same guards as tryStartRequest, then calls a on any pending manager.i, stores
     * the offset in manager.k, resets p to -1 and calls h(true) before restarting. The order
     * matters because c then reads manager.k, with the first boolean flag set.
     */
    fun tryForceRequest(offset: Long, mode: A7.b_2): Boolean {
        val manager = payload as O.H_2
        if (manager.k().a.b.length == 0) return false
        val state = manager.d
        if (state != null && state.d() != null) {
            val pending = manager.i
            pending?.a()
            manager.k = offset
            manager.p = -1
            manager.h(true)
            O.H_2.c(manager, manager.k(), manager.k, true, false, mode, false)
            return true
        }
        return false
    }

    fun publishSessionEvent(sessionEvent: H_2) {
        // Builds a transport named FIREBASE_APPQUALITY_SESSION with json encoding and an A1.b_2
        // transformer wrapping this object, then sends the event with DEFAULT priority.
        val factory = (payload as r7.b_2).get() as w5.g_2
        val encoding = w5.c_2("json")
        val transformer = A1.b_2(this, 7)
        val transportFactory = factory as z5.p_2
        val transport = transportFactory.a("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
        transport.a(w5.a_2(sessionEvent, w5.e_2.DEFAULT, null), j2.d_2(23))
    }

    /**
     * When N1.j_2.a().b() returns 1, a Q0.i_2(true) is returned straight away. Otherwise a new
     * state starting at false is returned, and a P1.c_2 holding it is registered with the
     * instance.
     */
    fun createState(): Q0_2 {
        val instance = N1.j_2.a()
        if (instance.b() == 1) return Q0.i_2(true)
        val state = T.r_2.N(java.lang.Boolean.FALSE, S_2.g)
        instance.h(P1.c_2(state, this))
        return state
    }

    // Reads the top-level boxes and turns each cue box into a cue
    override fun x(
        data: ByteArray, offset: Int, length: Int,
        outputOptions: O2.h_2, output: d2.d_2
    ) {
        // The buffer is filled up to offset + length and positioned at offset. Each box header
        // takes 8 bytes: a size and then a type. Boxes of type 1987343459 are walked child by
        // child, and any other box is skipped by its size minus the 8 header bytes. Example: a
        // 40-byte box with children of 20 and 12 bytes leaves 32, then 12, then 0 bytes remaining.
        // Child type 1937011815 is parsed as settings into a builder, and type 1885436268 is
        // parsed as trimmed text. A cue with no text gets an empty string, and one with no
        // settings uses a default W2.g_2.
        val buffer = payload as t_2
        buffer.D(data, length + offset)
        buffer.F(offset)
        val cues = ArrayList<Any>()
        while (buffer.a() > 0) {
            d2.a_2.f(buffer.a() >= 8, "Incomplete Mp4Webvtt Top Level box header found.")
            val boxSize = buffer.g()
            if (buffer.g() == 1987343459) {
                var remaining = boxSize - 8
                var cueText: CharSequence? = null
                var cueBuilder: c2.a_2? = null
                while (remaining > 0) {
                    d2.a_2.f(remaining >= 8, "Incomplete vtt cue box header found.")
                    val childSize = buffer.g()
                    val childType = buffer.g()
                    remaining -= 8
                    val payloadLength = childSize - 8
                    val bytes = buffer.a_5
                    val position = buffer.b
                    val boxPayload = String(bytes, position, payloadLength, B6.e_2.c)
                    buffer.G(payloadLength)
                    remaining -= payloadLength
                    if (childType == 1937011815) {
                        val settings = W2.g_2()
                        W2.h_2.e(boxPayload, settings)
                        cueBuilder = settings.a()
                    } else if (childType == 1885436268) {
                        cueText = W2.h_2.f(null, boxPayload.trim { it <= ' ' }, Collections.emptyList())
                    }
                }
                if (cueText == null) cueText = ""
                val cue: c2.b_2
                if (cueBuilder != null) {
                    cueBuilder.a = cueText
                    cue = cueBuilder.a()
                } else {
                    val settings = W2.g_2()
                    settings.c = cueText
                    cue = settings.a().a()
                }
                cues.add(cue)
            } else {
                buffer.G(boxSize - 8)
            }
        }
        output.accept(O2.a_2(cues, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * Returns null in three cases: the file is missing, reading fails, or the content is not valid
     * JSON, since the catch takes any exception. The finally block passes the stream to X6.g_2.b
     * even when it was never opened.
     */
    fun readCachedSettings(): JSONObject? {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var fileInputStream: FileInputStream? = null
        try {
            val settingsFile = payload as File
            if (settingsFile.exists()) {
                fileInputStream = FileInputStream(settingsFile)
                val json = X6.g_2.i(fileInputStream)
                return JSONObject(json)
            }
            if (!Log.isLoggable("FirebaseCrashlytics", 2)) return null
            Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
            return null
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            X6.g_2.b(fileInputStream, "Error while closing settings cache file.")
        }
    }

    companion object {

        /**
         * The URL is stripped of every non-word character. Names longer than 242 minus the suffix
         * length are replaced by their MD5 digest, written as two lowercase hex digits per byte,
         * which gives 32 characters. Example: a 5-character suffix allows keys of up to 237
         * characters. Temp names differ from final ones only through the suffix built with
         * ".temp", so both share the same key.
         */
        @JvmStatic
        fun cacheFileName(url: String, extension: b_2, isTemp: Boolean): String {
            var suffix = extension.b
            if (isTemp) suffix = android.support.v4.media.session.a_2.k(".temp", suffix)
            var key = url.replace(kotlin.text.Regex("\\W+"), "")
            val maxLength = 242 - suffix.length
            if (key.length > maxLength) {
                val digest = try {
                    MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    // Fallback to full key truncated if MD5 is unavailable
                    key = key.substring(0, maxLength)
                    return k3.a_2.h("lottie_cache_", key, suffix)
                }
                val hash = digest.digest(key.toByteArray())
                val builder = StringBuilder()
                for (index in hash.indices) {
                    builder.append(String.format("%02x", hash[index]))
                }
                key = builder.toString()
            }
            return k3.a_2.h("lottie_cache_", key, suffix)
        }
    }
}
