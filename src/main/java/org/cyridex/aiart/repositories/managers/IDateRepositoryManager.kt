package org.cyridex.aiart.repositories.managers

import Na.H0_2

interface IDateRepositoryManager {
    /**
     * Date state stream, emitted between startDateUpdates and stopDateUpdates.
     */
    val dateStateUpdates: H0_2<*>

    fun startDateUpdates()
    fun stopDateUpdates()
}
