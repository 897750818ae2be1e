/*
 * Adapts an IDateManager to IDateRepositoryManager by delegating all its members to the given
 * instance.
 */
package org.cyridex.aiart.interactors.managers

import org.cyridex.aiart.repositories.managers.IDateRepositoryManager

class DateRepositoryManager(
    dateManager: IDateManager,
) : IDateRepositoryManager, IDateManager by dateManager
