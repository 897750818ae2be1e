/*
 * Adds no members of its own and only extends RemoteErrorLogger within the repository api package.
 */
package org.cyridex.aiart.repositories.api

import org.cyridex.aiart.models.logger.RemoteErrorLogger

interface IRepositoryRemoteErrorLogger : RemoteErrorLogger
