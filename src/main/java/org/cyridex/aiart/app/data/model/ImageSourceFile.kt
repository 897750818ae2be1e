package org.cyridex.aiart.app.data.model

import java.io.File

/**
 * Wraps filePath in a File without checking that it exists.
 */
val ImageSourceFile.file: File
    get() = File(filePath)
