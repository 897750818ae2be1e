package org.cyridex.aiart.interactors.managers

import Na.H0_2

/**
 * Month updates are emitted only between startDateUpdates and stopDateUpdates.
 */
interface IDateManager {
    fun getDateStateUpdates(): H0_2<Month>
    fun startDateUpdates()
    fun stopDateUpdates()
}
