/*
 * Serves named text, string-list and video resources by forwarding each lookup to the local data
 * source, adding only a list-to-set conversion; a video lookup returns null when the source has no
 * match.
 */
package org.cyridex.aiart.app.data.repository

import org.cyridex.aiart.app.data.datasources.IResourcesLocalDataSource
import org.cyridex.aiart.app.data.model.resources.ResArrayName
import org.cyridex.aiart.app.data.model.resources.ResTextName
import org.cyridex.aiart.app.data.model.resources.ResVideoName
import org.cyridex.aiart.app.data.model.resources.VideoRes
import org.cyridex.aiart.app.repository.IResourcesRepository

class ResourcesRepositoryImpl(
    private val resourcesLocalDataSource: IResourcesLocalDataSource,
) : IResourcesRepository {

    override fun getResourceList(name: ResArrayName): List<String> {
        return resourcesLocalDataSource.getResourceList(name)
    }

    /**
     * Builds the set from the list, so duplicates collapse, and toSet keeps the first-seen order.
     */
    override fun getResourceSet(name: ResArrayName): Set<String> {
        return getResourceList(name).toSet()
    }

    override fun getResourceText(name: ResTextName): String {
        return resourcesLocalDataSource.getResourceText(name)
    }

    override fun getResourceVideo(name: ResVideoName): VideoRes? {
        return resourcesLocalDataSource.getResourceVideo(name)
    }

}
