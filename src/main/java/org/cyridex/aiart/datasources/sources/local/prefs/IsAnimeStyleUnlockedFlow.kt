package org.cyridex.aiart.datasources.sources.local.prefs

import ba.h_2
import ba.i_2
import D1.g_2

class IsAnimeStyleUnlockedFlow(
    private val upstream: h_2<g_2>,
) : h_2<Boolean> {

    override suspend fun collect(collector: i_2<Boolean>) {
        // Nothing is read until collect is called, and each collect starts a new upstream
        // collection.
        upstream.collect(IsAnimeStyleUnlockedCollector(collector))
    }
}
