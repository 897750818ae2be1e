/*
 * Launches fire-and-forget jobs in the given scope and counts the ones in flight. Concurrent jobs
 * go straight through run, and queued jobs go through enqueue. Both calls are delegated to the
 * injected executors, so this class only adds launching and counting.
 */
package org.cyridex.aiart.interactors.interactors.generation.executor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

class Executor(
    val scope: CoroutineScope,
    private val queueExecutor: IQueueExecutor = QueueExecutor(),
    private val concurrentExecutor: IConcurrentExecutor = ConcurrentExecutor(),
) : IQueueExecutor by queueExecutor, IConcurrentExecutor by concurrentExecutor {

    private val queueJobsCounter = AtomicInteger(0)

    private val concurrentJobsCounter = AtomicInteger(0)

    val nowExecuteConcurrentJobCount: Int
        get() = concurrentJobsCounter.get()

    fun <T> jobInConcurrent(block: suspend () -> T) {
        // The counter goes up before the launch, so the count includes jobs that have not started
        // yet. invokeOnCompletion then lowers it on success, failure or cancellation.
        concurrentJobsCounter.incrementAndGet()
        scope.launch {
            run(block)
        }.invokeOnCompletion {
            concurrentJobsCounter.decrementAndGet()
        }
    }

    fun <T> jobInEnqueue(block: suspend () -> T) {
        queueJobsCounter.incrementAndGet()
        // With the default QueueExecutor, each launched job waits on a shared mutex, so these
        // blocks run one at a time.
        scope.launch {
            enqueue(block)
        }.invokeOnCompletion {
            queueJobsCounter.decrementAndGet()
        }
    }
}
