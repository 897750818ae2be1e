/*
 * Maps typed resource names to values: plain strings, string lists, annotated text returned as
 * CharSequence rather than String, and videos wrapped in VideoRes; every lookup is synchronous.
 */
package org.cyridex.aiart.datasources.sources

import org.cyridex.aiart.models.resources.ResArrayName
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.models.resources.ResTextNameWithAnnotations
import org.cyridex.aiart.models.resources.ResVideoName
import org.cyridex.aiart.models.resources.VideoRes

interface IResourcesLocalDataSource {
    fun getResourceText(name: ResTextName): String
    fun getResourceList(name: ResArrayName): List<String>
    fun getResourceWithAnnotations(name: ResTextNameWithAnnotations): CharSequence
    fun getResourceVideo(name: ResVideoName): VideoRes
}
