/*
 * Passes file, root and base to FileBase, with root and base defaulting to null.
 */
package app.util

import java.io.File

public class RootedFile @JvmOverloads constructor(file: File, root: File? = null, base: String? = null) : FileBase(file, root, base)
