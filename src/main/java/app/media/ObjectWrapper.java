/*
 * Wraps one target object, and each method casts it to the type that method needs. The menu
 * callbacks treat it as an ActionMenuPresenter and the solver methods as a LayoutSolverImpl. The
 * canvas helpers treat it as a DrawScope, and updateSampleCache treats it as a SparseArray of
 * PinnedItem. Which methods work depends on the constructor used; calling a method that expects
 * another target type throws ClassCastException. updateSampleCache is the only method that changes
 * the target, adding and removing pinned entries as items pass through.
 */
package app.media;

import lazygrid.LazyGridUtils;

import app.support.AsyncCodecFactory;
import app.support.DrawScope;
import app.support.LayoutSolverImpl;

import androidx.appcompat.widget.ActionMenuPresenter;

import flow.FlowContext;

import rules.DeviceRuleContext;

import specs.LayoutSolverSpecImpl;

import geometry.Offset;
import geometry.Size;

import draw.DrawContext;

import measure.MeasureCacheImpl;

import menu.MenuBuilder;
import menu.MenuPresenterCallback;
import menu.SubMenuBuilder;

import items.ItemInfo;
import items.ItemLayout;
import items.MeasureCache;
import items.PinnedItem;

import collection.SparseArray;
import collection.SparseArrayUtils;

import arrays.ArrayUtils;

