package org.cyridex.aiart.app.data.model

import java.io.File

/**
 * One result image of a generation, saved to local storage.
 */
data class GenerationFile(
    val name: String,
    val file: File,
)
