/*
 * Base screen that pairs a view binding with a view model. Once the view exists, it starts
 * collecting the view model's navigation commands, runs the setupData, setupView and
 * fragment-result hooks in that order, then installs a back handler. Each command becomes fragment
 * navigation, activity navigation or a dialog, and failed fragment navigation is reported through
 * a separate logger view model.
 */
package org.cyridex.aiart.app.view.base

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.navigation.NavigationCommand
import org.cyridex.aiart.app.navigation.toString
import org.cyridex.aiart.app.view.dialog.AlertFragment
import org.cyridex.aiart.app.view.dialog.ErrorDialogFragment
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import org.cyridex.aiart.app.view.util.ErrorMessage
import org.cyridex.aiart.app.view.util.extensions.navigate
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseFragment<Vm : BaseViewModel> : Fragment {

    /**
     * Resolved through Koin's viewModel delegate for this fragment and used only to report
     * navigation failures.
     */
    private val loggerViewModel: BaseLoggerViewModel by viewModel()

    abstract val viewModel: Vm

    abstract val binding: ViewBinding

    abstract fun setupEnterReturnTransitions()

    abstract fun setupExitReenterTransitions(transition: Int)

    constructor() : super()

    constructor(@LayoutRes layoutResId: Int) : super(layoutResId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transitions are set before any view exists, with 0 as the exit transition until a To
        // command supplies its action.
        setupEnterReturnTransitions()
        setupExitReenterTransitions(0)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is tied to the view lifecycle, so it starts again for each new view, for
        // example after returning from the back stack.
        collectNavigationCommands()

        setupData()
        setupView()
        setupFragmentResultListeners()

        setupOnBackPressedListener()
    }

    /**
     * Subclasses overriding these hooks must call super, and onViewCreated runs them in the order
     * setupData, setupView, setupFragmentResultListeners.
     */
    @CallSuper
    open fun setupData() {}

    @CallSuper
    open fun setupView() {}

    @CallSuper
    open fun setupFragmentResultListeners() {}

    open fun setupOnBackPressedListener() {
        // The callback is bound to viewLifecycleOwner, so it goes away with the view; while
        // registered it replaces default back handling with the view model's.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                onBackPressed()
            }
    }

    open fun onBackPressed() {
        viewModel.onBackPressed()
    }

    open fun handleFragmentNavigationCommand(command: NavigationCommand.FragmentNavigationCommand) {
        // Only To commands carry an action, and it is applied to the exit and reenter transitions
        // before leaving.
        if (command is NavigationCommand.To) {
            setupExitReenterTransitions(command.action)
        }
        try {
            navigate(command)
        } catch (e: IllegalArgumentException) {
            loggerViewModel.onNavigationCommandsException(e, command.toString(resources))
        }
    }

    fun handleNavigationCommand(command: NavigationCommand) {
        when (command) {
            is NavigationCommand.FragmentNavigationCommand -> handleFragmentNavigationCommand(command)

            is NavigationCommand.ActivityNavigationCommand -> requireActivity().navigate(command)

            is NavigationCommand.ShowAlert -> showAlertDialog(command.alertMessageUi)
            is NavigationCommand.ShowErrorAlert -> showErrorAlertDialog(command.error)
        }
    }

    private fun collectNavigationCommands() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigationCommands
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect {
                    handleNavigationCommand(it)
                }
        }
    }

    /**
     * The alert goes into the parent fragment manager, where getAlertDialog looks it up under the
     * same tag.
     */
    fun showAlertDialog(
        alertMessageUi: AlertMessageUi,
        tag: String = "AlertFragment",
    ) {
        AlertFragment
            .newInstance(alertMessageUi)
            .show(parentFragmentManager, tag)
    }

    /**
     * Error dialogs go into the child fragment manager, which getErrorAlertDialog searches under
     * the same default tag.
     */
    fun showErrorAlertDialog(e: Throwable?) {
        ErrorDialogFragment
            .newInstance(e)
            .show(childFragmentManager, "ErrorDialogFragment")
    }

    fun showErrorAlertDialog(errorMessage: ErrorMessage) {
        ErrorDialogFragment
            .newInstance(errorMessage)
            .show(childFragmentManager, "ErrorDialogFragment")
    }

    /**
     * Returns null if no fragment has the tag or it is not a DialogFragment.
     */
    fun getAlertDialog(tag: String = "AlertFragment"): DialogFragment? {
        return parentFragmentManager.findFragmentByTag(tag) as? DialogFragment
    }

    fun getErrorAlertDialog(tag: String = "ErrorDialogFragment"): DialogFragment? {
        return childFragmentManager.findFragmentByTag(tag) as? DialogFragment
    }

}
