package org.cyridex.aiart.app.view.debug.html_banner;

import android.content.DialogInterface;

/**
 * Holds no state. Every dialog click, whatever button index, closes the dialog.
 */
public final class HtmlBannerDialogClickListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
