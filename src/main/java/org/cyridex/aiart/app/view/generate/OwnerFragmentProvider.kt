/*
 * Returns the wrapped fragment on every call, for use where an owner producer is expected.
 */
package org.cyridex.aiart.app.view.generate

import androidx.fragment.app.Fragment

internal class OwnerFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
