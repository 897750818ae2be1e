/*
 * Pairs a data value with a string id, by default a random UUID.
 */
package org.cyridex.aiart.presentation.uikit.compose.autoscrolling

import java.util.UUID

private class AutoScrollItem<T>(
    val id: String = UUID.randomUUID().toString(),
    val data: T,
)
