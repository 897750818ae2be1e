/*
 * Forwards every lifecycle event of an observed owner to one of two static handlers, chosen by the
 * kind fixed at construction. Both handlers get the same two callbacks, in the order primaryAction
 * then secondaryAction, plus the owner and the event. Swapping the constructor arguments therefore
 * swaps what each handler receives.
 */
package org.cyridex.aiart.presentation.common_ads.ui;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

// Shared lifecycle observer; kind selects the banner or the native ad container handler.
public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final Function0 primaryAction;
    public final Function0 secondaryAction;

    public LifecycleStateObserver(Function0 function0, Function0 function02, int i) {
        this.kind = i;
        this.primaryAction = function0;
        this.secondaryAction = function02;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Only 0 routes to the banner handler; any other kind goes to the native handler.
        switch (this.kind) {
            case 0:
                BannerContainerKt$BannerContainer$5.onLifecycleEvent(this.primaryAction, this.secondaryAction, lifecycleOwner, event);
                return;
            default:
                NativeContainerKt$NativeContainer$4.onLifecycleEvent(this.primaryAction, this.secondaryAction, lifecycleOwner, event);
                return;
        }
    }

    public final int kind;
}
