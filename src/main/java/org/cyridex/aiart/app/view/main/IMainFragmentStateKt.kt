package org.cyridex.aiart.app.view.main

import androidx.fragment.app.Fragment

/**
 * Walks up the parent fragments to the enclosing MainFragment and returns its view model; throws
 * IllegalStateException when the fragment is not hosted inside MainFragment.
 */
fun <T : Fragment> T.getMainFragmentState(): IMainFragmentState {
    var parent: Fragment? = this
    while (parent != null) {
        if (parent is MainFragment) {
            return parent.viewModel
        }
        parent = parent.parentFragment
    }
    error("current hierarchy doesn't contain MainFragment")
}
