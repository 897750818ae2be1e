/*
 * Exposes a nullable file URL for response types that carry one.
 */
package org.cyridex.aiart.api.response

interface IFileResponse {
    val url: String?
}
