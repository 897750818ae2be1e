/*
 * Contract that looks up resources by typed name. A video lookup may return null, while text and
 * array lookups have non-null return types. Arrays come back either as a List, which keeps order
 * and duplicates, or as a Set, which does not.
 */
package org.cyridex.aiart.app.repository

import org.cyridex.aiart.app.data.model.resources.ResArrayName
import org.cyridex.aiart.app.data.model.resources.ResTextName
import org.cyridex.aiart.app.data.model.resources.ResVideoName
import org.cyridex.aiart.app.data.model.resources.VideoRes

/**
 * Manages resource constants.
 */
interface IResourcesRepository {

    fun getResourceVideo(name: ResVideoName): VideoRes?

    fun getResourceText(name: ResTextName): String

    fun getResourceList(name: ResArrayName): List<String>

    fun getResourceSet(name: ResArrayName): Set<String>
}
