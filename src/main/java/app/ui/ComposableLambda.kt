/*
 * Captures every argument of one LazyGrid call so that the call can be replayed later as a
 * two-argument function taking a Composer and an int. invoke casts the first argument, converts
 * and discards the second, and forwards the stored fields unchanged except for the two change-flag
 * words.
 */
package app.ui

import app.dispatch.Composer
import app.dispatch.updateChangedFlags
import app.gestures.FlingBehavior
import app.grid.LazyGrid
import app.layout.GridColumns
import app.layout.GridPadding
import app.layout.GridRows
import app.modifier.Modifier
import kotlin.jvm.internal.Lambda

class ComposableLambda(
    @JvmField val modifier: Modifier,
    @JvmField val state: GridState,
    @JvmField val observer: SlotsProvider,
    @JvmField val selection: GridPadding,
    @JvmField val enabled: Boolean,
    @JvmField val focusable: Boolean,
    @JvmField val shape: FlingBehavior,
    @JvmField val active: Boolean,
    @JvmField val arrangement: GridRows,
    @JvmField val alignment: GridColumns,
    @JvmField val onChange: Function1<*, *>,
    @JvmField val changed: Int,
    @JvmField val changedHigh: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        (second as Number).toInt()
        // changed has its lowest bit set before updateChangedFlags, so 4 becomes 5, while
        // changedHigh is passed through as stored.
        LazyGrid(
            this.modifier, this.state, this.observer, this.selection, this.enabled, this.focusable, this.shape, this.active, this.arrangement, this.alignment, this.onChange,
            composer, updateChangedFlags(this.changed or 1), updateChangedFlags(this.changedHigh),
        )
        return Unit
    }
}
