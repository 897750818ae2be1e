/*
 * Exposes the stream of navigation commands that an observer collects and carries out.
 */
package org.cyridex.aiart.presentation.navigation

import kotlinx.coroutines.flow.SharedFlow

interface INavigationCommandProvider {

    val navigationCommands: SharedFlow<NavigationCommand>
}
