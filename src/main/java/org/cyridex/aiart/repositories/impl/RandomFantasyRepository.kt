/*
 * Picks a random prompt text, preferring a caller-supplied list and falling back to prompts loaded
 * from local resources. loadRandomFantasy must run first: it records the generation type and fills
 * randomFantasy, and getRandomFantasy reads both to decide whether the last two loaded prompts are
 * left out. getRandom does the picking and avoids handing back the caller's current prompt
 * whenever that prompt is in the list and another entry exists.
 */
package org.cyridex.aiart.repositories.impl

import kotlin.random.Random
import org.cyridex.aiart.datasources.sources.IResourcesLocalDataSource
import org.cyridex.aiart.models.GenerationType
import org.cyridex.aiart.models.resources.ResArrayName
import org.cyridex.aiart.repositories.api.IRandomFantasyRepository

class RandomFantasyRepository(
    private val resourcesLocalDataSource: IResourcesLocalDataSource
) : IRandomFantasyRepository {

    /**
     * Null until loadRandomFantasy runs; while null, no loaded prompts are excluded.
     */
    private var generationType: GenerationType? = null
    private var randomFantasy: MutableList<String> = mutableListOf()

    /**
     * A non-empty sourceList always wins; otherwise the loaded prompts are used, and the result is
     * null when they are empty too.
     */
    override suspend fun getRandomFantasy(sourceList: List<String>?, styleId: String?, currentPrompt: String?): String? {
        // logo styles other than the monogram one skip the last two prompts
        val fantasy = if (generationType == GenerationType.LOGO && styleId != MONOGRAM_STYLE_ID) {
            randomFantasy.subList(0, randomFantasy.size - 2)
        } else {
            randomFantasy
        }
        return getRandom(sourceList, currentPrompt)
            ?: getRandom(fantasy, currentPrompt)
    }

    override suspend fun loadRandomFantasy(generationType: GenerationType) {
        this.generationType = generationType
        val resName = when (generationType) {
            GenerationType.LOGO -> ResArrayName.GENERATION_LOGO_PROMPTS
            else -> ResArrayName.GENERATION_COMMON_PROMPTS
        }

        if (randomFantasy.isNotEmpty()) {
            randomFantasy = mutableListOf()
        }

        randomFantasy.addAll(resourcesLocalDataSource.getResourceList(resName))
    }

    private fun getRandom(sourceList: List<String>?, current: String?): String? {
        if (sourceList.isNullOrEmpty()) return null

        // Null when current is null, blank or not in the list, which sends the pick to the plain
        // random branch.
        val currentPosition = current?.takeIf { it.isNotBlank() }?.let { sourceList.indexOf(it).takeIf { index -> index >= 0 } }

        return if (currentPosition != null && sourceList.size > 1) {
            // Example: four entries with current at index 1; nextInt(3) yields 0, 1 or 2, which
            // map to indices 0, 2 and 3, so index 1 is never picked and the other three are
            // equally likely.
            val randomPosition = Random.nextInt(sourceList.size - 1)
            // prepare position that skip current position and makes list shifted
            val computedRandomPosition = if (randomPosition >= currentPosition) randomPosition + 1 else randomPosition
            sourceList[computedRandomPosition]
        } else {
            sourceList.random()
        }
    }

    /**
     * Method excludes last 2 prompts
     */
    private fun handleExcludedPrompts(currentStyle: String?, sourceList: ArrayList<String>): MutableList<String> {
        return if (generationType == GenerationType.LOGO && sourceList.size > 2 && currentStyle != MONOGRAM_STYLE_ID) {
            randomFantasy.subList(0, sourceList.size - 2)
        } else {
            sourceList
        }
    }

    companion object {
        private const val MONOGRAM_STYLE_ID = "Monogram Logo"
    }
}
