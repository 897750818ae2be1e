/*
 * Builds the home screen's view binding from a fragment's existing view; requireView throws if
 * called before the view is created.
 */
package org.cyridex.aiart.app.view.home

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentHomeBinding

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class HomeBindingFactory : (Fragment) -> ViewBinding {
    override fun invoke(fragment: Fragment): ViewBinding {
        return FragmentHomeBinding.bind(fragment.requireView())
    }
}
