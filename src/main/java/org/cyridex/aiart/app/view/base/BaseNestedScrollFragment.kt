package org.cyridex.aiart.app.view.base

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Base fragment class with nested scroll state management for NestedScrollView.
 * 
 * Extends BaseFragment to add:
 * - Nested scroll position saving during navigation
 * - Scroll state restoration after configuration changes
 * - Auto-save mechanism for scroll position via Bundle
 * 
 * This class is useful for fragments that contain NestedScrollView that users can navigate from.
 *
 * @param Vm type of ViewModel that inherits from BaseViewModel
 */
abstract class BaseNestedScrollFragment<Vm : BaseViewModel> : BaseFragment<Vm> {
    
    constructor() : super()
    constructor(@LayoutRes layoutResId: Int) : super(layoutResId)
    
    private var scrollPosition = 0
    
    companion object {
        private const val KEY_SCROLL_POSITION = "nested_scroll_y"
    }
    
    /**
     * Returns null when the view is not created or lacks this id; callers treat null as "no scroll
     * to save or restore".
     */
    open fun getNestedScrollView(): NestedScrollView? = view?.findViewById(R.id.nestedScrollView)
    
    override fun onDestroyView() {
        // Read before super so the view is still attached; kept in a field because the view is
        // gone once the fragment sits on the back stack.
        scrollPosition = getNestedScrollView()?.scrollY ?: 0
        super.onDestroyView()
    }
    
    /**
     * Auto-save scroll position to Bundle whenever fragment's instance state is being saved.
     * This ensures scroll position is preserved across process death and recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Prefer the live view; with no view, fall back to the remembered value, and a zero
        // fallback writes nothing, so restore is skipped.
        val scrollY = getNestedScrollView()?.scrollY ?: scrollPosition.takeIf { it != 0 }
        scrollY?.let {
            outState.putInt(KEY_SCROLL_POSITION, it)
        }
    }
    
    /**
     * Restore scroll position from Bundle when fragment's view state is restored.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Null on a first creation, so there is nothing to restore.
        savedInstanceState ?: return
        
        // The key is absent when nothing was saved; skipping keeps the view's own position instead
        // of forcing zero.
        if (savedInstanceState.containsKey(KEY_SCROLL_POSITION)) {
            val scrollY = savedInstanceState.getInt(KEY_SCROLL_POSITION)
            restoreNestedScrollStateWithDelay(scrollY)
        }
    }
    
    /**
     * Restore scroll position with a small delay to ensure the layout is ready.
     * Runs in viewLifecycleOwner.lifecycleScope.
     */
    private fun restoreNestedScrollStateWithDelay(scrollY: Int) {
        // Scoped to the view lifecycle, so the pending scroll is cancelled if the view is
        // destroyed during the delay.
        viewLifecycleOwner.lifecycleScope.launch {
            // Setting scrollY before children are measured would be clamped to the still-empty
            // content height.
            delay(50) // Wait for nested scroll view to be ready
            getNestedScrollView()?.scrollY = scrollY
        }
    }
}
