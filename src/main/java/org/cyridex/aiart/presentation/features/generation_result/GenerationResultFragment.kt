/*
 * Hosts the generation result Compose screen and builds its view model from an optional Parcelable
 * "args" argument. Setup hooks inherited from BaseComposeFragment configure Material shared-Y
 * transitions and forward navigation commands from the rewarded-ads view model. They also route
 * fragment results: a content report shows an info dialog, and a successful remove-ads result is
 * unpacked and handed to the view model.
 */
package org.cyridex.aiart.presentation.features.generation_result

import android.os.Build
import android.os.Parcelable
import androidx.compose.runtime.Composable
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultListener
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.navigation.models.IFragmentResult
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYReturnTransitions
import org.cyridex.aiart.models.RemoveAdsResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

public class GenerationResultFragment : BaseComposeFragment<GenerationResultViewModel>() {

    override val viewModel: GenerationResultViewModel by viewModel {
        // Resolves to null when the fragment has no arguments or when reading them throws, so the
        // view model can receive a null parameter.
        val args: Parcelable? = arguments?.let {
            try {
                // On API 33 and above the class-typed overload is used, and older versions fall
                // back to the deprecated untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("args", Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>("args")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        parametersOf(args)
    }

    @Composable
    override fun SetupScreen(viewModel: GenerationResultViewModel) {
        GenerationResultScreen(viewModel)
    }

    /**
     * Only the rewarded-ads view model is passed here, so only its navigation commands are
     * collected by this call.
     */
    private fun collectNavigationCommands() {
        collectNavigationCommands(
            listOf(viewModel.adsRewardedViewModel),
        )
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYReturnTransitions()
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        setFragmentResultListener(FragmentResult.Key.ContentReportResult) {
            viewModel.showAlertMessageDialog(
                AlertMessageUi.Info(getString(R.string.dialog_report_content_success_sent))
            )
        }
        val removeAdsKey: IFragmentResult.Key<*> = FragmentResult.Key.RemoveAds
        // Registered directly on the parent fragment manager with this fragment as lifecycle
        // owner. Results whose status is anything other than result_ok are ignored.
        parentFragmentManager.setFragmentResultListener(removeAdsKey.requestKey, this) { _, bundle ->
            if (bundle.getString("key_status") == "result_ok") {
                bundle.getBundle("key_data_bundle")?.let { dataBundle ->
                    // The payload is nested under the same key inside the data bundle
                    @Suppress("DEPRECATION")
                    val data = dataBundle.get("key_data_bundle")
                    // A payload of any other type throws here instead of reaching the view model.
                    if (data !is RemoveAdsResult) {
                        throw IllegalAccessException("Wrong data type! " + removeAdsKey.requestKey + " " + data)
                    }
                    viewModel.onReceiveRemoveAdsResult(data)
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()
        // Runs after the base view setup, so navigation collection starts once the view is
        // prepared.
        collectNavigationCommands()
    }
}
