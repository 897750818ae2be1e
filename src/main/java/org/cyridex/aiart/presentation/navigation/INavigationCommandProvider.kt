package org.cyridex.aiart.presentation.navigation

import kotlinx.coroutines.flow.SharedFlow as s0_2

interface INavigationCommandProvider {

    /**
     * Stream of navigation commands that the hosting screen collects.
     */
    val navigationCommands: s0_2<NavigationCommand>
}
