/*
 * Connects a view model's stream of navigation commands to fragment navigation, activity
 * navigation and alert dialogs. onCreate sets up transitions. onViewCreated then starts collecting
 * commands and calls the setup hooks in a fixed order: view, data, result listeners, back press.
 * Each kind of command goes to its own overridable handler. An IllegalArgumentException raised
 * while handling a command is reported through the logger view model rather than thrown on. Back
 * presses are passed to the view model.
 */
package org.cyridex.aiart.presentation.core

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.core.extensions.navigate
import org.cyridex.aiart.presentation.core.extensions.showAlertMessageDialog
import org.cyridex.aiart.presentation.core.extensions.showErrorMessageDialog
import org.cyridex.aiart.presentation.navigation.NavigationCommand
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseFragment<Vm : BaseViewModel> : Fragment {

    constructor() : super()
    constructor(layoutResId: Int) : super(layoutResId)

    /**
     * The Koin viewModel() delegate resolves this lazily on first use; it is read only when a
     * navigation exception is reported.
     */
    private val loggerViewModel: BaseLoggerViewModel by viewModel()

    abstract val viewModel: Vm
    abstract val binding: ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEnterReturnTransitions()
        // Runs with action id 0 before any command arrives; a To command later calls it again with
        // its own action id.
        setupExitReenterTransitions(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the view lifecycle, and flowWithLifecycle passes commands on only while that
        // lifecycle is at least STARTED.
        collectNavigationCommands()

        setupView()
        setupData()
        setupFragmentResultListeners()
        setupOnBackPressedListener()
    }

    open fun setupData() = Unit

    open fun setupFragmentResultListeners() = Unit

    /**
     * An override that replaces this default must still call setupSystemBarsOffsets, directly or
     * through super.
     */
    open fun setupView() = setupSystemBarsOffsets()

    abstract fun setupEnterReturnTransitions()

    private fun collectNavigationCommands() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.navigationCommands
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .collect { command -> handleNavigationCommand(command) }
        }
    }

    fun handleNavigationCommand(command: NavigationCommand) {
        when (command) {
            is NavigationCommand.FragmentNavigationCommand -> handleFragmentNavigationCommand(command)
            is NavigationCommand.ActivityNavigationCommand -> handleActivityNavigationCommand(command)
            is NavigationCommand.AlertNavigationCommand -> handleAlertNavigationCommand(command)
        }
    }

    open fun handleNavigationCommandException(
        e: IllegalArgumentException,
        command: NavigationCommand,
    ) {
        loggerViewModel.onNavigationCommandsException(e, command.toString())
    }

    /**
     * The base class never calls this overload, so a subclass must call it once the view exists,
     * because it reads viewLifecycleOwner. Each view model gets a child coroutine that is
     * cancelled below STARTED and relaunched on the next start.
     */
    open fun collectNavigationCommands(vms: List<BaseViewModel>) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                vms.forEach { vm ->
                    launch {
                        vm.navigationCommands.collect { command -> handleNavigationCommand(command) }
                    }
                }
            }
        }
    }

    abstract fun setupExitReenterTransitions(actionId: Int)

    open fun handleFragmentNavigationCommand(command: NavigationCommand.FragmentNavigationCommand) {
        // Only To commands change exit transitions, and the change happens before navigate so that
        // this navigation uses it.
        if (command is NavigationCommand.To) setupExitReenterTransitions(command.action)
        try {
            navigate(command)
        } catch (exception: IllegalArgumentException) {
            handleNavigationCommandException(exception, command)
        }
    }

    open fun handleActivityNavigationCommand(command: NavigationCommand.ActivityNavigationCommand) {
        try {
            requireActivity().navigate(command)
        } catch (exception: IllegalArgumentException) {
            handleNavigationCommandException(exception, command)
        }
    }

    open fun handleAlertNavigationCommand(command: NavigationCommand.AlertNavigationCommand) {
        try {
            when (command) {
                is NavigationCommand.ShowMessage -> showAlertMessageDialog(command.message)
                is NavigationCommand.ShowErrorMessage -> showErrorMessageDialog(command.message)
            }
        } catch (exception: IllegalArgumentException) {
            handleNavigationCommandException(exception, command)
        }
    }

    open fun setupOnBackPressedListener() {
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is added again for each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            onBackPressed()
        }
    }

    /**
     * The callback above stays enabled, so the press stops here and the view model decides what
     * happens next.
     */
    open fun onBackPressed() {
        viewModel.onBackPressed()
    }

    abstract fun setupSystemBarsOffsets()

}
