/*
 * Gives the data layer its own logger type, adding nothing beyond RemoteErrorLogger.
 */
package org.cyridex.aiart.app.data.datasources

import org.cyridex.aiart.app.utils.logger.RemoteErrorLogger

interface IDataSourceRemoteLogger :
    RemoteErrorLogger
