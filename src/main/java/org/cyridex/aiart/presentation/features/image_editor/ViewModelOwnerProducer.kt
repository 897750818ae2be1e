/*
 * Returns the same fragment on every call, to act as the view-model store owner.
 */
package org.cyridex.aiart.presentation.features.image_editor

import androidx.fragment.app.Fragment

internal class ViewModelOwnerProducer(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
