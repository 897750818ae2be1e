/*
 * Forwards focus changes by kind: 0 goes to GenerateTextInputView.dispatchFocusChange, 1 asks a
 * FocusIconController to update its icon, and any other kind records the focus on a LoadedState.
 */
package org.cyridex.aiart.presentation.uikit.widget;

import android.view.View;

import inputfield.FocusIconController;
import inputfield.LoadedState;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                GenerateTextInputView.dispatchFocusChange((GenerateTextInputView) this.target, v,
                        hasFocus);
                return;
            }
            case 1: {
                FocusIconController controller = (FocusIconController) this.target;
                // hasFocus is unused in this branch; the icon follows whatever shouldShowIcon
                // returns.
                controller.updateIcon(controller.shouldShowIcon());
                return;
            }
            default: {
                LoadedState state = (LoadedState) this.target;
                // focused is stored before refreshState runs. On focus loss, the icon is updated
                // with false and popupShowing is cleared; on gaining focus, the branch stops after
                // the refresh.
                state.focused = hasFocus;
                state.refreshState();
                if (!hasFocus) {
                    state.updateIcon(false);
                    state.popupShowing = false;
                    return;
                }
                return;
            }
        }
    }
}
