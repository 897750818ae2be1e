/*
 * Exposes filePath as a File, creating a new File on each access.
 */
@file:JvmName("ImageSourceFileKt")

package org.cyridex.aiart.models

import java.io.File

val ImageSourceFile.file: File
    get() = File(this.filePath)
