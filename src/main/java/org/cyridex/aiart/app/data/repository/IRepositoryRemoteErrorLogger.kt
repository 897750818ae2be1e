/*
 * Adds no members to RemoteErrorLogger. It only gives it a separate type name.
 */
package org.cyridex.aiart.app.data.repository

import org.cyridex.aiart.app.utils.logger.RemoteErrorLogger

interface IRepositoryRemoteErrorLogger : RemoteErrorLogger
