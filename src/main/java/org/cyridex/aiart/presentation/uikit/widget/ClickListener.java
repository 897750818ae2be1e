/*
 * Routes clicks to one of two static handlers on GenerateTextInputView, passing the stored input
 * and the clicked view: kind 0 calls dispatchClear, and every other kind value calls
 * dispatchClick.
 */
package org.cyridex.aiart.presentation.uikit.widget;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final GenerateTextInputView input;

    public ClickListener(GenerateTextInputView input, int kind) {
        this.kind = kind;
        this.input = input;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                GenerateTextInputView.dispatchClear(this.input, v);
                return;
            }
            default: {
                GenerateTextInputView.dispatchClick(this.input, v);
                return;
            }
        }
    }
}
