/*
 * Turns a view click into a call to one of two static InputPromptFragment handlers, chosen by the
 * constructor's type code and given the captured fragment and the clicked view.
 */
package org.cyridex.aiart.input_prompt;

import android.view.View;

public final class InputPromptClickListener implements View.OnClickListener {
    public final int type;
    public final InputPromptFragment fragment;

    public InputPromptClickListener(InputPromptFragment inputPromptFragment, int i) {
        this.type = i;
        this.fragment = inputPromptFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        InputPromptFragment inputPromptFragment = this.fragment;
        switch (i) {
            case 0:
                InputPromptFragment.onCloseClicked(inputPromptFragment, view);
                return;
            // Any type except 0 maps to the clear handler.
            default:
                InputPromptFragment.onClearClicked(inputPromptFragment, view);
                return;
        }
    }
}
