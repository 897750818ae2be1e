/*
 * Orders measured list or grid items by the index their key has in a KeyIndexMap. Kinds 0 and 1
 * sort MeasuredItem ascending, and kinds 2 and 3 sort MeasuredItem descending. Kind 4 sorts
 * GridMeasuredItem ascending, and any other kind sorts GridMeasuredItem descending.
 */
package ui.lazy;

import comparisons.Comparisons;

import grid.GridMeasuredItem;

import java.util.Comparator;

import layout.KeyIndexMap;

public final class ItemComparator implements Comparator {
    public final /* synthetic */ int kind;
    public final KeyIndexMap source;

    public ItemComparator(KeyIndexMap keyIndexMap, int kind) {
        this.kind = kind;
        this.source = keyIndexMap;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Object key = ((MeasuredItem) obj).key;
                KeyIndexMap source = this.source;
                return Comparisons.compareValues(source.getIndex(key), source.getIndex(((MeasuredItem) obj2).key));
            }
            case 1: {
                Object key = ((MeasuredItem) obj).key;
                KeyIndexMap source = this.source;
                return Comparisons.compareValues(source.getIndex(key), source.getIndex(((MeasuredItem) obj2).key));
            }
            case 2: {
                // Descending order comes from swapping the operands. With key index 3 for obj and
                // 7 for obj2, this compares 7 with 3 and returns a positive value, so obj sorts
                // after obj2; kind 0 would return a negative value instead.
                Object key = ((MeasuredItem) obj2).key;
                KeyIndexMap source = this.source;
                return Comparisons.compareValues(source.getIndex(key), source.getIndex(((MeasuredItem) obj).key));
            }
            case 3: {
                Object key = ((MeasuredItem) obj2).key;
                KeyIndexMap source = this.source;
                return Comparisons.compareValues(source.getIndex(key), source.getIndex(((MeasuredItem) obj).key));
            }
            case 4: {
                Object key = ((GridMeasuredItem) obj).key;
                KeyIndexMap source = this.source;
                return Comparisons.compareValues(source.getIndex(key), source.getIndex(((GridMeasuredItem) obj2).key));
            }
            default: {
                Object key = ((GridMeasuredItem) obj2).key;
                KeyIndexMap source = this.source;
                return Comparisons.compareValues(source.getIndex(key), source.getIndex(((GridMeasuredItem) obj).key));
            }
        }
    }
}
