/*
 * Acts as an animator update listener for a SelfieView. It sends each frame's ValueAnimator to
 * updatePosition when kind is 0 and to updateZoom for any other kind, so one class serves both
 * animations.
 */
package org.cyridex.aiart.presentation.features.selfie;

import android.animation.ValueAnimator;

public final class SelfieViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final SelfieView view;

    public SelfieViewAnimationListener(SelfieView selfieView, int i) {
        this.kind = i;
        this.view = selfieView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.kind;
        SelfieView selfieView = this.view;
        switch (i) {
            case 0:
                SelfieView.updatePosition(selfieView, valueAnimator);
                return;
            default:
                SelfieView.updateZoom(selfieView, valueAnimator);
                return;
        }
    }
}
