package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.Flow

interface ITagPacksInteractor {

	/**
	 * Presumably has to run before the tag pack flows emit anything useful.
	 */
	fun init()

	fun getNegativeTagPacksByImage(): Flow<NegativeTagPackList>
	fun getNegativeTagPacksByText(): Flow<NegativeTagPackList>
	fun getPositiveTagPacksByImage(): Flow<PositiveTagPackList>
	fun getPositiveTagPacksByText(): Flow<PositiveTagPackList>

	/**
	 * Resolves a pack id, as listed by the flows above, into its prompt text.
	 */
	suspend fun getTagPackNegativePrompt(id: String): String?
	suspend fun getTagPackPositivePrompt(id: String): String?
}
