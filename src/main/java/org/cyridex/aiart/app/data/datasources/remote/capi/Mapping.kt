/*
 * Maps Capi domain data into install and purchase request bodies, copying each field under the
 * same name.
 */
package org.cyridex.aiart.app.data.datasources.remote.capi

import org.cyridex.aiart.api.request.capi.CapiInstallRequest
import org.cyridex.aiart.api.request.capi.CapiPurchaseRequest
import org.cyridex.aiart.app.data.model.capi.Capi
import org.cyridex.aiart.app.data.model.capi.CapiPurchase

internal fun Capi.toCapiInstallRequest() = CapiInstallRequest(
    fbclid = fbclid,
    externalId = externalId,
    fbp = fbp,
)

/**
 * The three identifiers come from the nested capi, so this request carries the same ids as an
 * install request built from that Capi, plus price and currency.
 */
internal fun CapiPurchase.toCapiPurchaseRequest() = CapiPurchaseRequest(
    fbclid = capi.fbclid,
    externalId = capi.externalId,
    fbp = capi.fbp,
    price = price,
    currency = currency,
)
