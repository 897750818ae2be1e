/*
 * Extensions that read system bar, keyboard and display cutout insets from a view and apply them
 * as margins, padding or height. The three getters take explicit insets from a listener or default
 * to the view's root insets, and fall back to Insets.NONE when there are none, for example before
 * the view is attached. The OnApply helpers install a window insets listener that reruns their
 * setup on every insets dispatch. The other helpers read the insets only once, at call time.
 */
package org.cyridex.aiart.presentation.uikit.util.extensions.views

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.getSystemBarsInsets(
    windowInsets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(this),
): Insets = windowInsets?.getInsets(
    WindowInsetsCompat.Type.systemBars()
) ?: Insets.NONE

fun View.getImeInsets(
    windowInsets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(this),
): Insets = windowInsets?.getInsets(
    WindowInsetsCompat.Type.ime()
) ?: Insets.NONE

fun View.getDisplayCutoutInsets(
    windowInsets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(this),
): Insets = windowInsets?.getInsets(
    WindowInsetsCompat.Type.displayCutout()
) ?: Insets.NONE

fun View.setupTopMarginLikeStatusBarHeight(
    vararg views: View = arrayOf(this),
) {
    // The receiver's insets are used for every view in the list, so the receiver should already be
    // attached when this is called.
    val systemBarHeightInsets = getSystemBarsInsets()

    views.forEach {
        // Only top is passed, so the default arguments keep each view's own left, right and bottom
        // margins.
        it.updateMargins(
            top = systemBarHeightInsets.top,
        )
    }
}

fun View.setupViewForSystemBarsInsetsOnApply(
    setupBlock: Insets.() -> Unit,
) {
    // A view holds one insets listener, so this replaces any listener that another helper set
    // earlier on the same view.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->

        setupBlock.invoke(
            view.getSystemBarsInsets(windowInsets),
        )

        // Returning the insets unconsumed lets child views still receive them.
        return@setOnApplyWindowInsetsListener windowInsets
    }
}

fun View.setupViewForSystemBarsWithDisplayCutoutInsetsOnApply(
    setupBlock: Insets.(
        displayCutoutInsets: Insets,
    ) -> Unit,
) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->

        setupBlock(
            view.getSystemBarsInsets(windowInsets),
            view.getDisplayCutoutInsets(windowInsets),
        )

        return@setOnApplyWindowInsetsListener windowInsets
    }
}

fun View.setupHeightLikeStatusBarHeightOnApply() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->

        view.getSystemBarsInsets(windowInsets).apply {
            // Reassigning layoutParams makes the view lay out again with the new height; the
            // height is the top system bar inset.
            layoutParams.apply { height = top }.let { layoutParams = it }
        }

        return@setOnApplyWindowInsetsListener windowInsets
    }
}

fun View.setupHeightLikeNavigationBarHeightOnApply() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->

        view.getSystemBarsInsets(windowInsets).apply {
            // The height is the bottom system bar inset, which is where the navigation bar sits
            // when it is at the bottom.
            layoutParams.apply { height = bottom }.let { layoutParams = it }
        }

        return@setOnApplyWindowInsetsListener windowInsets
    }
}

fun View.setupViewForSystemBarsAndImeInsetsOnApply(
    setupBlock: Insets.(
        imeInsets: Insets,
        isKeyboardVisible: Boolean,
    ) -> Unit,
) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->

        setupBlock(
            view.getSystemBarsInsets(windowInsets),
            view.getImeInsets(windowInsets),
            windowInsets.isVisible(WindowInsetsCompat.Type.ime()),
        )

        return@setOnApplyWindowInsetsListener windowInsets
    }
}

/**
 * The default is the current bottom padding, so with padding 16 and an inset of 48 the result is
 * 64.
 */
fun View.setupBottomPaddingLikeNavigationBarHeight(
    additionalPadding: Int = paddingBottom,
) {
    val systemBarHeightInsets = getSystemBarsInsets()

    setPadding(
        paddingLeft,
        paddingTop,
        paddingRight,
        additionalPadding + systemBarHeightInsets.bottom,
    )
}

// Margins that are not passed keep their current value (0 without margin layout params).
fun View.updateMargins(
    left: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
    top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    right: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
    bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
        params.leftMargin = left
        params.topMargin = top
        params.rightMargin = right
        params.bottomMargin = bottom
        // Assigning the params back through the setter requests a new layout; changing the fields
        // alone does not. Views whose params are not margin params are left unchanged.
        layoutParams = params
    }
}
