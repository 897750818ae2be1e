/*
 * Adapts one result callback to four static handlers on SelectedContentDialog, chosen by the kind
 * value fixed at construction. Kinds 0 and 1 forward a single Uri and kind 2 forwards a List. Any
 * other value, including negatives, falls to the default branch, which also forwards a List.
 */
package org.cyridex.aiart.presentation.features.photo.roll.selected_dialog;

import android.net.Uri;

import java.util.List;

public final class SelectedContentDialogCallback implements result.ResultCallback {
    public final int kind;
    public final SelectedContentDialog dialog;

    public SelectedContentDialogCallback(SelectedContentDialog selectedContentDialog, int i) {
        this.kind = i;
        this.dialog = selectedContentDialog;
    }

    @Override
    public final void onResult(Object obj) {
        int i = this.kind;
        SelectedContentDialog selectedContentDialog = this.dialog;
        // Each cast matches its kind, so a result of the wrong type for that kind raises
        // ClassCastException.
        switch (i) {
            case 0:
                SelectedContentDialog.onGalleryPicked(selectedContentDialog, (Uri) obj);
                return;
            case 1:
                SelectedContentDialog.onProGalleryPicked(selectedContentDialog, (Uri) obj);
                return;
            case 2:
                SelectedContentDialog.onMultipleGalleryPicked(selectedContentDialog, (List) obj);
                return;
            default:
                SelectedContentDialog.onMultipleProGalleryPicked(selectedContentDialog, (List) obj);
                return;
        }
    }
}
