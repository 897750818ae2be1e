/*
 * Plain exception with a fixed message; it never carries a cause.
 */
package org.cyridex.aiart.models.error

class NoFaceDetectedException : Exception("No face detected")
