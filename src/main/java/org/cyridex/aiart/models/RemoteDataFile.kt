/*
 * Immutable value pairing a remote file's url and name with a blur flag.
 */
package org.cyridex.aiart.models

data class RemoteDataFile(
  val url: String,
  val name: String,
  val isBlur: Boolean,
)
