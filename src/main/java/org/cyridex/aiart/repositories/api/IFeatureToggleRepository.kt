package org.cyridex.aiart.repositories.api

/**
 * Central place for feature flag declarations.
 */
interface IFeatureToggleRepository {
}
