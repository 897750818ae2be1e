/*
 * Supplies Koin with the copy-text use case, built from an Android Context resolved out of the
 * calling scope.
 */
package org.cyridex.aiart.usecases.di

import android.content.Context
import org.cyridex.aiart.usecases.cases.share.CopyTextUseCase
import org.cyridex.aiart.usecases.cases.share.ICopyTextUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CopyTextUseCaseFactory :
    Function2<Scope, ParametersHolder, ICopyTextUseCase> {

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): ICopyTextUseCase =
        CopyTextUseCase(
            scope.get<Context>(),
        )
}
