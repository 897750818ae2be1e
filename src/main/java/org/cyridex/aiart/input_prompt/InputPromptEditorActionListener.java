/*
 * Passes an editor action to a static handler chosen by the type code and returns that handler's
 * boolean as the listener's own result.
 */
package org.cyridex.aiart.input_prompt;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import org.cyridex.aiart.presentation.uikit.widget.GenerateTextInputView;

public final class InputPromptEditorActionListener implements TextView.OnEditorActionListener {
    public final int type;
    /**
     * Held untyped because its real type depends on type: an InputPromptFragment for 0, a
     * Function0 otherwise; a mismatch throws ClassCastException on the first editor action, not at
     * construction.
     */
    public final Object target;

    public InputPromptEditorActionListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        int i2 = this.type;
        Object obj = this.target;
        switch (i2) {
            case 0:
                return InputPromptFragment.onEditorAction((InputPromptFragment) obj, textView, i, keyEvent);
            default:
                return GenerateTextInputView.onMultilineEditorAction((Function0) obj, textView, i, keyEvent);
        }
    }
}
