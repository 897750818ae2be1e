/*
 * Supplies a function that binds FragmentGenerateBinding onto a fragment's existing view.
 */
package org.cyridex.aiart.app.view.generate

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentGenerateBinding
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

internal class FragmentGenerateBindingProvider : (Fragment) -> ViewBinding {
    /**
     * requireView throws when the fragment has no view yet or anymore.
     */
    override fun invoke(p1: Fragment) = FragmentGenerateBinding.bind(p1.requireView())
}
