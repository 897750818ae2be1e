/*
 * Adapter class whose single delegate object stands in for many roles: window display, spring
 * animation specs, file channel, sample batch, composite of buffered loaders, menu panel host and
 * context provider. Each interface method casts the delegate to the type that role needs. Only the
 * methods matching what was passed to the constructor work; the others throw ClassCastException.
 * The loader methods treat the delegate as an array of child loaders and combine their answers,
 * using Long.MIN_VALUE to mean a child has nothing left.
 */
package app.media2;

import a11y.NodeInfo;
import actions.ActionCallback;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import animation.FloatAnimations;
import animation.FloatSpec;
import animation.SpringFloatSpec;
import animation.ValueVector;
import app.events.EventDispatcher;
import app.restore.HostContext;
import app.restore.PanelState;
import app.ui.util.OwnerBinding;
import display.DisplayProvider;
import inject.InstanceProvider;
import loader.BufferedLoader;
import loader.LoadRequest;
import menu.MenuCallback;
import menu.MenuModel;
import pool.Pool;
import provider.ContextHolder;
import provider.ContextModule;
import ranges.RangeFactory;
import ranges.RangeIterator;
import sample.SampleBatch;
import track.TrackCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class SessionHolder implements MenuCallback, BufferedLoader, org.chromium.net.c_2, TrackCallback, ActionCallback, DisplayProvider, InstanceProvider, FloatAnimations {
    /**
     * Set once by a constructor; its runtime type decides which methods may be called.
     */
    public final Object delegate;

    public SessionHolder(Object obj) {
        this.delegate = obj;
    }

    /**
     * Builds one SpringFloatSpec per index from the range over the thresholds. Each spec uses the
     * shared damping and stiffness and that index's threshold value.
     */
    public SessionHolder(float dampingRatio, float stiffness, ValueVector thresholds) {
        kotlin.ranges.a_2 indices = RangeFactory.range(0, thresholds.size());
        ArrayList arrayList = new ArrayList(kotlin.collections.E_2.o(indices, 10));
        Iterator it = ((Iterable) indices).iterator();
        while (((RangeIterator) it).hasMore) {
            final int index = ((kotlin.collections.S_2) it).a();
            arrayList.add(new SpringFloatSpec(dampingRatio, stiffness, thresholds.get(index)));
        }
        this.delegate = arrayList;
    }

    @Override
    public void applyDisplay(EventDispatcher eventDispatcher) {
        eventDispatcher.onDisplayChanged(((WindowManager) this.delegate).getDefaultDisplay());
    }

    @Override
    public FloatSpec get(int index) {
        // Returns the spec built for that index; an index outside the list throws
        // IndexOutOfBoundsException.
        return (SpringFloatSpec) ((ArrayList) this.delegate).get(index);
    }

    /**
     * Always null, whatever the index; getSampleGroupAt behaves the same.
     */
    public NodeInfo getSampleGroup(int index) {
        return null;
    }

    public SessionHolder(int kind) {
        // Kind 11 binds this holder as owner; every other kind gets a pool.
        switch (kind) {
            case 11:
                this.delegate = new OwnerBinding(this);
                return;
            default:
                this.delegate = new Pool(14);
                return;
        }
    }

    public NodeInfo getSampleGroupAt(int index) {
        return null;
    }

    @Override
    public void onCleared() {
    }

    @Override
    public FileChannel b() throws FileNotFoundException {
        // Opens a new stream on each call, so each caller owns the channel it gets and must close
        // it; a missing file throws FileNotFoundException.
        return new FileInputStream((File) this.delegate).getChannel();
    }

    /**
     * Handles no commands and always returns false.
     */
    public boolean handleCommand(int first, int second, Bundle bundle) {
        return false;
    }

    public void resetSamples() {
        SampleBatch batch = (SampleBatch) this.delegate;
        batch.resetRequested = true;
        if (batch.pending.isEmpty()) {
            SampleSink sink = batch.sink;
            // The getClass call only forces a NullPointerException if the batch has no sink.
            sink.getClass();
            sink.finish();
        } else {
            batch.flushPending();
        }
    }

    @Override
    public boolean continueLoading(LoadRequest request) {
        boolean dueNow;
        boolean madeProgress;
        long childNextLoadPositionUs;
        boolean anyProgress = false;
        // Keep loading while any child loader makes progress.
        do {
            // Each round starts from the smallest pending position among the children. Once every
            // child reports Long.MIN_VALUE, loading stops.
            long nextLoadPositionUs = getNextLoadPositionUs();
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                break;
            }
            madeProgress = false;
            for (BufferedLoader child : (BufferedLoader[]) this.delegate) {
                childNextLoadPositionUs = child.getNextLoadPositionUs();
                if (childNextLoadPositionUs != Long.MIN_VALUE && childNextLoadPositionUs <= request.positionUs) {
                    dueNow = true;
                } else {
                    dueNow = false;
                }
                // A child loads if it holds that smallest position or is already at or behind the
                // requested position. For example, children at 100 and 500 with a request at 200
                // load only the first.
                if (childNextLoadPositionUs == nextLoadPositionUs || dueNow) {
                    madeProgress |= child.continueLoading(request);
                }
            }
            anyProgress |= madeProgress;
        } while (madeProgress);
        return anyProgress;
    }

    @Override
    public void onMenuClosed(MenuModel menu, boolean allMenusAreClosing) {
        int length;
        HostContext hostContext;
        // A submenu closing is handled through its root menu, whose panel is searched for below.
        MenuModel rootMenu = menu.getRootMenu();
        boolean isSubMenu;
        if (rootMenu != menu) {
            isSubMenu = true;
        } else {
            isSubMenu = false;
        }
        if (isSubMenu) {
            menu = rootMenu;
        }
        hostContext = (HostContext) this.delegate;
        PanelState[] panels = hostContext.panels;
        if (panels != null) {
            length = panels.length;
        } else {
            length = 0;
        }
        PanelState panel = null;
        for (int index = 0; index < length; index++) {
            PanelState candidate = panels[index];
            if (candidate != null && candidate.menu == menu) {
                panel = candidate;
                break;
            }
        }
        if (panel != null) {
            // For the root menu, the caller's flag decides the close. A submenu first reports the
            // root as closed, then closes the panel with true.
            if (!isSubMenu) {
                hostContext.closePanel(panel, allMenusAreClosing);
                return;
            }
            hostContext.notifyPanelClosed(panel.featureId, panel, rootMenu);
            hostContext.closePanel(panel, true);
            return;
        }
    }

    @Override
    public long getBufferedPositionUs() {
        // Minimum over the children, skipping Long.MIN_VALUE. For example, 300, MIN_VALUE and 700
        // give 300. If every child is skipped, or there are none, the result is Long.MIN_VALUE.
        long min = Long.MAX_VALUE;
        for (BufferedLoader child : (BufferedLoader[]) this.delegate) {
            long bufferedPositionUs = child.getBufferedPositionUs();
            if (bufferedPositionUs != Long.MIN_VALUE) {
                min = Math.min(min, bufferedPositionUs);
            }
        }
        if (min == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return min;
    }

    @Override
    public long getNextLoadPositionUs() {
        // Same minimum rule as getBufferedPositionUs, applied to next load positions.
        long min = Long.MAX_VALUE;
        for (BufferedLoader child : (BufferedLoader[]) this.delegate) {
            long nextLoadPositionUs = child.getNextLoadPositionUs();
            if (nextLoadPositionUs != Long.MIN_VALUE) {
                min = Math.min(min, nextLoadPositionUs);
            }
        }
        if (min == Long.MAX_VALUE) {
            return Long.MIN_VALUE;
        }
        return min;
    }

    @Override
    public boolean isLoading() {
        for (BufferedLoader child : (BufferedLoader[]) this.delegate) {
            if (child.isLoading()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onSubMenuOpened(MenuModel subMenu) {
        // Only a root menu is reported to the window callback, and only when the host has an
        // action bar and is not destroyed. The result is true either way.
        if (subMenu == subMenu.getRootMenu()) {
            HostContext hostContext = (HostContext) this.delegate;
            if (hostContext.hasActionBar) {
                Window.Callback callback = hostContext.window.getCallback();
                if (callback != null && !hostContext.destroyed) {
                    callback.onMenuOpened(108, subMenu);
                }
            }
        }
        return true;
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
        for (BufferedLoader child : (BufferedLoader[]) this.delegate) {
            child.reevaluateBuffer(positionUs);
        }
    }

    @Override
    public Object provide() {
        Context context = ((ContextModule) ((InstanceProvider) this.delegate)).source.context;
        // A null context throws NullPointerException with this message instead of being wrapped;
        // each call wraps a non-null context in a new ContextHolder.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return new ContextHolder(context);
    }
}
