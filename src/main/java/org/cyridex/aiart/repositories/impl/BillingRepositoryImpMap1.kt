/*
 * Turns each premium state into true when it is a Premium instance, otherwise false.
 */
package org.cyridex.aiart.repositories.impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.cyridex.aiart.models.billing.PremiumState

fun Flow<PremiumState>.mapPremiumState(): Flow<Boolean> =
    map { it is PremiumState.Premium }
