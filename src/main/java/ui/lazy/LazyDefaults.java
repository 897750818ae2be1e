/*
 * Supplies a default weight, a shared empty list measure result, and rememberLazyState, which
 * restores or creates a LazyLayoutState inside composition.
 */
package ui.lazy;

import kotlin.collections.O_2;
import kotlin.jvm.functions.Function0;

import app.dispatch.Composer;
import app.dispatch.ComposerImpl;
import runtime.Composers;

import saveable.Saver;

import saving.Logger2;

public abstract class LazyDefaults {
    public static final float defaultWeight;
    public static final ListMeasureResult DEFAULT_STYLE;

    static {
        defaultWeight = 1;
        EmptyMeasureResult emptyMeasureResult = new EmptyMeasureResult(0);
        O_2 emptyList = O_2.b;
        // All counts and offsets are zero, the item list is empty, and the inner measure result is
        // a zero-size EmptyMeasureResult.
        DEFAULT_STYLE = new ListMeasureResult(null, 0, false, 0.0f, emptyMeasureResult, 0.0f, false, emptyList, 0, 0, 0, 0);
    }

    public static final LazyLayoutState rememberLazyState(int i, Composer composer, int defaultsMask) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startGroup(1470655220);
        // Bit 0 of defaultsMask means the caller omitted the index. Called with i 7 and mask 1,
        // the index becomes 0.
        if ((defaultsMask & 1) != 0) {
            i = 0;
        }
        Object[] inputs = new Object[0];
        Saver saver = LazyLayoutState.SAVER;
        composerImpl.startGroup(-1648357620);
        boolean changed = composerImpl.changed(i) | composerImpl.changed(0);
        Object obj = composerImpl.rememberedValue();
        // The initial-state factory is rebuilt when the index changed or nothing has been
        // remembered yet. It is then handed, together with SAVER, to rememberSaveable. Each
        // startGroup is closed by a matching endGroup in reverse order.
        if (changed || obj == Composers.EMPTY) {
            obj = new MeasurePolicy(i, 0, 0);
            composerImpl.updateRememberedValue(obj);
        }
        Function0 initialState = (Function0) obj;
        composerImpl.endGroup(false);
        LazyLayoutState state = (LazyLayoutState) Logger2.rememberSaveable(inputs, saver, initialState, composerImpl, 4);
        composerImpl.endGroup(false);
        return state;
    }
}
