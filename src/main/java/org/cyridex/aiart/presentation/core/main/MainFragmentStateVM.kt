/*
 * Marks a fragment that exposes its view model for the shared-state lookup.
 */
package org.cyridex.aiart.presentation.core.main

import org.cyridex.aiart.presentation.core.BaseViewModel

interface MainFragmentStateVM {
    val viewModel: BaseViewModel
}
