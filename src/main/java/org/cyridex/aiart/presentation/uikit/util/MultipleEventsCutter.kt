package org.cyridex.aiart.presentation.uikit.util

/**
 * Class for filtering consecutive clicks.
 */
public fun interface MultipleEventsCutter {

    /** Code in the given lambda will be executed not often then time, used in constructor */
    public fun processEvent(event: () -> Unit)

    /**
     * Lets callers create an instance as MultipleEventsCutter.get() through the extension below.
     */
    public companion object
}

/**
 * Create new MultipleEventsCutter with default delay between consecutive clicks - 400 mls
 */
public fun MultipleEventsCutter.Companion.get(
    debounceTime: Long = 400,
): MultipleEventsCutter =
    MultipleEventsCutterImpl(debounceTime)
