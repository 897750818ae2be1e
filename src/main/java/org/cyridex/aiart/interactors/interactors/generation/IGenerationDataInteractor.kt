package org.cyridex.aiart.interactors.interactors.generation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.interactors.interactors.CommonRetryContent
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.dynamic.DynamicStyleWithInfo
import org.cyridex.aiart.models.generation.GenderType

interface IGenerationDataInteractor {

    val defaultGender: Flow<GenderType>
    val dynamicStyles: Flow<List<DynamicStyleWithInfo>>
    /**
     * Groups the same styles by a string key; each value list holds styles from dynamicStyles.
     */
    val dynamicStylesGrouped: Flow<Map<String, List<DynamicStyleWithInfo>>>

    /**
     * Current update status of the dynamic styles; as a StateFlow it always holds a value for new
     * collectors.
     */
    val statusUpdateDynamicStyles: StateFlow<Boolean>

    val cfgScale: Flow<Int>
    val steps: Flow<Int>

    fun setDefaultGender(value: GenderType)
    fun setCfgScale(value: Int)
    fun setSteps(value: Int)

    fun setCommonErrorLoadContent(commonRetry: CommonRetryContent)
    fun retryLoadContent()
    fun init()
    suspend fun startLoadContent(metaContent: MetaContent, langContent: Map<String, String>)
    /**
     * Returns null when no style matches the given id.
     */
    suspend fun getDynamicStyleWithInfo(styleId: String): DynamicStyleWithInfo?
}
