/*
 * Declares a feature toggle repository that adds no members of its own.
 */
package org.cyridex.aiart.repositories.impl

import org.cyridex.aiart.repositories.api.IFeatureToggleRepository

internal class FeatureToggleRepositoryImpl : IFeatureToggleRepository
