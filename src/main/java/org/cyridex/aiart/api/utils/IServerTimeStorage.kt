/*
 * Contract to store, read and clear one ServerTimeData; reading yields null when nothing is
 * stored.
 */
package org.cyridex.aiart.api.utils

import org.cyridex.aiart.api.model.ServerTimeData

interface IServerTimeStorage {

    fun getServerTimeData(): ServerTimeData?

    fun setServerTimeData(serverTimeData: ServerTimeData)

    fun removeServerTimeData()
}
