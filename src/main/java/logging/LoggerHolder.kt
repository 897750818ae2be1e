/*
 * All three accessors return the untagged Logger2 companion, not this object.
 */
package logging

/** Holds the shared loggers (see [Logger2]); it logs itself as well. */
object LoggerHolder : Logger2() {
    val instance: Logger2 get() = Logger2
    val logger: Logger2 get() = Logger2
    val appLogger: Logger2 get() = Logger2
}
