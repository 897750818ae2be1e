/*
 * Holds a list of URL strings as one value with structural equality.
 */
package org.cyridex.aiart.models.avatar

data class AvatarUrls(val urls: List<String>)
