/*
 * Packs several unrelated deferred actions into one Runnable, chosen by the kind given at
 * construction. run casts target to the type its kind expects, so a mismatched target and kind
 * throws a ClassCastException when the runnable executes. Kinds 0 through 7 have their own
 * branches. Every other value falls to the default branch, which tears down a VideoSurfaceHost's
 * surfaces.
 */
package org.cyridex.aiart.presentation.uikit.widget;

import ads.AdLoadState;
import ads.CheckedChangeActionListener;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.google.android.material.textfield.TextInputLayout;

import inputfield.FocusIconController;
import inputfield.LoadedState;

import java.io.InputStream;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

import progress.ProgressState;

import requests.DeferredAction;
import requests.PendingRequest;

import session.SessionRegistrar;

import state.StateHolder;

import streams.StreamUtils;

import video.VideoSurfaceHost;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ((CustomLottieAnimationView) target).getOnEndAnimation().invoke();
                return;
            }
            case 1: {
                ((FocusIconController) target).updateIcon(true);
                return;
            }
            case 2: {
                LoadedState loadedState = (LoadedState) target;
                // The popup's showing state is read once and used both to update the icon and to
                // record popupShowing, so the two agree.
                boolean traverseFocusable = loadedState.dropdown.isPopupShowing();
                loadedState.updateIcon(traverseFocusable);
                loadedState.popupShowing = traverseFocusable;
                return;
            }
            case 3: {
                ((TextInputLayout) target).f.requestLayout();
                return;
            }
            case 4: {
                StreamUtils.consume((InputStream) target);
                return;
            }
            case 5: {
                PendingRequest request = (PendingRequest) target;
                // When handler is null, nothing happens. Otherwise the semaphore is taken before
                // delivering source's value, so deliveries sharing this lock run one at a time.
                // acquired makes the finally block release only a permit this call actually holds.
                // An interrupt while waiting returns without delivering.
                Semaphore semaphore = request.lock;
                SessionRegistrar responseHandler = request.handler;
                if (responseHandler != null) {
                    boolean acquired = false;
                    try {
                        semaphore.acquire();
                        acquired = true;
                        responseHandler.deliver(request.source.get());
                    } catch (InterruptedException ignored) {
                        return;
                    } finally {
                        if (acquired) {
                            semaphore.release();
                        }
                    }

                }
                return;
            }
            case 6: {
                ((DeferredAction) target).execute();
                return;
            }
            case 7: {
                CheckedChangeActionListener listener = (CheckedChangeActionListener) target;
                StateHolder holder = listener.holder;
                // holder.value is cast to AdLoadState, so the holder must contain that type when
                // this branch runs.
                AdLoadState adLoadState = (AdLoadState) holder.value;
                adLoadState.update();
                return;
            }
            default: {
                VideoSurfaceHost decoder = (VideoSurfaceHost) target;
                Surface surface = decoder.surface;
                // setSurface(null) is called on every listener's owner before the texture and
                // surface are released. The list is a CopyOnWriteArrayList, whose iterator walks a
                // snapshot, so listeners added or removed meanwhile do not disturb the loop.
                if (surface != null) {
                    ListIterator<ProgressState> listIterator =
                            ((CopyOnWriteArrayList<ProgressState>) decoder.listeners).listIterator();
                    while (listIterator.hasNext()) {
                        ProgressState renderer = listIterator.next();
                        renderer.owner.setSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = decoder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // With both fields cleared, a second run finds both null and skips every release
                // call.
                decoder.surfaceTexture = null;
                decoder.surface = null;
                return;
            }
        }
    }
}
