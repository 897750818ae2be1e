/*
 * Adapts one wrapped object to many callback interfaces, with each override casting wrapped to the
 * single type it needs. Those types are a profile-install receiver, a file descriptor, a lock, a
 * spring animation, a list of trim-path contents, a toolbar and an inset-aware view. The
 * constructor used decides what wrapped is, so a method works only on an instance built for it and
 * otherwise throws ClassCastException. The ComponentRoot constructor instead assembles a chain of
 * cached providers around one shared FixedInstance.
 */
package app.ui.compat

import android.graphics.Path
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.core.view.H0_2
import androidx.core.view.r_2
import androidx.fragment.app.S_2
import androidx.profileinstaller.ProfileInstallReceiver

import app.anim.AnimationSource
import app.anim.FloatAnimation
import app.anim.SpringAnimation
import app.binding.CombinedProvider
import app.bridge.WrapperAdapter
import app.di.FixedInstance
import app.dicache.CachedProviders
import app.drawing.PathTrimmer
import app.graphics.ComponentRoot
import app.layers.TrimPathContent
import app.locks.LockHandle
import app.menu.MenuCallback
import app.menu.MenuModel
import app.profile.InstallCallback
import app.session.SessionHolder
import app.session.SessionProvider
import app.support.AppBridge
import app.sheet.InsetAwareView

import java.io.Serializable
import java.nio.channels.FileChannel
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.Lock

class WrappedResultHolder(val wrapped: Any) : androidx.core.view.v_2, org.chromium.net.c_2, InstallCallback, MenuCallback, LockHandle, AnimationSource {
    constructor() : this(ArrayList<TrimPathContent?>())
    constructor(root: ComponentRoot) : this(buildWrapped(root))
    constructor(lock: Lock) : this(lock as Any)
    /**
     * The two floats and a constant 0.01F go to the SpringAnimation that get later returns.
     */
    constructor(first: Float, second: Float) : this(SpringAnimation(first, second, 0.01F))

    companion object {
        // Each stage is wrapped by CachedProviders.of, and later stages take earlier ones as
        // inputs, so they must be built in this order; all of them share the same bridgeState.
        private fun buildWrapped(arg: ComponentRoot): Any {
            val bridgeState = FixedInstance(arg)
            val inner = CachedProviders.of(SessionHolder(bridgeState))
            val adapter = CachedProviders.of(AppBridge(bridgeState, inner))
            val result = CachedProviders.of(WrapperAdapter(bridgeState, 10))
            val convert = CachedProviders.of(CombinedProvider(adapter, result, bridgeState, 26))
            return CachedProviders.of(SessionProvider(convert))
        }
    }

    override fun onResult(
        resultCode: Int,
        resultData: Serializable?,
    ) {
        val codeName = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            else -> ""
        }

        // Codes 6, 7 and 8 log at error level with resultData as the throwable, so resultData must
        // then be null or a Throwable or the cast throws; unknown codes log an empty name.
        if (resultCode == 6 ||
            resultCode == 7 ||
            resultCode == 8
        ) {
            Log.e("ProfileInstaller", codeName, resultData as Throwable?)
        } else {
            Log.d("ProfileInstaller", codeName)
        }
        (wrapped as ProfileInstallReceiver).resultCode = resultCode
    }

    override fun b(): FileChannel {
        val descriptor = wrapped as ParcelFileDescriptor
        // A statSize of -1 marks a descriptor that is not a regular file; it is closed before
        // throwing so it does not leak.
        if (descriptor.statSize == -1L) {
            descriptor.close()
            throw IllegalArgumentException("Not a file: $descriptor")
        }
        // AutoCloseInputStream closes the descriptor when the stream closes, so the caller owns
        // the descriptor through the returned channel.
        return ParcelFileDescriptor.AutoCloseInputStream(descriptor).channel
    }

    override fun unlock() {
        (wrapped as Lock).unlock()
    }

    override fun lock() {
        (wrapped as Lock).lock()
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * The index is ignored; every call returns the same SpringAnimation.
     */
    override fun get(index: Int): FloatAnimation = wrapped as SpringAnimation

    fun applyTrimPaths(path: Path) {
        @Suppress("UNCHECKED_CAST")
        val contents = wrapped as ArrayList<TrimPathContent?>
        // Walks the list from last to first, skipping null and hidden entries.
        for (i in contents.size - 1 downTo 0) {
            val trimPath = contents[i]
            val measure = PathTrimmer.measure
            if (trimPath != null && !trimPath.hidden) {
                // Start and end are divided by 100 and the offset by 360 before trimming; e.g.
                // start 25, end 75 and offset 90 become 0.25, 0.75 and 0.25.
                val start = trimPath.start.floatValue() / 100.0f
                val end = trimPath.end.floatValue() / 100.0f
                val currentTrimPathOffset = trimPath.offset.floatValue()
                PathTrimmer.applyTrim(path, start, end, currentTrimPathOffset / 360.0f)
            }
        }
    }

    override fun onItemSelected(
        menu: MenuModel, item: MenuItem
    ): Boolean {
        val result = (wrapped as Toolbar).Q
        // Returns true only when Q exists and its onItemSelected reports the item as handled.
        if (result != null && result.onItemSelected(menu, item)) {
            return true
        }
        return false
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: H0_2,
    ): H0_2 {
        // Stores a() as bottom, b() as left and c() as right before updatePadding recomputes the
        // view's padding; the insets pass on unchanged.
        val bottom = windowInsets.a()
        (wrapped as InsetAwareView).run {
            bottomInset = bottom
            leftInset = windowInsets.b()
            rightInset = windowInsets.c()
            updatePadding()
        }
        return windowInsets
    }

    override fun onModeChange(menu: MenuModel) {
        val toolbar = wrapped as Toolbar
        val v = toolbar.b.v
        // Providers are notified only when v is null or v.m() is false.
        val shouldNotify = v == null || !v.m()
        if (shouldNotify) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or removed
            // during notification do not break the loop.
            @Suppress("UNCHECKED_CAST")
            for (provider in toolbar.I.b as CopyOnWriteArrayList<r_2>) {
                (provider as S_2).a.s(
                    menu
                )
            }
        }
        // Q hears of the mode change in every case, after any providers.
        toolbar.Q?.onModeChange(menu)
    }
}
