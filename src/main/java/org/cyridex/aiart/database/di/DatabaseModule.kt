/*
 * Registers the two database instances with Koin, so every injection point shares one of each,
 * built from the application context.
 */
package org.cyridex.aiart.database.di

import org.cyridex.aiart.database.AiArtDatabase
import org.cyridex.aiart.database.AiArtPromptDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

val databaseModule: Module
    get() = module {

    single {
        AiArtDatabase.getDatabase(androidApplication())
    }

    single {
        AiArtPromptDatabase.getDatabase(androidApplication())
    }
}
