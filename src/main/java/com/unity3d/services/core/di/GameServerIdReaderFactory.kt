/*
 * Wraps the registry's PUBLIC JsonStorage in a new GameServerIdReader each time invoke runs, the
 * same storage name the mediation and developer consent factories request.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.GameServerIdReader
import com.unity3d.services.core.misc.JsonStorage

class GameServerIdReaderFactory(private val registry: ServicesRegistry) : Function0<GameServerIdReader> {
    override fun invoke(): GameServerIdReader {

        return GameServerIdReader(
            registry.resolveService(
                ServiceKey("PUBLIC", JsonStorage::class)
            ) as JsonStorage
        )

    }
}
