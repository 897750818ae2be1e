/*
 * Contract for running a suspending block in turn with others, returning its result.
 */
package org.cyridex.aiart.interactors.interactors.generation.executor

interface IQueueExecutor {
    suspend fun <T> enqueue(block: suspend () -> T): T
}
