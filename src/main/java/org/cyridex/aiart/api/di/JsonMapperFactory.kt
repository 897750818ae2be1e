/*
 * Creates a Json configured by JsonConfig, making a new instance on each call; parameters are
 * ignored.
 */
package org.cyridex.aiart.api.di

import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object JsonMapperFactory : Function2<Scope, ParametersHolder, Json> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Json {
        return Json(builderAction = JsonConfig)
    }
}
