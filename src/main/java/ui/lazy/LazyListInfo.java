/*
 * Reports the item range a lazy list lays out beyond its visible window. The visible range is
 * widened by padding on each side and clamped to the list bounds.
 */
package ui.lazy;

import androidx.compose.ui.node.a_2;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

import layout.BeyondBoundsState;

public final class LazyListInfo implements BeyondBoundsState {
    public final LazyLayoutState owner;
    public final int padding;

    public LazyListInfo(LazyLayoutState lazyListState, int i) {
        this.owner = lazyListState;
        this.padding = i;
    }

    @Override
    public final int getItemCount() {
        return this.owner.getLayoutInfo().totalItemsCount;
    }

    @Override
    public final void remeasure() {
        a_2 layoutNode = this.owner.remeasurement;
        if (layoutNode != null) {
            layoutNode.j();
        }
    }

    @Override
    public final boolean hasVisibleItems() {
        return !((Collection) this.owner.getLayoutInfo().visibleItemsInfo).isEmpty();
    }

    @Override
    public final int getFirstPlacedIndex() {
        // Clamped at 0: a first visible index of 2 with padding 5 gives 0.
        return Math.max(0, this.owner.getFirstVisibleItemIndex() - this.padding);
    }

    @Override
    public final int getLastPlacedIndex() {
        // Needs at least one visible item, since last throws on an empty list. With 20 items, a
        // last visible index of 17 and padding 5, min(19, 22) gives 19.
        return Math.min(getItemCount() - 1, ((MeasuredItem) CollectionsKt.last(this.owner.getLayoutInfo().visibleItemsInfo)).index + this.padding);
    }
}
