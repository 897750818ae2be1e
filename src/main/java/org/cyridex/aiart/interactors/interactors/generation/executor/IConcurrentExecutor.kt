/*
 * Contract for running a suspending block and returning its result.
 */
package org.cyridex.aiart.interactors.interactors.generation.executor

interface IConcurrentExecutor {
    suspend fun <T> run(block: suspend () -> T): T
}
