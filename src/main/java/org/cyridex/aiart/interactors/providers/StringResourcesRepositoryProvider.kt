/*
 * Adapts an IStringResourcesProvider to IStringResourcesRepositoryProvider by delegating the
 * string resource members to the wrapped instance.
 */
package org.cyridex.aiart.interactors.providers

import org.cyridex.aiart.repositories.providers.IStringResourcesRepositoryProvider

class StringResourcesRepositoryProvider(
    stringResourcesProvider: IStringResourcesProvider,
) : IStringResourcesRepositoryProvider, IStringResourcesProvider by stringResourcesProvider
