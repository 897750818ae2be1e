/*
 * Starts eight setup coroutines for the home fragment as children of a scope the caller supplies.
 */
package org.cyridex.aiart.app.view.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SetupDataLaunchJob(
    private val fragment: HomeFragment
) {

    /**
     * Each launch returns at once, so the steps run concurrently in no set order and are cancelled
     * along with the scope.
     */
    fun CoroutineScope.launchSetupData() {
        launch { setupDataChild1(fragment) }
        launch { setupDataChild2(fragment) }
        launch { setupDataChild3(fragment) }
        launch { setupDataChild4(fragment) }
        launch { setupDataChild5(fragment) }
        launch { setupDataChild6(fragment) }
        launch { setupDataChild7(fragment) }
        launch { setupDataChild8(fragment) }
    }
}
