/*
 * Runs enqueued blocks one at a time per instance by holding a single mutex.
 */
package org.cyridex.aiart.interactors.interactors.generation.executor

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class QueueExecutor : IQueueExecutor {
    private val mutex = Mutex()

    override suspend fun <T> enqueue(block: suspend () -> T): T {
        // withLock releases the lock even if the block throws.
        mutex.withLock {
            return block.invoke()
        }
    }

}
