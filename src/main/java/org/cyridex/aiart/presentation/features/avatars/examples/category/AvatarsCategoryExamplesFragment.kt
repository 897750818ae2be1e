/*
 * Shows the category examples screen in a Compose fragment and gives its view model the argument
 * the fragment was opened with. buildArgs stores an AvatarsCategoryExamplesArgs under one key, and
 * the viewModel delegate reads it back and hands it, or null, to Koin as a parameter. Screen
 * content, shared-axis transitions and navigation collection are wired through base-class
 * overrides.
 */
package org.cyridex.aiart.presentation.features.avatars.examples.category

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.features.avatars.args.CategoryExamplesIdArg
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AvatarsCategoryExamplesFragment : BaseComposeFragment<AvatarsCategoryExamplesViewModel>() {

    companion object {
        private const val ARGS = "args"

        /**
         * Wraps the id in the parcelable args class so the bundle holds a single value under ARGS,
         * the same key the viewModel delegate reads.
         */
        fun buildArgs(
            categoryExamplesIdArg: CategoryExamplesIdArg
        ): Bundle {
            return bundleOf(ARGS to AvatarsCategoryExamplesArgs(categoryExamplesIdArg))
        }
    }

    override val viewModel: AvatarsCategoryExamplesViewModel by viewModel {
        val arguments = arguments
        // Stays null when there are no arguments, when the key is missing or when reading fails,
        // and that null is still passed on.
        var avatarCategoryExamplesArgs: Parcelable? = null
        if (arguments != null) {
            try {
                // The typed getParcelable overload exists only from API 33 on
                avatarCategoryExamplesArgs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelable(ARGS, AvatarsCategoryExamplesArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelable(ARGS)
                }
            } catch (e: Exception) {
                // A read failure is only logged, so the view model is created with a null
                // parameter instead of the exception escaping the delegate.
                e.printStackTrace()
            }
        }

        parametersOf(avatarCategoryExamplesArgs)
    }

    @Composable
    override fun SetupScreen(viewModel: AvatarsCategoryExamplesViewModel) {
        AvatarsCategoriesScreen(viewModel = viewModel)
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedXExitReenterTransitions()
    }

    override fun setupView() {
        super.setupView()

        collectNavigationCommands()
    }

    private fun collectNavigationCommands() {
        collectNavigationCommands(emptyList())
    }
}
