/*
 * Binds an ImageView to image-load callbacks and to a lifecycle, so that an Animatable drawable
 * set through this class runs only while the lifecycle is started. All three load callbacks go
 * through setDrawable. It stops the outgoing animation, swaps the drawable and calls
 * updateAnimation. The lifecycle onStart and onStop set isStarted and call the same
 * updateAnimation, so the shared flag decides between start and stop whichever event comes last.
 */
package app.image

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import m4.ImageListener

/**
 * Shows images in an [ImageView] and starts or stops an [Animatable] drawable
 * as the observed lifecycle starts or stops.
 */
internal class ImageViewAnimatableTarget(
    val imageView: ImageView,
) : ImageListener, DefaultLifecycleObserver, DrawableTarget {

    /**
     * A drawable set before the lifecycle's onStart stays stopped until onStart flips this flag.
     */
    var isStarted: Boolean = false

    override val drawable: Drawable? get() = imageView.drawable

    override fun onStart(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onError(drawable: Drawable?) {
        setDrawable(drawable)
    }

    override fun onSuccess(drawable: Drawable) {
        setDrawable(drawable)
    }

    override fun onStart(owner: LifecycleOwner) {
        this.isStarted = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        this.isStarted = false
        updateAnimation()
    }

    fun updateAnimation(): Unit {
        val drawable = imageView.drawable
        val animatable = drawable as? Animatable ?: return
        if (this.isStarted) animatable.start() else animatable.stop()
    }

    fun setDrawable(drawable: Drawable?) {
        val imageView = this.imageView
        val previous = imageView.drawable
        (previous as? Animatable)?.stop()
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    /**
     * Targets wrapping the same ImageView are equal, which matches hashCode.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is ImageViewAnimatableTarget && this.imageView == other.imageView

    override fun hashCode() = imageView.hashCode()
}
