/*
 * Measures one lazy-list item at a time and wraps the result in a MeasuredItem that carries layout
 * settings fixed at construction. The constructor derives childConstraints once, leaving one axis
 * at the largest int, and measureItem reuses them for every index. Key and content type come from
 * the ItemProvider, and the measured content comes from the measure scope.
 */
package ui.lazy;

import alignment.HorizontalAlignment;
import alignment.VerticalAlignment;

import constraints.ConstraintsFactory;

import layout.LazyMeasureScope;

import unit.Constraints;

public final class ItemMeasurePolicy {
    public final ItemProvider itemProvider;
    public final LazyMeasureScope scope;
    public final long childConstraints;
    public final LazyMeasureScope measureScope;
    public final int itemCount;
    public final int spaceBetweenItems;
    public final HorizontalAlignment horizontalAlignment;
    public final VerticalAlignment verticalAlignment;
    public final boolean reverseOrder;
    public final int beforeContentPadding;
    public final int afterContentPadding;
    public final long visualOffset;
    public final LazyLayoutState state;
    public final boolean reverseLayout;

    public ItemMeasurePolicy(long constraints, boolean z, ItemProvider itemProvider, LazyMeasureScope lazyMeasureScope, int itemCount,
                             int spaceBetweenItems, HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment, boolean reverseOrder, int beforeContentPadding,
                             int afterContentPadding, long visualOffset, LazyLayoutState lazyLayoutState) {
        this.reverseLayout = z;
        this.measureScope = lazyMeasureScope;
        this.itemCount = itemCount;
        this.spaceBetweenItems = spaceBetweenItems;
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
        this.reverseOrder = reverseOrder;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.visualOffset = visualOffset;
        this.state = lazyLayoutState;
        this.itemProvider = itemProvider;
        this.scope = lazyMeasureScope;
        // Only one axis keeps the incoming maximum. With z true and a maximum width of 1080,
        // children get width up to 1080 and height up to 2147483647; with z false, the roles swap.
        this.childConstraints = ConstraintsFactory.create(z ? Constraints.maxWidth(constraints) : 2147483647, true ^ z ? Constraints.maxHeight(constraints) : 2147483647, 5);
    }

    public final MeasuredItem measureItem(int index) {
        ItemProvider itemProvider = this.itemProvider;
        Object key = itemProvider.getKey(index);
        Object contentType = itemProvider.contentTypes.getContentType(index);
        // Spacing is dropped after the last item: with itemCount 10, index 9 gets 0, while indices
        // 0 to 8 get spaceBetweenItems.
        return new MeasuredItem(index, this.scope.measure(index, this.childConstraints), this.reverseLayout, this.horizontalAlignment, this.verticalAlignment, this.measureScope.scope.getLayoutDirection(), this.reverseOrder, this.beforeContentPadding, this.afterContentPadding, index == this.itemCount + -1 ? 0 : this.spaceBetweenItems, this.visualOffset, key, contentType, this.state.slotTable);
    }
}
