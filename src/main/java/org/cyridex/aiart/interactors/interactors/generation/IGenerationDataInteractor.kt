/*
 * Declares the data side of image generation: observable default gender, dynamic styles (flat and
 * grouped), CFG scale and step count, plus the setters that change them. It also loads and retries
 * content from metadata and a language map, and looks up a single style with its info.
 */
package org.cyridex.aiart.interactors.interactors.generation

import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.models.generation.Steps
import org.cyridex.aiart.models.generation.CfgScale
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor.ContentUpdateState
import org.cyridex.aiart.models.dynamic.DynamicStyleContainer
import org.cyridex.aiart.models.dynamic.DynamicStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import org.cyridex.aiart.interactors.interactors.CommonRetryContent
import org.cyridex.aiart.models.MetaContent
import org.cyridex.aiart.models.dynamic.DynamicStyleWithInfo
import org.cyridex.aiart.models.generation.GenderType

interface IGenerationDataInteractor {

    val defaultGender: Flow<GenderType>
    val dynamicStyles: Flow<List<DynamicStyle>>
    val dynamicStylesGrouped: Flow<DynamicStyleContainer>

    /**
     * Unlike the plain Flow members, this is a StateFlow, so callers can read the current load
     * state synchronously through its value.
     */
    val statusUpdateDynamicStyles: StateFlow<ContentUpdateState>

    val cfgScale: Flow<CfgScale>
    val steps: Flow<Steps>

    fun setDefaultGender(value: GenderType)
    /**
     * This takes a raw Int while cfgScale emits CfgScale, so an implementation must map the number
     * into that type; setSteps does the same for Steps.
     */
    fun setCfgScale(value: Int)
    fun setSteps(value: Int)

    fun setCommonErrorLoadContent(commonRetry: CommonRetryContent)
    fun retryLoadContent()
    fun init()
    suspend fun startLoadContent(metaContent: MetaContent, langContent: Map<String, String>)
    /**
     * The result is nullable, so callers must handle the case where no style with info comes back
     * for styleId.
     */
    suspend fun getDynamicStyleWithInfo(styleId: StyleServerId): DynamicStyleWithInfo?
}
