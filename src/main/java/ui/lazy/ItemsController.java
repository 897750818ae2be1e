/*
 * Adapts either a lazy list state (kind 0) or a PagerState (any other kind) to SemanticState. It
 * answers queries for scroll capability, collection shape, current offset and first visible index,
 * and it offers a suspending scroll-to and an animated scroll. The source is cast on every call,
 * so it must match the kind or a ClassCastException follows.
 */
package ui.lazy;

import coroutines.Continuation2;

import gestures.ScrollExtensions;
import gestures.ScrollableState;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

import layout.SemanticState;

import pager.PagerState;

import semantics.CollectionInfo;

public final class ItemsController implements SemanticState {
    public final /* synthetic */ int kind;
    public final boolean reverseLayout;
    public final ScrollableState source;

    public /* synthetic */ ItemsController(ScrollableState scrollableState, boolean z, int i) {
        this.kind = i;
        this.source = scrollableState;
        this.reverseLayout = z;
    }

    @Override
    public final boolean canScrollForward() {
        switch (this.kind) {
            case 0:
                return ((LazyLayoutState) this.source).canScrollForward();
            default:
                return ((PagerState) this.source).canScrollForward();
        }
    }

    @Override
    public final CollectionInfo collectionInfo() {
        switch (this.kind) {
            case 0:
                // With the flag set, the list yields CollectionInfo(-1, 1), otherwise (1, -1); no
                // item count is consulted.
                return this.reverseLayout ? new CollectionInfo(-1, 1) : new CollectionInfo(1, -1);
            default:
                // The pager puts its page count where the list puts -1: for 5 pages, the flag
                // gives (5, 1), otherwise (1, 5).
                return this.reverseLayout ? new CollectionInfo(((PagerState) this.source).getPageCount(), 1) : new CollectionInfo(1, ((PagerState) this.source).getPageCount());
        }
    }

    @Override
    public final int scrollOffset() {
        switch (this.kind) {
            case 0:
                // The list reads its offset from the scroll position's snapshot int state, while
                // the pager exposes a plain field.
                return ((LazyLayoutState) this.source).scrollPosition.scrollOffset.getIntValue();
            default:
                return ((PagerState) this.source).firstVisiblePageOffset;
        }
    }

    @Override
    public final Object scrollToItem(int i, Continuation2 continuation2) {
        switch (this.kind) {
            case 0:
                Object result = LazyLayoutState.scrollToItem((LazyLayoutState) this.source, i, continuation2);
                // A suspension marker is passed up unchanged so the caller suspends. Any other
                // result is replaced by Unit, so the scroll call's own value is not returned.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                Object result2 = PagerState.scrollToPage((PagerState) this.source, i, continuation2);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
        }
    }

    @Override
    public final int firstVisibleItemIndex() {
        switch (this.kind) {
            case 0:
                return ((LazyLayoutState) this.source).getFirstVisibleItemIndex();
            default:
                return ((PagerState) this.source).firstVisiblePage;
        }
    }

    @Override
    public final Object animateScrollBy(float f, Continuation2 continuation2) {
        switch (this.kind) {
            case 0:
                Object result = ScrollExtensions.animateScrollBy((LazyLayoutState) this.source, f, continuation2);
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                Object result2 = ScrollExtensions.animateScrollBy((PagerState) this.source, f, continuation2);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
        }
    }
}
