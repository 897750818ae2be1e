/*
 * Marker interface giving the interactor layer its own RemoteErrorLogger type without adding
 * members.
 */
package org.cyridex.aiart.interactors.interactors

import org.cyridex.aiart.models.logger.RemoteErrorLogger

interface IInteractorRemoteLogger : RemoteErrorLogger
