/*
 * Shows a Compose screen inside a fragment whose layout holds one ComposeView. Subclasses draw the
 * screen in SetupScreen, which gets the fragment's view model and runs inside ArtaTheme once
 * setupView sets the content.
 */
package org.cyridex.aiart.presentation.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import by.kirich1409.viewbindingdelegate.viewBinding
import org.cyridex.aiart.presentation.core.databinding.FragmentComposeViewBinding
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import androidx.compose.ui.platform.ViewCompositionStrategy

abstract class BaseComposeFragment<Vm: BaseViewModel>(
) : BaseFragment<Vm>(R.layout.fragment_compose_view) {

    override val binding: FragmentComposeViewBinding by viewBinding(FragmentComposeViewBinding::bind)

    @Composable
    abstract fun SetupScreen(viewModel: Vm)

    override fun setupSystemBarsOffsets() {
        // Do Nothing
    }

    override fun setupView() {
        super.setupView()
        binding.composeView.apply {
            // The composition is disposed only when the view tree's lifecycle owner is destroyed,
            // not merely when the view detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ArtaTheme {
                    SetupScreen(viewModel)
                }
            }
        }
    }
}
