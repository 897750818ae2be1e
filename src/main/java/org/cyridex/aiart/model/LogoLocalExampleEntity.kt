/*
 * Holds a style id, preview path and prompt; compares by identity.
 */
package org.cyridex.aiart.model

class LogoLocalExampleEntity(
    val styleId: String,
    val previewPath: String,
    val prompt: String
)
