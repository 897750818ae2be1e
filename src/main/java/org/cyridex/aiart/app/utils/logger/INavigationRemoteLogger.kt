/*
 * Adds no members to RemoteErrorLogger, giving navigation logging a type of its own.
 */
package org.cyridex.aiart.app.utils.logger

import org.cyridex.aiart.models.logger.RemoteErrorLogger

interface INavigationRemoteLogger : RemoteErrorLogger
