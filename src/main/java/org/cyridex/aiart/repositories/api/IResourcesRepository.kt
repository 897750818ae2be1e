/*
 * Looks up app resources synchronously by typed name: plain text, annotated text as a
 * CharSequence, a VideoRes, and string arrays as a List or a Set.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.resources.ResArrayName
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.models.resources.ResTextNameWithAnnotations
import org.cyridex.aiart.models.resources.ResVideoName
import org.cyridex.aiart.models.resources.VideoRes

interface IResourcesRepository {
    fun getResourceText(name: ResTextName): String
    fun getResourceWithAnnotations(name: ResTextNameWithAnnotations): CharSequence
    fun getResourceVideo(name: ResVideoName): VideoRes
    fun getResourceList(name: ResArrayName): List<String>
    /**
     * Reads the same ResArrayName key type as getResourceList but returns a Set, so duplicate
     * entries collapse into one.
     */
    fun getResourceSet(name: ResArrayName): Set<String>
}
