/*
 * Contract for a session counter with an increment call and an observable count.
 */
package org.cyridex.aiart.repositories.api

import kotlinx.coroutines.flow.Flow

interface IAppSessionRepository {

    suspend fun incrementSessionsCount()

    val sessionCountFlow: Flow<Int>

}
