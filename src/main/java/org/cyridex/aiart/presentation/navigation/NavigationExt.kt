/*
 * Both functions walk up from a fragment, starting with the fragment itself, through its parent
 * fragments and return the nearest one implementing MainNavigationOwner, or null once no parent is
 * left.
 */
package org.cyridex.aiart.presentation.navigation

import androidx.fragment.app.Fragment

fun Fragment.findMainNavigationOwner(): MainNavigationOwner? {
    var parent: Fragment? = this
    while (parent != null) {
        if (parent is MainNavigationOwner) {
            return parent
        }
        parent = parent.parentFragment
    }
    return null
}

fun Fragment.findMainNavigationOwnerFragment(): Fragment? {
    var parent: Fragment? = this
    while (parent != null) {
        if (parent is MainNavigationOwner) {
            // parent is already typed Fragment, so this cast always succeeds; this function
            // differs from the first only in its return type.
            return parent as Fragment
        }
        parent = parent.parentFragment
    }
    return null
}
