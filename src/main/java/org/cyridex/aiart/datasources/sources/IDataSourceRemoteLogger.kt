/*
 * Gives the data sources layer the RemoteErrorLogger contract without adding any members.
 */
package org.cyridex.aiart.datasources.sources

import org.cyridex.aiart.models.logger.RemoteErrorLogger

interface IDataSourceRemoteLogger : RemoteErrorLogger
