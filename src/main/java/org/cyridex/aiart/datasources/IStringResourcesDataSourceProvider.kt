/*
 * Declares typed lookups for string resources: plain text, string lists and annotated text, each
 * keyed by its own name type.
 */
package org.cyridex.aiart.datasources

import org.cyridex.aiart.models.resources.ResArrayName
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.models.resources.ResTextNameWithAnnotations

interface IStringResourcesDataSourceProvider {
    val lang: String
    fun getResourceText(name: ResTextName): String
    fun getResourceList(name: ResArrayName): List<String>
    /**
     * Returns CharSequence, not String, so styled or annotated text can be returned intact.
     */
    fun getResourceWithAnnotations(name: ResTextNameWithAnnotations): CharSequence
}
