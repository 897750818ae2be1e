/*
 * Holds a single image path; as a plain class, equality is by identity.
 */
package org.cyridex.aiart.api.request.chat_generation.upscale

class Upscale2ImageRequest(
val pathImage: String,

)
