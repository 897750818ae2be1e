/*
 * Builds the optional branch request body.
 */
package org.cyridex.aiart.api.managers

import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

private const val CREATE_PARAM_BRANCH_VALUE_FAST = "fast"

/**
 * When the flag is true, the body holds "fast". When it is false, the when gives null, the safe
 * call skips toRequestBody, and null is returned.
 */
internal fun buildBranchParam(isBranchFastEnable: Boolean): RequestBody? = when {
    isBranchFastEnable -> CREATE_PARAM_BRANCH_VALUE_FAST
    else -> null
}?.toRequestBody()
