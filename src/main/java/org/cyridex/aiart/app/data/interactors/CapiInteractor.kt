/*
 * Saves a deep link value in the repository and later reads it back to enqueue WorkManager jobs
 * for conversion and purchase events, only when the repository returns CapiSavingData.CapiData.
 * Each handler returns at once; its work runs in a coroutine on the shared default-dispatcher
 * scope, with no ordering between separate calls.
 */
package org.cyridex.aiart.app.data.interactors

import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.model.capi.CapiSavingData
import org.cyridex.aiart.app.data.workers.capi.SendCapiPurchaseWorker
import org.cyridex.aiart.app.data.workers.capi.SendCapiSubmitApplicationWorker
import org.cyridex.aiart.app.repository.ICapiRepository

class CapiInteractor(
    private val workManager: WorkManager,
    private val capiRepository: ICapiRepository
) : ICapiInteractor {

    /**
     * SupervisorJob keeps one failed handler coroutine from cancelling the others in this scope.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    override fun onConversationDataResult(data: Map<String, Any?>) {
        scope.launch {
            // A missing status or any other status value clears the stored data, so later
            // purchases send nothing.
            if (data[ORGANIC_STATUS_FIELD_NAME] != NON_ORGANIC_STATUS_VALUE_NAME) {
                capiRepository.removeCapiData()
                return@launch
            }
            // Requires the Boolean true; a string "true" or an absent key sends nothing.
            if (data[IS_FIRST_LAUNCH_FIELD_NAME] != true) {
                return@launch
            }
            (capiRepository.getCapiData() as? CapiSavingData.CapiData)?.let {
                workManager.enqueue(SendCapiSubmitApplicationWorker.createWorkRequest(it.data))
            }
        }
    }

    override fun onDeepLinkResult(deepLinkUrl: String?) {
        // A null link leaves the stored data untouched.
        deepLinkUrl?.let { deepLinkValue ->
            scope.launch {
                capiRepository.saveCapiData(deepLinkValue)
            }
        }
    }

    override fun onPurchaseEvent(price: Double, currency: String) {
        scope.launch {
            val capiData = capiRepository.getCapiData()
            if (capiData is CapiSavingData.CapiData) {
                workManager.enqueue(
                    SendCapiPurchaseWorker.createWorkRequest(
                        capiData.data,
                        price,
                        currency
                    )
                )
            }
        }
    }

    companion object {
        private const val ORGANIC_STATUS_FIELD_NAME = "af_status"
        private const val NON_ORGANIC_STATUS_VALUE_NAME = "Non-organic"
        private const val IS_FIRST_LAUNCH_FIELD_NAME = "is_first_launch"
    }
}
