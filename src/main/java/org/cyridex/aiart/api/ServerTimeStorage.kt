package org.cyridex.aiart.api

import org.cyridex.aiart.api.model.ServerTimeData

public interface ServerTimeStorage {

    /**
     * Null means no stored server time is available.
     */
    public fun getServerTimeData(): ServerTimeData?

    public fun setServerTimeData(serverTimeData: ServerTimeData)

    public fun removeServerTimeData()
}
