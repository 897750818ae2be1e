/*
 * Passes lookups of named arrays, texts, videos and annotated text straight to resourcesRepository
 * and returns its results unchanged. Every method here is a plain function with no dispatcher
 * switch, unlike the suspend interactors beside it, so each one runs on the calling thread.
 */
package org.cyridex.aiart.interactors.interactors

import org.cyridex.aiart.models.resources.ResArrayName
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.models.resources.ResTextNameWithAnnotations
import org.cyridex.aiart.models.resources.ResVideoName
import org.cyridex.aiart.models.resources.VideoRes
import org.cyridex.aiart.repositories.api.IResourcesRepository

internal class ResourcesInteractor(
    private val resourcesRepository: IResourcesRepository,
) : IResourcesInteractor {

    override fun getResourceList(name: ResArrayName): List<String> {
        return resourcesRepository.getResourceList(name)
    }

    /**
     * This takes the same ResArrayName key type as getResourceList. Turning the resource into a
     * set, including dropping any duplicates, happens inside the repository's getResourceSet.
     */
    override fun getResourceSet(name: ResArrayName): Set<String> {
        return resourcesRepository.getResourceSet(name)
    }

    override fun getResourceText(name: ResTextName): String {
        return resourcesRepository.getResourceText(name)
    }

    override fun getResourceVideo(name: ResVideoName): VideoRes {
        return resourcesRepository.getResourceVideo(name)
    }

    /**
     * The result is a CharSequence rather than a String, and it is returned without being
     * converted to plain text.
     */
    override fun getResourceWithAnnotations(name: ResTextNameWithAnnotations): CharSequence {
        return resourcesRepository.getResourceWithAnnotations(name)
    }
}
