/*
 * IOException subclass; the file-based constructor builds messages such as "a -> b: gone" from
 * file "a", other "b" and reason "gone", omitting null parts.
 */
package app.io

import java.io.File
import java.io.IOException

open class FileBase : IOException {
    constructor(file: File, other: File?, reason: String?) : super(
        buildString {
            append(file)
            if (other != null) append(" -> $other")
            if (reason != null) append(": $reason")
        }
    )

    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
