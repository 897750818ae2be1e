/*
 * Marker interface giving use cases their own RemoteErrorLogger type, adding no members.
 */
package org.cyridex.aiart.app.data.usecases

import org.cyridex.aiart.app.utils.logger.RemoteErrorLogger

interface IUseCaseRemoteLogger : RemoteErrorLogger
