/*
 * Exposes suspend calls to two backend APIs as Kotlin Results, and most of them go through a
 * token-refresh wrapper. makeRequest first asks tokenUpdateController to refresh the token if
 * needed, then runs the call inside runCatching. On an HTTP 401 it repeats that whole sequence
 * once with a forced refresh. Avatar photo upload and completed-image loading build their results
 * locally after a delay instead of calling a service, while tune creation assembles a multipart
 * map whose image parts report write progress through a caller callback.
 */
package org.cyridex.aiart.api

import kotlinx.coroutines.delay
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.cyridex.aiart.api.model.DataResult
import org.cyridex.aiart.api.model.dataResult
import org.cyridex.aiart.api.request.BillingServerRequest
import org.cyridex.aiart.api.request.GenerationRequest
import org.cyridex.aiart.api.request.PushNotificationsTokenRequest
import org.cyridex.aiart.api.request.avatars.AvatarCompleteImageRequest
import org.cyridex.aiart.api.request.avatars.AvatarImageRequest
import org.cyridex.aiart.api.request_body.AvatarTuneProgressRequestBody
import org.cyridex.aiart.api.response.GenerationResponse
import org.cyridex.aiart.api.response.avatars.AvatarCompleteImageResponse
import org.cyridex.aiart.api.response.avatars.AvatarImageResponse
import org.cyridex.aiart.api.response.avatars.CreateTuneResponse
import org.cyridex.aiart.api.response.avatars.TunePromptsResponse
import org.cyridex.aiart.api.response.avatars.TuneResponse
import java.io.File
import retrofit2.HttpException as j_2

class RemoteManager(
  private val tokenUpdateController: TokenUpdateController,
  private val aiArtService: AiArtAPI,
  private val aiAvatars: AiAvatarsAPI,
) {

  suspend fun ready(): Result<Unit> = makeRequest {
      aiArtService.ready()
  }

  suspend fun infer(request: GenerationRequest): Result<GenerationResponse> = makeRequest {
  aiArtService.infer(
    prompt = request.prompt,
    style = request.style,
    imagesNum = request.imagesNum,
    imageInit = request.imageInit,
    imageMask = request.imageMask,
    strength = request.strength,
    steps = request.steps,
    cfgScale = request.cfgScale
  )
}

  // Stub: answers with a fixed avatar id after a short delay
  suspend fun uploadAvatarPhoto(request: AvatarImageRequest): Result<AvatarImageResponse> {
    delay(500)
    return Result.success(
      AvatarImageResponse(
        request.packId,
        "AISuperPuperAvatarID"
      )
    )
  }

  suspend fun createTune(
    className: String,
    rawImagesPath: List<String>,
    isBranchFastEnable: Boolean,
    progressCallback: (filename: String, bytesWritten: Long)->Unit
  ): Result<CreateTuneResponse> {
    // Keys become multipart part names; the name part is always added, the branch part only when
    // the fast flag is set.
    val partsImages = buildMap<String, RequestBody> {
      put("tune[name]", className.toRequestBody("text/plain".toMediaType()))
      if(isBranchFastEnable){
        put("tune[branch]", "fast".toRequestBody("text/plain".toMediaType()))
      }

      rawImagesPath.forEachIndexed { index, s ->
        val file = File(s)
        // The index is shifted by one so images are numbered from 1, e.g. three paths give keys
        // ending in @1.jpg, @2.jpg and @3.jpg; all image bodies share the same progressCallback,
        // which receives a filename with each byte count.
        this[ "tune[images][]=@${index + 1}.jpg" ] =
          AvatarTuneProgressRequestBody(
            file = file,
            contentType = "multipart/data".toMediaType(),
            progressCallback = progressCallback
          )
      }
    }

    // The map is built once outside the lambda, so a 401 retry sends the same RequestBody objects
    // again.
    return makeRequest {
      aiAvatars.createTune(partsImages)
    }
  }


  suspend fun getAllFineTunes(): Result<List<TuneResponse>> = makeRequest {
    aiAvatars.getAllFileTunes()
  }

  suspend fun getFineTuneById(tuneId: Long): Result<TuneResponse> {
    return makeRequest {
      aiAvatars.getFineTunesById(tuneId)
    }
  }

  suspend fun getTunePromptsById(tuneId: Long): Result<List<TunePromptsResponse>> = makeRequest {
    aiAvatars.getTunePromptsByTuneId(tuneId)
  }


  // Stub: answers with a fixed list of placeholder images after a delay
  suspend fun loadCompleteImagesByRequestId(request: AvatarCompleteImageRequest): Result<AvatarCompleteImageResponse> {
    delay(5000)
    val requestId = request.requestId
    // The list always holds 112 identical entries and is returned together with the request's own
    // id.
    val urls = buildList {
      repeat(112) {
        add("https://cdnn1.img.sputnik.tj/img/07e5/09/10/1042298767_31:0:2760:2047_1920x0_80_0_0_ebacdeb6fcba47cf3afb3ac4efa72639.jpg")
      }
    }

    return Result.success(AvatarCompleteImageResponse(requestId, urls))
  }

  suspend fun sendBillingServerData(request: BillingServerRequest): Result<Unit> = makeRequest {
    aiArtService.sendBillingServerData(request)
  }

  /**
   * This call goes straight to runCatching, so no token update happens before it and a 401 is not
   * retried.
   */
  suspend fun updatePushNotificationsToken(token: String): Result<Unit> = runCatching {
    aiArtService.updatePushNotificationsToken(PushNotificationsTokenRequest(token))
  }

  /**
   * Passes true, the same flag makeRequest uses for its forced second attempt.
   */
  suspend fun updateAuthorizationToken() {
    tokenUpdateController.updateIfNeeded(true)
  }

  suspend fun removeAuthorizationToken() {
    tokenUpdateController.removeToken()
  }

  private suspend fun <T> updateTokenBeforeRequest(
    forceUpdate: Boolean,
    request: suspend () -> T,
  ): Result<T> {
    // A failed token update short-circuits: the request lambda is never invoked and the update's
    // exception becomes the result.
    tokenUpdateController.updateIfNeeded(forceUpdate)
      .onFailure { return kotlin.Result.failure(it) }

    // Any exception from the call, including Retrofit's HttpException for non-2xx responses, is
    // captured in the Result rather than thrown.
    return kotlin.runCatching { request() }
  }

  // Retries once with a forced token update when the server answers 401
  private suspend fun <T> makeRequest(request: suspend () -> T): Result<T> {
    val result = updateTokenBeforeRequest(forceUpdate = false, request)
    val t = result.exceptionOrNull()
    // At most one retry happens, and the second attempt's result is returned as is, even if it is
    // again a 401; any other failure passes through unchanged.
    return if (t != null)
      if (isUnauthorizedError(t))
        updateTokenBeforeRequest(forceUpdate = true, request)
      else
        kotlin.Result.failure(t)
    else
      result
  }

  private suspend fun <T> makeUnauthorizedRequest(request: suspend () -> T): DataResult<T> =
    dataResult {
      request()
    }

  /**
   * Only Retrofit HTTP errors can match, so network exceptions such as IOException never count as
   * unauthorized.
   */
  private fun isUnauthorizedError(throwable: Throwable) =
    throwable is j_2 && throwable.code() == 401

  class NoInternetException(cause: Throwable?) : Exception("No internet", cause)

  class ServerTimeOutException : Exception("ServerTimeOut exception code 412 ")

  class ForciblyTimeOutException(forciblyTimeOutMs: Long) : Exception("forciblyTimeOut exception = $forciblyTimeOutMs")
}
