/*
 * Declares the suspend calls for every generation service, each returning its response wrapped in
 * a RemoteResult. The generic infer, baby-maker and selfie calls share GenerationRequest and
 * GenerationResponse. Each chat-generation kind (text to image, image to image, image to text,
 * upscale) pairs a submit call with a status call. The status call takes a record id string and
 * returns the same response type as its submit call.
 */
package org.cyridex.aiart.api.managers

import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.request.GenerationRequest
import org.cyridex.aiart.api.request.UpscaleRequest
import org.cyridex.aiart.api.request.chat_generation.image2image.Image2ImageRequest
import org.cyridex.aiart.api.request.chat_generation.image2text.Image2TextRequest
import org.cyridex.aiart.api.request.chat_generation.text2image.Text2ImageRequest
import org.cyridex.aiart.api.request.chat_generation.upscale.Upscale2ImageRequest
import org.cyridex.aiart.api.response.GenerationResponse
import org.cyridex.aiart.api.response.UpScaleResponse
import org.cyridex.aiart.api.response.chat_generation.image2image.Image2ImageResponse
import org.cyridex.aiart.api.response.chat_generation.image2text.Image2TextResponse
import org.cyridex.aiart.api.response.chat_generation.text2image.Text2ImageResponse
import org.cyridex.aiart.api.response.upscale.Upscale2ImageResponse

interface IGenerationRemoteManager {

    /**
     * Generic generation; inferBabyMaker and inferSelfie take the same request and response types
     * and differ only by which call is made.
     */
    suspend fun infer(request: GenerationRequest): RemoteResult<GenerationResponse>
    suspend fun upScale(request: UpscaleRequest): RemoteResult<UpScaleResponse>

    suspend fun inferBabyMaker(request: GenerationRequest): RemoteResult<GenerationResponse>

    suspend fun inferSelfie(request: GenerationRequest): RemoteResult<GenerationResponse>

    suspend fun text2Image(request: Text2ImageRequest): RemoteResult<Text2ImageResponse>

    /**
     * Looks up an earlier text2Image job by its record id rather than sending a new request.
     */
    suspend fun text2ImageStatus(recordId: String): RemoteResult<Text2ImageResponse>

    suspend fun image2Image(request: Image2ImageRequest): RemoteResult<Image2ImageResponse>

    suspend fun image2ImageStatus(recordId: String): RemoteResult<Image2ImageResponse>

    suspend fun image2Text(request: Image2TextRequest): RemoteResult<Image2TextResponse>

    suspend fun image2TextStatus(recordId: String): RemoteResult<Image2TextResponse>

    /**
     * Chat-flow upscale, separate from upScale, with its own request type and status lookup.
     */
    suspend fun upScale2Image(request: Upscale2ImageRequest): RemoteResult<Upscale2ImageResponse>

    suspend fun upScale2ImageStatus(recordId: String): RemoteResult<Upscale2ImageResponse>

}
