/*
 * Adapts the repository string provider to the data-source interface by delegating its members to
 * the wrapped instance.
 */
package org.cyridex.aiart.repositories.providers

import org.cyridex.aiart.datasources.IStringResourcesDataSourceProvider

class StringResourcesDatasourceProvider(
    stringResourcesRepositoryProvider: IStringResourcesRepositoryProvider,
) : IStringResourcesDataSourceProvider,
    IStringResourcesRepositoryProvider by stringResourcesRepositoryProvider
