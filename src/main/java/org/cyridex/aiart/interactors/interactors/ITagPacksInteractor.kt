/*
 * Streams positive and negative tag packs, split by image or text input, and looks up a pack's
 * prompts by id.
 */
package org.cyridex.aiart.interactors.interactors

import org.cyridex.aiart.models.TagPack
import kotlinx.coroutines.flow.Flow

interface ITagPacksInteractor {

	fun init()

	val negativeTagPacksByImage: Flow<List<TagPack>>
	val negativeTagPacksByText: Flow<List<TagPack>>
	val positiveTagPacksByImage: Flow<List<TagPack>>
	val positiveTagPacksByText: Flow<List<TagPack>>

	/**
	 * Nullable, so callers must handle an id that yields no prompt.
	 */
	suspend fun getTagPackNegativePrompt(id: String): String?
	suspend fun getTagPackPositivePrompt(id: String): String?
}
