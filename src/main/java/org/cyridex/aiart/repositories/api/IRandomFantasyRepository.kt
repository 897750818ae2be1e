/*
 * Has a load step per GenerationType and a getter that returns a String or null. All three getter
 * filters are nullable, and currentPrompt defaults to null.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.GenerationType

interface IRandomFantasyRepository {
    suspend fun loadRandomFantasy(generationType: GenerationType)
    suspend fun getRandomFantasy(sourceList: List<String>?, styleId: String?, currentPrompt: String? = null): String?
}
