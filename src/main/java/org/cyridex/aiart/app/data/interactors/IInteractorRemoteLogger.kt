/*
 * Extends RemoteErrorLogger without adding any members of its own.
 */
package org.cyridex.aiart.app.data.interactors

import org.cyridex.aiart.app.utils.logger.RemoteErrorLogger

interface IInteractorRemoteLogger : RemoteErrorLogger
