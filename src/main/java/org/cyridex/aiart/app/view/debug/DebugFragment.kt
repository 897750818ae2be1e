/*
 * Hosts the debug screen's Compose UI in a fragment whose view model comes from Koin. Once the
 * view is set up, it collects the view model's UI events while resumed and sends
 * questionnaire-dialog requests back to the view model. Questionnaire results that arrive through
 * the parent fragment manager are unpacked and passed to the view model as well.
 */
package org.cyridex.aiart.app.view.debug

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.models.QuestionnaireResult
import org.cyridex.aiart.models.questionnaire.PlaceForQuestionnaire
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.features.generation_chat.chat.EventUI
import org.cyridex.aiart.presentation.navigation.models.IFragmentResult
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class DebugFragment : BaseComposeFragment<DebugViewModel>() {

    override val viewModel: DebugViewModel by viewModel()

    @Composable
    override fun SetupScreen(viewModel: DebugViewModel) {
        DebugScreen(viewModel)
    }

    private fun collectEvents() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches RESUMED and is cancelled when it
            // drops below that state, so this collector does not handle events emitted while the
            // view is paused.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.eventsUi.collect { event ->
                        when (event) {
                            is EventUI.AskQuestionnaireDialog -> {
                                showAskQuestionnaireDialog(event.placeForQuestionnaire)
                            }

                            // No-op event; nothing to show.
                            EventUI.Nothing -> {}
                        }
                    }
                }
            }
        }
    }

    fun showAskQuestionnaireDialog(placeForQuestionnaire: PlaceForQuestionnaire) {
        viewModel.showAsQuestionnaireDialog(placeForQuestionnaire)
    }

    override fun setupEnterReturnTransitions() {
        this.setupMaterialSharedZEnterReturnTransitions()
    }

    /**
     * actionId is ignored, so every navigation action gets the same shared-Z transition.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        this.setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()

        val key: IFragmentResult.Key<*> = FragmentResult.Key.Questionnaire
        // Passing this fragment as lifecycle owner means results are delivered only while it is at
        // least STARTED.
        parentFragmentManager.setFragmentResultListener(
            key.requestKey,
            this
        ) { _, bundle ->
            if (bundle.getString("key_status") == "result_ok") {
                // The payload is a nested bundle read back under the same "key_data_bundle" key.
                // Any value other than a QuestionnaireResult, including null, throws.
                bundle.getBundle("key_data_bundle")
                    ?.let { dataBundle ->
                        when (val result = dataBundle.get("key_data_bundle")) {
                            is QuestionnaireResult ->
                                viewModel.onReceiveQuestionnaireResult(result)

                            else ->
                                throw IllegalAccessException("Wrong data type! ${key.requestKey} $result")
                        }
                    }
            }
        }
    }

    override fun setupView() {
        super.setupView()

        // Runs after the base view setup, so collection starts only once the view lifecycle owner
        // exists.
        collectEvents()
    }
}
