/*
 * Contract that lets use cases enqueue a worker keyed by a Long id.
 */
package org.cyridex.aiart.usecases.providers

interface IWorkersUseCasesProvider {

    fun enqueueSaveAllAvatarsToGalleryWorker(id: Long)

}
