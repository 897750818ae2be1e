/*
 * Routes a result callback to one of three static handlers on SelectedImageGenerationDialog,
 * chosen by the kind value set at construction. Kind 0 passes a Boolean and kind 1 passes a Uri.
 * Every other value, including negatives, uses the default branch, which also passes a Uri.
 */
package org.cyridex.aiart.presentation.features.photo.roll.selected_dialog;

import android.net.Uri;

public final class SelectedImageGenerationDialogCallback implements result.ResultCallback {
    public final int kind;
    public final SelectedImageGenerationDialog dialog;

    public SelectedImageGenerationDialogCallback(SelectedImageGenerationDialog selectedImageGenerationDialog, int i) {
        this.kind = i;
        this.dialog = selectedImageGenerationDialog;
    }

    @Override
    public final void onResult(Object obj) {
        int i = this.kind;
        SelectedImageGenerationDialog selectedImageGenerationDialog = this.dialog;
        // Each branch casts obj to the type its handler expects, so a mismatched result throws
        // ClassCastException.
        switch (i) {
            case 0:
                SelectedImageGenerationDialog.onCameraPermissionResult(selectedImageGenerationDialog, (Boolean) obj);
                return;
            case 1:
                SelectedImageGenerationDialog.onGalleryImagePicked(selectedImageGenerationDialog, (Uri) obj);
                return;
            default:
                SelectedImageGenerationDialog.onProGalleryImagePicked(selectedImageGenerationDialog, (Uri) obj);
                return;
        }
    }
}
