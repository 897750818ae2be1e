/*
 * Puts activity, fragment and alert navigation commands behind one object through interface
 * delegation, so each interface's calls go to its own provider. By default, all three providers
 * are built around the same emitCommand callback, so every command reaches one sink.
 */
package org.cyridex.aiart.presentation.core.navigation

import org.cyridex.aiart.presentation.navigation.IActivityNavigationCommandProvider
import org.cyridex.aiart.presentation.navigation.IAlertNavigationCommandProvider
import org.cyridex.aiart.presentation.navigation.IFragmentNavigationCommandProvider
import org.cyridex.aiart.presentation.navigation.NavigationCommand

/**
 * If a caller passes a provider in explicitly, it replaces the default, and emitCommand reaches it
 * only if that provider was built with it.
 */
internal class NavigationCommandFacade(
    emitCommand: (NavigationCommand) -> Unit,
    private val activityCommandProvider: IActivityNavigationCommandProvider = ActivityNavigationCommandProvider(
        emitCommand
    ),
    private val fragmentCommandProvider: IFragmentNavigationCommandProvider = FragmentNavigationCommandProvider(
        emitCommand
    ),
    private val alertCommandProvider: IAlertNavigationCommandProvider = AlertNavigationCommandProvider(
        emitCommand
    )
) : IActivityNavigationCommandProvider by activityCommandProvider,
    IFragmentNavigationCommandProvider by fragmentCommandProvider,
    IAlertNavigationCommandProvider by alertCommandProvider
