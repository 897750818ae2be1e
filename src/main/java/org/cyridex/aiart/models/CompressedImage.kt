/*
 * Holds named, encoded image bytes with a media type; equality and hashing compare the array's
 * contents rather than its reference, so two separate copies of the same bytes are equal.
 */
package org.cyridex.aiart.models

import java.util.Objects

data class CompressedImage(
	val name: String,
	val data: ByteArray,
	val mediaType: String,
) {
	override fun equals(other: Any?): Boolean {
		return other is CompressedImage && name == other.name && data.contentEquals(other.data) && mediaType == other.mediaType
	}

	override fun hashCode(): Int {
		return Objects.hash(name, data.contentHashCode(), mediaType)
	}

	override fun toString(): String {
		// Prints every byte, so the string grows with the image size.
		return "CompressedImage(name=$name, data=${data.contentToString()}, mediaType=$mediaType)"
	}
}
