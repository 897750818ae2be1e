/*
 * Holders hand the loaded ad view to screens as a state flow whose current value, null here,
 * reaches every collector at once; null means there is no view to attach. AdViewWrapper is a plain
 * FrameLayout for the banner view to sit in.
 */
package ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The view that holds a loaded banner ad. */
class AdViewWrapper(context: Context) : FrameLayout(context)

/** Keeps the banner strip's ad view once one has loaded. */
interface IAdsBannerStripViewHolder {
    val cachedView: Flow<AdViewWrapper?>
}

/** No banner ever loads in this build (no ad SDK), so there is never a view to cache. */
class AdsBannerStripViewHolder : IAdsBannerStripViewHolder {
    private val _cachedView = MutableStateFlow<AdViewWrapper?>(null)
    override val cachedView: Flow<AdViewWrapper?> = _cachedView.asStateFlow()
}

/** Keeps the native ad's view once one has loaded; none ever loads in this build. */
class NativeManualViewHolder {
    private val _nativeAdViewFlow = MutableStateFlow<View?>(null)
    val nativeAdViewFlow: StateFlow<View?> = _nativeAdViewFlow.asStateFlow()
}
