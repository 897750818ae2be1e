package org.cyridex.aiart.models.generation

import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.NumberOfResults
import org.cyridex.aiart.models.dynamic.DynamicStyleAspectRatio
import org.cyridex.aiart.models.dynamic.StyleServerId
import org.cyridex.aiart.models.dynamic.TagPackId

/**
 * Carries every parameter for one image generation request; as a data class, changing a field
 * means making a copy. Only type, numberOfResults, the two prompts, isRisky, styleId and
 * aspectRatio are required; every other field defaults to null or false, so code reading it must
 * treat a missing I2I, mask, face swap or Instant ID value as "not used". Requests go to the old
 * microservices unless generationWay is set otherwise.
 */
data class GenerationOptions(

    /**
     * Используемые микросервисы генерации изображений.
     */
    val generationWay: GenerationWay = GenerationWay.OLD_MICROSERVICES,
    /**
     * Тип генерации.
     */
    val type: Type,
    /**
     * Количество генерируемых картинок.
     */
    val numberOfResults: NumberOfResults,
    // ---------------------------------------- Параметры промптов ---------------------------------------------
    val positivePrompt: String,
    val negativePrompt: String,
    val positiveTagPackId: TagPackId? = null,
    val negativeTagPackId: TagPackId? = null,
    /**
     * Политика NSFW фильтра.
     */
    val isRisky: Boolean,
    /**
     * Идентификатор используемого стиля генерации (см. [org.cyridex.aiart.models.dynamic.DynamicStyle]).
     */
    val styleId: StyleServerId,
    val aspectRatio: DynamicStyleAspectRatio,
    val cfgScale: CfgScale? = null,
    val steps: Steps? = null,
    // --------------------------------------- I2I, Inpaint and Outpaint ----------------------------------------
    /**
     * Стартовая исходная базовая картинка для I2I генерации.
     */
    val inputImage: ImageSource? = null,
    /**
     * Настройки рисования масок (для генераций Inpaint и Outpaint).
     */
    val imageMaskOptions: ImageMaskOptions? = null,
    /**
     * Diffusion I2I.
     */
    val strength: Float? = null,
    // --------------------------------------- Face Swap and Instant ID -----------------------------------------
    /**
     * Картинка для Face Swap генерации.
     */
    val parentImage0: ImageSource? = null,
    val parentImage1: ImageSource? = null,
    val isFaceSwap: Boolean = false,
    /**
     * Instant ID.
     */
    val condScale: Float? = null,
    /**
     * Instant ID.
     */
    val refinerStrength: Float? = null,
    /**
     * Instant ID.
     */
    val selfieFidelity: Float? = null,
    /**
     * Instant ID.
     */
    val adapterScale: Float? = null,
)
