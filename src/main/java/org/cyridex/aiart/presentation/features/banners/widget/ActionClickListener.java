/*
 * Sends a view click to one of nine static handlers, chosen by the integer kind given at
 * construction. The handlers belong to the two subscription block views, the step bar and the
 * title bar. Each handler receives the same stored Function0 callback together with the clicked
 * view.
 */
package org.cyridex.aiart.presentation.features.banners.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

import org.cyridex.aiart.presentation.uikit.widget.StepBarView;
import org.cyridex.aiart.presentation.uikit.widget.TitleBarView;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Function0 callback;

    public ActionClickListener(int kind, Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Function0 callback = this.callback;
        // Kinds 0 through 7 each map to exactly one handler. Any other value, including negatives,
        // falls to the title bar's action-click handler, so an unlisted kind still produces a call
        // rather than an error.
        switch (kind) {
            case 0:
                SelectiveSubsBlockView.onCardClicked(callback, view);
                return;
            case 1:
                SelectiveSubsBlockView.onButtonClicked(callback, view);
                return;
            case 2:
                SelectiveSubsWithSwitchBlockView.onYearlyCardClicked(callback, view);
                return;
            case 3:
                SelectiveSubsWithSwitchBlockView.onWeeklyCardClicked(callback, view);
                return;
            case 4:
                SelectiveSubsWithSwitchBlockView.onContinueButtonClicked(callback, view);
                return;
            case 5:
                StepBarView.onBtnBackClicked(callback, view);
                return;
            case 6:
                TitleBarView.invokeBackClick(callback, view);
                return;
            case 7:
                TitleBarView.invokeMenuActionClick(callback, view);
                return;
            default:
                TitleBarView.invokeActionClick(callback, view);
                return;
        }
    }
}
