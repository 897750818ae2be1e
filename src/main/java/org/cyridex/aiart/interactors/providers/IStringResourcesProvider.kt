/*
 * Turns typed resource names into a text, a list of strings, or a CharSequence, which unlike a
 * String can carry styling spans. lang reports the language in use.
 */
package org.cyridex.aiart.interactors.providers

import org.cyridex.aiart.models.resources.ResArrayName
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.models.resources.ResTextNameWithAnnotations

interface IStringResourcesProvider {

    val lang: String

    fun getResourceText(name: ResTextName): String
    fun getResourceList(name: ResArrayName): List<String>
    fun getResourceWithAnnotations(name: ResTextNameWithAnnotations): CharSequence

}
