package logging

/** A logger over Timber (see [Logger2]). */
object Logg : Logger2()
