/*
 * Two output kinds, URL or Base64 data, with no payload.
 */
package org.cyridex.aiart.models

enum class GenerationOutputType {
    URL, BASE64
}
