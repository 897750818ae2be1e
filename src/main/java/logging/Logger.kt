/*
 * Logger.instance returns the Logger object itself, for call sites that expect an accessor.
 */
package logging

/** A logger over Timber (see [Logger2]). */
object Logger : Logger2() {
    val instance: Logger2 get() = this
}
