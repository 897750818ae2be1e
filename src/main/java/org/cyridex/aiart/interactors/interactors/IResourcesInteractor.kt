/*
 * Declares lookups that turn typed resource names into app content: plain text, string arrays as
 * an ordered list or a set, video resources, and styled text with annotations.
 */
package org.cyridex.aiart.interactors.interactors

import org.cyridex.aiart.models.resources.ResArrayName
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.models.resources.ResTextNameWithAnnotations
import org.cyridex.aiart.models.resources.ResVideoName
import org.cyridex.aiart.models.resources.VideoRes

interface IResourcesInteractor {

	fun getResourceText(name: ResTextName): String
	fun getResourceList(name: ResArrayName): List<String>
	/**
	 * Returns the same array kind as getResourceList, but as a set, so duplicate entries collapse.
	 */
	fun getResourceSet(name: ResArrayName): Set<String>
	fun getResourceVideo(name: ResVideoName): VideoRes
	fun getResourceWithAnnotations(name: ResTextNameWithAnnotations): CharSequence
}
