package org.cyridex.aiart.presentation.navigation

import Na.s0_2

interface INavigationCommandProvider {

    /**
     * Stream of navigation commands that the hosting screen collects.
     */
    val navigationCommands: s0_2<NavigationCommand>
}
