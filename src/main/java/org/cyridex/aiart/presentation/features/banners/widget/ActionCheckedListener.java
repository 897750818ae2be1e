/*
 * Routes a compound button's checked-state change to one of three handlers, chosen by an integer
 * kind fixed at construction, so one listener class serves several views. What type the target
 * object must have depends on that kind.
 */
package org.cyridex.aiart.presentation.features.banners.widget;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import kotlin.jvm.functions.Function1;

/**
 * Both fields are final, so each instance always sends its events to the same handler and target.
 */
public final class ActionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public ActionCheckedListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Kinds 0 and 1 cast target to Function1 and pass it, with the button and the new state,
        // to a static handler. Any other kind casts target to Chip. If the target has the wrong
        // type for its kind, the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                SelectiveSubsBlockView.onSwitchChanged((Function1) this.target, compoundButton, isChecked);
                return;
            case 1:
                SelectiveSubsWithSwitchBlockView.onTrialSwitchChanged((Function1) this.target, compoundButton, isChecked);
                return;
            default:
                Chip chip = (Chip) this.target;
                // Reads the chip's k field and passes the event on only when it is non-null;
                // otherwise the change is dropped.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.k;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }
}
