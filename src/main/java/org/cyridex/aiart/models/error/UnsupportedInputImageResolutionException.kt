/*
 * Fixed-message exception without a cause, so instances differ only by stack trace.
 */
package org.cyridex.aiart.models.error

class UnsupportedInputImageResolutionException : Exception("Unsupported input image resolution")
