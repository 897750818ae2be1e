/*
 * Declares lookups of text, string arrays and annotated text by typed resource name, plus the
 * current language exposed as lang.
 */
package org.cyridex.aiart.repositories.providers

import org.cyridex.aiart.models.resources.ResArrayName
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.models.resources.ResTextNameWithAnnotations

interface IStringResourcesRepositoryProvider {
    fun getResourceText(name: ResTextName): String
    fun getResourceList(name: ResArrayName): List<String>
    fun getResourceWithAnnotations(name: ResTextNameWithAnnotations): CharSequence

    val lang: String
}
