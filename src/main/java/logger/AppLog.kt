package logger

/** The same app-wide logger under this package's name. */
typealias AppLog = logging.AppLog
