/*
 * Re-declares the storage contract for a server-time snapshot, which can be read, written and
 * cleared; a read may yield null.
 */
package org.cyridex.aiart.api

import org.cyridex.aiart.api.model.ServerTimeData
import org.cyridex.aiart.api.utils.IServerTimeStorage

public interface ServerTimeStorage : IServerTimeStorage {

    override fun getServerTimeData(): ServerTimeData?

    override fun setServerTimeData(serverTimeData: ServerTimeData)

    override fun removeServerTimeData()
}
