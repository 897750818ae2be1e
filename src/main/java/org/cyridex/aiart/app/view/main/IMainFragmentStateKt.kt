@file:JvmName("IMainFragmentStateKt")

package org.cyridex.aiart.app.view.main

import androidx.fragment.app.Fragment

val Fragment.mainFragmentState: IMainFragmentState
    get() {
        // Starts at the receiver, so calling this on a MainFragment returns its own view model.
        var targetFragment = this

        // Walk up the parent chain until a MainFragment is reached
        while (
            targetFragment !is MainFragment
            && targetFragment.parentFragment != null
        ) {
            targetFragment = targetFragment.parentFragment!!
        }

        // The loop stops either at a MainFragment or at a root with no parent, so this tells the
        // two apart.
        if (targetFragment is MainFragment) {
            return targetFragment.viewModel
        } else {
            throw IllegalStateException("current hierarchy doesn't contain MainFragment")
        }
    }
