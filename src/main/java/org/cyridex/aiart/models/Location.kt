/*
 * Sealed, so a when over Location must cover NotAvailable.
 */
package org.cyridex.aiart.models

/**
 * Where a photo was taken; NotAvailable when the image carries no location.
 */
sealed class Location {
    data object NotAvailable : Location()
}
