/*
 * AppLog.instance is AppLog itself; TUNE is a separate logger.
 */
package logging

/** The app-wide logger (see [Logger2]); [TUNE] tags its lines with "TUNE". */
object AppLog : Logger2() {
    val instance: Logger2 get() = this
    val TUNE: Logger2 = Logger2("TUNE")
}