import solver.Density;
import solver.LayoutSolver;
import solver.LayoutSolverSpec;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ObjectWrapper implements MenuPresenterCallback, LayoutSolver {
    public final Object target;

    public ObjectWrapper(float minHeight, float maxHeight, Density density) {
        LayoutSolverSpec layoutSolverSpec;
        // A non-null density selects the device-aware spec; without one, the plain spec uses only
        // the two heights.
        if (density != null) {
            layoutSolverSpec = new DeviceRuleContext(minHeight, maxHeight, density);
        } else {
            layoutSolverSpec = new LayoutSolverSpecImpl(minHeight, maxHeight);
        }
        this.target = new LayoutSolverImpl(layoutSolverSpec);
    }

    public ObjectWrapper(Object obj) {
        this.target = obj;
    }

    public ObjectWrapper(int i) {
        // Kind 4 wraps a CopyOnWriteArrayList, and kind 5 wraps the empty SparseArray form that
        // updateSampleCache expects. Every other value wraps a CheckedChangeActionListener.
        switch (i) {
            case 4:
                this.target = new CopyOnWriteArrayList();
                return;
            case 5:
                this.target = new SparseArray(null);
                return;
            default:
                this.target = new CheckedChangeActionListener();
                return;
        }
    }

    @Override // menu.MenuPresenterCallback
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
        // Closing a submenu first closes its parent's whole root menu, then the presenter's
        // callback is told.
        if (menuBuilder instanceof SubMenuBuilder) {
            ((SubMenuBuilder) menuBuilder).mParentMenu.getRootMenu().close(false);
        }
        MenuPresenterCallback callback = ((ActionMenuPresenter) this.target).mCallback;
        if (callback != null) {
            callback.onCloseMenu(menuBuilder, z);
        }
    }

    @Override // menu.MenuPresenterCallback
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        boolean onOpenSubMenu;
        Object obj = this.target;
        // The presenter's own top menu does not count as a submenu open. Any other menu must be a
        // SubMenuBuilder. Its item id is recorded before the callback decides the result, and the
        // result is false when there is no callback.
        if (menuBuilder == ((ActionMenuPresenter) obj).mMenu) {
            return false;
        }
        ((ActionMenuPresenter) obj).mOpenSubMenuId = ((SubMenuBuilder) menuBuilder).mItem.mId;
        MenuPresenterCallback callback = ((ActionMenuPresenter) obj).mCallback;
        if (callback != null) {
            onOpenSubMenu = callback.onOpenSubMenu(menuBuilder);
        } else {
            onOpenSubMenu = false;
        }
        return onOpenSubMenu;
    }

    public final void scrollBy(float f, float f2, float f3, float f4) {
        DrawContext drawContext = (DrawContext) this.target;
        DrawScope drawScope = (DrawScope) drawContext;
        CanvasOps canvas = drawScope.getCanvas();
        // Left and right insets come off the width and top and bottom insets off the height, then
        // the canvas moves by the left and top insets. Example: a 100 by 50 area with insets 10,
        // 5, 20, 5 becomes 70 by 40, translated by (10, 5).
        long newSize = LazyGridUtils.Size(Size.getWidth(drawScope.getSize()) - (f3 + f), Size.getHeight(drawScope.getSize()) - (f4 + f2));
        // The check runs before setSize and translate, so a negative result throws without
        // changing the size or the canvas.
        if (Size.getWidth(newSize) >= 0.0f && Size.getHeight(newSize) >= 0.0f) {
            drawScope.setSize(newSize);
            canvas.translate(f, f2);
            return;
        }
        throw new IllegalArgumentException("Width and height must be greater than or equal to zero".toString());
    }

    public final FlowContext updateSampleCache(AsyncCodecFactory asyncCodecFactory, MeasureCache measureCache) {
        List list = (List) asyncCodecFactory.items;
        SparseArray sparseArray = new SparseArray(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ItemInfo itemInfo = (ItemInfo) list.get(i);
            SparseArray pinned = (SparseArray) this.target;
            // Looked up before the pinned map is updated below, so the layout sees the item's
            // state from the previous call.
            PinnedItem pinnedItem = (PinnedItem) pinned.get(itemInfo.key);
            long previousOffset;
            long previousSpan;
            boolean fromRefresh;
            // An item with no stored entry uses its current offset and span as its previous ones
            // and is not flagged as from a refresh. A stored entry supplies its offset and refresh
            // flag, plus a span measured from its stored end.
            if (pinnedItem == null) {
                previousOffset = itemInfo.offset;
                previousSpan = itemInfo.span;
                fromRefresh = false;
            } else {
                previousSpan = ((MeasureCacheImpl) measureCache).measure(pinnedItem.end);
                previousOffset = pinnedItem.offset;
                fromRefresh = pinnedItem.fromRefresh;
            }
            sparseArray.put(itemInfo.key, new ItemLayout(itemInfo.key, itemInfo.offset, itemInfo.span, itemInfo.pinned, itemInfo.weight, previousOffset, previousSpan, fromRefresh, itemInfo.lane, itemInfo.deviceKey, itemInfo.minSpan, itemInfo.maxSpan));
            // Pinned items overwrite their entry with this pass's offset and end, so the next call
            // reads them as previous values.
            if (itemInfo.pinned) {
                boolean z = itemInfo.pinned;
                pinned.put(itemInfo.key, new PinnedItem(itemInfo.offset, itemInfo.end, z));
            } else {
                // Marks the entry as deleted in place; the array is compacted later
                int index = ArrayUtils.binarySearch(pinned.keys, pinned.size, itemInfo.key);
                // A missing key, or an entry already deleted, leaves garbage untouched.
                if (index >= 0) {
                    Object[] values = pinned.values;
                    Object value = values[index];
                    Object deleted = SparseArrayUtils.DELETED;
                    if (value != deleted) {
                        values[index] = deleted;
                        pinned.garbage = true;
                    }
                }
            }
        }
        return new FlowContext(sparseArray, asyncCodecFactory);
    }

    @Override // solver.LayoutSolver
    public final long measure(Density density, Density density2, Density density3) {
        return ((LayoutSolverImpl) this.target).measure(density, density2, density3);
    }

    @Override // solver.LayoutSolver
    public final Density place(long j, Density density, Density density2, Density density3) {
        return ((LayoutSolverImpl) this.target).place(j, density, density2, density3);
    }

    @Override // solver.LayoutSolver
    public final Density intrinsicMeasure(long j, Density density, Density density2, Density density3) {
        return ((LayoutSolverImpl) this.target).intrinsicMeasure(j, density, density2, density3);
    }

    @Override // solver.LayoutSolver
    public final Density intrinsicPlace(Density density, Density density2, Density density3) {
        return ((LayoutSolverImpl) this.target).intrinsicPlace(density, density2, density3);
    }

    @Override // solver.LayoutSolver
    public final boolean isFixed() {
        ((LayoutSolverImpl) this.target).getClass();
        // Always false once the target casts to LayoutSolverImpl.
        return false;
    }

    public final void clipWrapped(float f, float f2, float f3, float f4, int i) {
        CanvasOps canvas = ((DrawScope) (DrawContext) this.target).getCanvas();
        canvas.clipRect(f, f2, f3, f4, i);
    }

    public final void rotateAround(float f, float f2, long j) {
        CanvasOps canvas = ((DrawScope) (DrawContext) this.target).getCanvas();
        canvas.translate(Offset.getX(j), Offset.getY(j));
        // Scales by (f, f2) about the pivot j by moving there, scaling and moving back, so the
        // pivot stays fixed. Example: with pivot (10, 20) and factor 2, the point (10, 20) maps to
        // itself and (15, 20) maps to (20, 20).
        canvas.scale(f, f2);
        canvas.translate(-Offset.getX(j), -Offset.getY(j));
    }

    public final void translate(float offsetX, float offsetY) {
        CanvasOps canvas = ((DrawScope) (DrawContext) this.target).getCanvas();
        canvas.translate(offsetX, offsetY);
    }
}
