package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNot
import org.cyridex.aiart.models.billing.PremiumState

// Drops the Undefined state, passing every other state through.
fun Flow<PremiumState>.filterUndefinedState(): Flow<PremiumState> =
    filterNot { it == PremiumState.Undefined }
