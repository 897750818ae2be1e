/*
 * Routes a click to one of three static Win300DialogFragment handlers, chosen by the kind fixed at
 * construction, passing the stored fragment and the clicked view.
 */
package org.cyridex.aiart.presentation.common_dialogs.win300;

import android.view.View;

// Shared click listener; kind selects which fragment click handler runs.
public final class Win300ClickListener implements View.OnClickListener {

    public final Win300DialogFragment fragment;

    public Win300ClickListener(Win300DialogFragment win300DialogFragment, int i) {
        this.kind = i;
        this.fragment = win300DialogFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only 0 and 1 are matched; every other kind, such as 2 or -1, runs onTertiaryClick.
        switch (this.kind) {
            case 0:
                Win300DialogFragment.onPrimaryClick(this.fragment, view);
                return;
            case 1:
                Win300DialogFragment.onSecondaryClick(this.fragment, view);
                return;
            default:
                Win300DialogFragment.onTertiaryClick(this.fragment, view);
                return;
        }
    }

    public final int kind;
}
