/*
 * Contract for a fragment that carries out fragment navigation commands on behalf of the fragments
 * nested in it.
 */
package org.cyridex.aiart.presentation.navigation

interface MainNavigationOwner {
    fun handleFragmentNavigationCommand(command: NavigationCommand.FragmentNavigationCommand)
}
