/*
 * Extends RemoteErrorLogger and declares no members of its own.
 */
package org.cyridex.aiart.usecases.cases

import org.cyridex.aiart.models.logger.RemoteErrorLogger

interface IUseCaseRemoteLogger : RemoteErrorLogger
