/*
 * Measure result with zero width and height that places nothing. Its alignment-line map is
 * whatever X_2.d() returns, taken once in the constructor. Every kind gives the same answers, and
 * LazyDefaults uses kind 0 as the placeholder inside its default list result.
 */
package ui.lazy;

import java.util.Map;

import kotlin.collections.P_2;
import kotlin.collections.X_2;

import measure.MeasureResult;

public final class EmptyMeasureResult implements MeasureResult {
    public final /* synthetic */ int kind;
    public final P_2 values;

    public /* synthetic */ EmptyMeasureResult(int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.values = X_2.d();
                return;
            case 2:
                this.values = X_2.d();
                return;
            default:
                this.values = X_2.d();
                return;
        }
    }

    @Override
    public final Map getAlignmentLines() {
        switch (this.kind) {
            case 0:
                return this.values;
            case 1:
                return this.values;
            default:
                return this.values;
        }
    }

    @Override
    public final void placeChildren() {
        // The switch has no branches, so every kind returns at once without placing anything.
        switch (this.kind) {
        }
    }

    @Override
    public final int getHeight() {
        switch (this.kind) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final int getWidth() {
        switch (this.kind) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    private final void placeNothing() {
    }

    private final void placeNone() {
    }

    private final void placeEmpty() {
    }
}
