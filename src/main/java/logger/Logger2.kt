package logger

/** The same logger under this package's name. */
typealias Logger2 = logging.Logger2
