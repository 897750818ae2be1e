/*
 * Suspending action that moves a lazy layout to a given index and offset; invoke binds a fresh
 * copy to the completion and runs it with Unit. The body never suspends. It requests the new
 * position, drops the remembered key, clears the slot table's active items and key map, and then
 * asks for remeasurement.
 */
package ui.lazy;

import androidx.compose.ui.node.a_2;

import animation.SlotTable;

import continuations.SuspendLambda;

import coroutines.Continuation2;

import gestures.ScrollScope;

import intrinsics.CoroutineSingletons;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import layout.EmptyKeyIndexMap;

import results.ResultKt;

public final class ResetStateAction extends SuspendLambda implements Function2 {
    public final /* synthetic */ LazyLayoutState node;
    public final /* synthetic */ int x;
    public final /* synthetic */ int y;

    public ResetStateAction(LazyLayoutState node, int x, int y, Continuation2 continuation) {
        super(2, continuation);
        this.node = node;
        this.x = x;
        this.y = y;
    }

    @Override
    public final Continuation2 create(Object value, Continuation2 completion) {
        return new ResetStateAction(this.node, this.x, this.y, completion);
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        return ((ResetStateAction) create((ScrollScope) value, (Continuation2) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LazyLayoutState lazyLayoutState = this.node;
        LazyItemSlots slots = lazyLayoutState.scrollPosition;
        slots.requestPosition(this.x, this.y);
        // Position and tables are reset before remeasurement is requested, so the next pass starts
        // from the new position with no carried-over item state.
        slots.lastKnownKey = null;
        SlotTable slotTable = lazyLayoutState.slotTable;
        ((LinkedHashMap) slotTable.activeItems).clear();
        slotTable.keyIndexMap = EmptyKeyIndexMap.INSTANCE;
        slotTable.getClass();
        a_2 layoutNode = lazyLayoutState.remeasurement;
        // When no remeasurement node is attached, no pass is requested here.
        if (layoutNode != null) {
            layoutNode.j();
        }
        return Unit.INSTANCE;
    }
}
