/*
 * Internal serializable model reading an integer error code from the JSON field error_code.
 */
package org.cyridex.aiart.api.response.error

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CustomErrorCodeResponse(
    @SerialName("error_code")
    val errorCode: Int
)
