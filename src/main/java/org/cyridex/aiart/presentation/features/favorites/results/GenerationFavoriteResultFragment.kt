/*
 * Hosts the favorite result screen in Compose, handing GenerationResultScreen a view model that
 * Koin builds from the Parcelable stored in the arguments Bundle under ARGS. Material shared-Y
 * transitions are set for entering, exiting and returning. Two fragment results are handled: a
 * content report shows an info alert, and a remove-ads result passes its payload to the view
 * model.
 */
package org.cyridex.aiart.presentation.features.favorites.results

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import org.cyridex.aiart.models.RemoveAdsResult
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultListener
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.features.favorites.results.GenerationFavoriteResultArgs.Companion.ARGS
import org.cyridex.aiart.presentation.features.generation_favorites.R
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYReturnTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GenerationFavoriteResultFragment : BaseComposeFragment<GenerationFavoriteResultViewModel>() {

    override val viewModel: GenerationFavoriteResultViewModel by viewModel {
        // Read the screen arguments, falling back to null if they can't be read
        var args: Parcelable? = null
        val arguments = arguments
        if (arguments != null) {
            try {
                // Android 13 added the typed getParcelable overload; older versions need the
                // deprecated untyped call.
                args = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable(ARGS, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable(ARGS)
                }
            } catch (e: Exception) {
                // A failed read leaves args null, so the view model is still built, with a null
                // parameter.
                e.printStackTrace()
            }
        }
        parametersOf(args)
    }

    @Composable
    override fun SetupScreen(viewModel: GenerationFavoriteResultViewModel) {
        GenerationResultScreen(viewModel)
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYReturnTransitions()
    }

    override fun setupFragmentResultListeners() {
        // Keeps the base class listeners registered before this screen adds its own.
        super.setupFragmentResultListeners()

        setFragmentResultListener(
            FragmentResult.Key.ContentReportResult,
        ) {
            viewModel.showAlertMessageDialog(
                AlertMessageUi.Info(
                    getString(R.string.dialog_report_content_success_sent)
                )
            )
        }

        FragmentResult.Key.RemoveAds.let { key ->
            parentFragmentManager.setFragmentResultListener(key.requestKey, this) { _: String, bundle: Bundle ->
                if (bundle.getString("key_status") == "result_ok") {
                    val dataBundle = bundle.getBundle("key_data_bundle")
                    if (dataBundle != null) {
                        @Suppress("DEPRECATION")
                        val result = dataBundle.get("key_data_bundle")
                        when (result) {
                            is RemoveAdsResult -> viewModel.onReceiveRemoveAdsResult(result)
                            else -> {
                                // A payload of any other type, null included, throws, with the
                                // request key and the value in the message.
                                throw IllegalAccessException("Wrong data type! ${key.requestKey} $result")
                            }
                        }
                    }
                }
            }
        }
    }
}
