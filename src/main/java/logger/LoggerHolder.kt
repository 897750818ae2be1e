package logger

/** The same logger holder under this package's name. */
typealias LoggerHolder = logging.LoggerHolder
