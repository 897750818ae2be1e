/*
 * Maps typed resource names to string lists, text or video.
 */
package org.cyridex.aiart.app.data.datasources

import org.cyridex.aiart.app.data.model.resources.ResArrayName
import org.cyridex.aiart.app.data.model.resources.ResTextName
import org.cyridex.aiart.app.data.model.resources.ResVideoName
import org.cyridex.aiart.app.data.model.resources.VideoRes

interface IResourcesLocalDataSource {
    fun getResourceList(name: ResArrayName): List<String>
    fun getResourceText(name: ResTextName): String
    /**
     * Only the video lookup is nullable; the list and text lookups must always return a value.
     */
    fun getResourceVideo(name: ResVideoName): VideoRes?
}
