/*
 * Shows a single-choice language picker and reports the outcome as a fragment result under the
 * Language key. The caller passes the current language through buildArgs as its enum ordinal, and
 * onCreateDialog uses that number as an index into LangUi to preselect a row. A tap maps the
 * chosen LangUi back to the domain Lang and sends it with an OK result, while Cancel sends a
 * cancel result.
 */
package org.cyridex.aiart.presentation.features.settings.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultCancel
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkWithData
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.features.settings.LangUi
import org.cyridex.aiart.presentation.features.settings.R as AiArt

class LangDialogFragment : DialogFragment() {

    companion object {
        /**
         * Holds Lang.ordinal but is read back as an index into LangUi.values(), so the preselected
         * row is right only while both enums declare their entries in the same order.
         */
        const val KEY_SELECTED_POSITION = "key_selected_lang_position"
        fun buildArgs(lang: Lang) = bundleOf(
            KEY_SELECTED_POSITION to lang.ordinal,
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val languages = LangUi.values()
        // requireArguments throws when no arguments were set; a missing key reads as 0 and selects
        // the first entry, and an ordinal past the end of LangUi throws.
        val selectedLang = languages[requireArguments().getInt(KEY_SELECTED_POSITION)]
        val languageStrRes = languages.map { it.textRes }.toTypedArray()
        return MaterialAlertDialogBuilder(
            requireContext(),
            AiArt.style.AiArt_Material3_AlertDialog
        ).apply {
            setTitle(AiArt.string.dev_lang)
            setSingleChoiceItems(
                languageStrRes,
                languages.indexOf(selectedLang),
            ) { dialog, which ->
                onLanguageSelected(languages, dialog, which)
            }
            setNegativeButton(
                AiArt.string.common_ui_btn_cancel,
            ) { dialog, _ ->
                onCancelClicked(dialog)
            }
        }.create()
    }

    private fun onLanguageSelected(languages: Array<LangUi>, dialog: DialogInterface, position: Int) {
        // An out-of-range position is ignored: no result is sent and the dialog stays open.
        val selectedLanguage = languages.getOrNull(position) ?: return
        dialog.dismiss()
        setFragmentResultOkWithData(
            FragmentResult.Key.Language,
            selectedLanguage.toDomain()
        )
    }

    private fun onCancelClicked(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        setFragmentResultCancel(FragmentResult.Key.Language)
    }

    /**
     * Maps entries by name rather than by ordinal; the exhaustive when stops compiling if LangUi
     * gains an entry with no case here.
     */
    private fun LangUi.toDomain(): Lang {
        return when (this) {
            LangUi.EN -> Lang.EN
            LangUi.AR -> Lang.AR
            LangUi.DE -> Lang.DE
            LangUi.ES -> Lang.ES
            LangUi.PT -> Lang.PT
            LangUi.FR -> Lang.FR
            LangUi.JA -> Lang.JA
            LangUi.IT -> Lang.IT
            LangUi.KO -> Lang.KO
            LangUi.HI -> Lang.HI
            LangUi.TH -> Lang.TH
            LangUi.TR -> Lang.TR
        }
    }
}
