/*
 * Uploads an image and its mask for object removal. removeObjects turns each path into a JPEG
 * multipart part and sends both through makeAuthorizedRequest from HasAuthorizedRequests. Any
 * RemoteError is passed through errorManager before it is returned. tokenUpdateController is the
 * property HasAuthorizedRequests requires.
 */
package org.cyridex.aiart.api.managers

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import org.cyridex.aiart.api.model.RemoteResult
import org.cyridex.aiart.api.request.RemoveObjectsRequest
import org.cyridex.aiart.api.request_body.RequestBodyWithProgressByOnePart
import org.cyridex.aiart.api.response.RemoveObjectsResponse
import org.cyridex.aiart.api.services.AiRemoveObjectsApi
import org.cyridex.aiart.api.utils.HasAuthorizedRequests
import org.cyridex.aiart.api.utils.TokenUpdateController

internal class RemoveObjectsRemoteManager(
    override val tokenUpdateController: TokenUpdateController,
    private val removeObjectsApi: AiRemoveObjectsApi,
    private val errorManager: IRemoteErrorManager,
) : IRemoveObjectsRemoteManager, HasAuthorizedRequests {

    companion object {
        private const val INFER_REQUEST_PART_NAME_IMAGE_INIT = "image_init"
        private const val INFER_REQUEST_PART_NAME_IMAGE_MASK = "image_mask"

        private val MEDIA_TYPE_IMAGE_JPG = "image/jpg".toMediaType()
    }

    private fun buildMultipartBodyPart(
        partName: String,
        path: String,
    ): MultipartBody.Part {
        // The callback ignores both of its arguments, so no upload progress is reported.
        val reqFile = RequestBodyWithProgressByOnePart(
            file = File(path),
            contentType = MEDIA_TYPE_IMAGE_JPG,
            callback = { _, _ -> }
        )
        // Both parts share this filename, so only the part name tells the server which file is the
        // image and which is the mask.
        return MultipartBody.Part.createFormData(
            name = partName,
            filename = "@1.jpg",
            body = reqFile,
        )
    }

    override suspend fun removeObjects(request: RemoveObjectsRequest): RemoteResult<RemoveObjectsResponse> {
        val partImage = buildMultipartBodyPart(
            partName = INFER_REQUEST_PART_NAME_IMAGE_INIT,
            path = request.pathImage,
        )

        val partMask = buildMultipartBodyPart(
            partName = INFER_REQUEST_PART_NAME_IMAGE_MASK,
            path = request.pathMask,
        )

        // Both parts are built before the call, so the same two parts are what the lambda sends.
        val result = makeAuthorizedRequest {
            removeObjectsApi.removal(partImage, partMask)
        }

        // Only errors are rewritten by errorManager; every other RemoteResult is returned exactly
        // as the request produced it.
        return when (result) {
            is RemoteResult.RemoteError -> errorManager.getApiError(result)
            else -> result
        }
    }
}
