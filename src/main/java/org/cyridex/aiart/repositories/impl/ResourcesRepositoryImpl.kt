/*
 * Serves resource lookups by name. Every call except one goes straight to the local resources data
 * source, with no caching or change to the result. getResourceSet is built on getResourceList, so
 * both see the same values.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.datasources.sources.IResourcesLocalDataSource
import org.cyridex.aiart.models.resources.ResArrayName
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.models.resources.ResTextNameWithAnnotations
import org.cyridex.aiart.models.resources.ResVideoName
import org.cyridex.aiart.models.resources.VideoRes
import org.cyridex.aiart.repositories.api.IResourcesRepository

class ResourcesRepositoryImpl(
    private val resourcesLocalDataSource: IResourcesLocalDataSource,
) : IResourcesRepository {

    override fun getResourceList(name: ResArrayName): List<String> {
        return resourcesLocalDataSource.getResourceList(name)
    }

    /**
     * toSet removes duplicates and keeps first-seen order, so a list of a, b, a becomes a set of
     * a, b.
     */
    override fun getResourceSet(name: ResArrayName): Set<String> {
        return getResourceList(name).toSet()
    }

    override fun getResourceText(name: ResTextName): String {
        return resourcesLocalDataSource.getResourceText(name)
    }

    override fun getResourceVideo(name: ResVideoName): VideoRes {
        return resourcesLocalDataSource.getResourceVideo(name)
    }

    override fun getResourceWithAnnotations(name: ResTextNameWithAnnotations): CharSequence {
        return resourcesLocalDataSource.getResourceWithAnnotations(name)
    }
}
