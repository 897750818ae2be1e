/*
 * Exposes an IAppStateManager as an IAppStateRepositoryManager by delegating every
 * IAppStateManager member to the wrapped instance.
 */
package org.cyridex.aiart.interactors.managers

import org.cyridex.aiart.repositories.managers.IAppStateRepositoryManager

internal class AppStateRepositoryManager(appStateManager: IAppStateManager) :
    IAppStateRepositoryManager, IAppStateManager by appStateManager
