/*
 * Sealed marker for banner UI data; page builders cast it to a concrete kind.
 */
package org.cyridex.aiart.app.view.subscription.model

sealed interface BannerUi
