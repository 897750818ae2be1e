/*
 * Turns a dialog cancel into a call to the static cancel handler of one of eleven dialog fragment
 * classes, passing the fragment and the cancelled DialogInterface. The kind fixed at construction
 * picks the handler. The fragment stored beside it is cast to that handler's class, so one class
 * serves many dialogs. Callers must pair each kind with a fragment of the matching class.
 */
package org.cyridex.aiart.presentation.common_dialogs.ads;

import android.content.DialogInterface;

import org.cyridex.aiart.presentation.common_dialogs.avatars.WelcomeAvatarsDialogFragment;
import org.cyridex.aiart.presentation.common_dialogs.content_report.ContentReportDialogFragment;
import org.cyridex.aiart.presentation.core.BaseComposeDialogFragment;
import org.cyridex.aiart.presentation.features.avatars.dialogs.rate.questions.CustomAvatarQuestionsRateDialogFragment;
import org.cyridex.aiart.presentation.features.avatars.dialogs.rate.stars.CustomAvatarStarsRateDialogFragment;
import org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.faq.FaqDialogFragment;
import org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.i2t.ImageToTextProgressDialogFragment;
import org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.unlock_style.UnlockStyleDialogFragment;
import org.cyridex.aiart.presentation.features.generation_result.dialogs.style.UnavailableStyleDialogFragment;
import org.cyridex.aiart.presentation.features.questionnaire.dialog.AskQuestionnaireDialogFragment;
import org.cyridex.aiart.presentation.features.selfie.dialogs.results_will_be_gone.ResultsWillBeGoneDialogFragment;

// Shared cancel listener; kind selects which dialog fragment handles the cancel.
public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    /**
     * Held as the common base type; onCancel narrows it with a cast that throws ClassCastException
     * if it does not match the class the kind selects.
     */
    public final BaseComposeDialogFragment fragment;

    public DialogCancelListener(BaseComposeDialogFragment baseComposeDialogFragment, int i) {
        this.kind = i;
        this.fragment = baseComposeDialogFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int i = this.kind;
        Object obj = this.fragment;
        // Kinds 0 to 9 each map to one fragment class; for example, kind 6 casts to
        // ImageToTextProgressDialogFragment and calls onCancelPressed. Any value outside 0 to 9,
        // negatives included, falls to the default.
        switch (i) {
            case 0:
                RemoveAdsDialogFragment.onDialogCancel((RemoveAdsDialogFragment) obj, dialogInterface);
                return;
            case 1:
                WelcomeAvatarsDialogFragment.handleCancel((WelcomeAvatarsDialogFragment) obj, dialogInterface);
                return;
            case 2:
                ContentReportDialogFragment.onDialogCancel((ContentReportDialogFragment) obj, dialogInterface);
                return;
            case 3:
                CustomAvatarQuestionsRateDialogFragment.onDialogCancel((CustomAvatarQuestionsRateDialogFragment) obj, dialogInterface);
                return;
            case 4:
                CustomAvatarStarsRateDialogFragment.onDialogCancel((CustomAvatarStarsRateDialogFragment) obj, dialogInterface);
                return;
            case 5:
                FaqDialogFragment.onDialogCancel((FaqDialogFragment) obj, dialogInterface);
                return;
            case 6:
                ImageToTextProgressDialogFragment.onCancelPressed((ImageToTextProgressDialogFragment) obj, dialogInterface);
                return;
            case 7:
                UnlockStyleDialogFragment.onDialogCancel((UnlockStyleDialogFragment) obj, dialogInterface);
                return;
            case 8:
                UnavailableStyleDialogFragment.onCancelDialog((UnavailableStyleDialogFragment) obj, dialogInterface);
                return;
            case 9:
                AskQuestionnaireDialogFragment.onDialogCancel((AskQuestionnaireDialogFragment) obj, dialogInterface);
                return;
            // The default is the only path for kind 10 and for every unlisted value, so a wrong
            // kind lands here and fails the cast unless the fragment is a
            // ResultsWillBeGoneDialogFragment.
            default:
                ResultsWillBeGoneDialogFragment.handleDialogCancel((ResultsWillBeGoneDialogFragment) obj, dialogInterface);
                return;
        }
    }

    /**
     * Declared after the methods but assigned first in the constructor; being final, it never
     * changes after construction.
     */
    public final int kind;
}
