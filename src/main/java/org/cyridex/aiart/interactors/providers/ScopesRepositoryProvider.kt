/*
 * Adapts an IScopesInteractorsProvider to IScopesRepositoryProvider by delegating the scope
 * members to the wrapped instance.
 */
package org.cyridex.aiart.interactors.providers

import org.cyridex.aiart.repositories.providers.IScopesRepositoryProvider

class ScopesRepositoryProvider(
    scopesProvider: IScopesInteractorsProvider,
) : IScopesRepositoryProvider, IScopesInteractorsProvider by scopesProvider
