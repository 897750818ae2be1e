/*
 * Runs a suspending block directly in the caller's coroutine, without locking.
 */
package org.cyridex.aiart.interactors.interactors.generation.executor

class ConcurrentExecutor : IConcurrentExecutor {
    override suspend fun <T> run(block: suspend () -> T): T {
        return block.invoke()
    }
}
