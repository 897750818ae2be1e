package org.cyridex.aiart.app.utils

import logging.LoggerHolder

/** Logs the given pieces (or an empty line) at info level through the app's logger. */
fun logi(vararg parts: Any?) = LoggerHolder.i(*parts)
