/*
 * Binds FragmentImageEditorBinding to the fragment's existing view. requireView throws if this is
 * called before the view is created or after it is destroyed.
 */
package org.cyridex.aiart.presentation.features.image_editor

import org.cyridex.aiart.presentation.features.image_editor.databinding.FragmentImageEditorBinding

internal class ViewBindingFactory : (ImageEditorFragment) -> FragmentImageEditorBinding {

    override fun invoke(fragment: ImageEditorFragment): FragmentImageEditorBinding =
        FragmentImageEditorBinding.bind(fragment.requireView())
}
