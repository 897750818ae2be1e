/*
 * Forwards each ValueAnimator update to one of two static InputPromptFragment handlers, chosen by
 * the type code given at construction, together with the captured fragment.
 */
package org.cyridex.aiart.input_prompt;

import android.animation.ValueAnimator;

public final class InputPromptAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final InputPromptFragment fragment;

    public InputPromptAnimatorUpdateListener(InputPromptFragment inputPromptFragment, int i) {
        this.type = i;
        this.fragment = inputPromptFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = this.type;
        InputPromptFragment inputPromptFragment = this.fragment;
        switch (i) {
            case 0:
                InputPromptFragment.onCountAlphaAnimationUpdate(inputPromptFragment, valueAnimator);
                return;
            // Every type except 0 falls through to the info-block handler, so an unexpected code
            // is not rejected.
            default:
                InputPromptFragment.onInfoBlockAlphaUpdate(inputPromptFragment, valueAnimator);
                return;
        }
    }
}
