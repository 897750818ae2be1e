/*
 * Declares an empty interface that requires nothing of its implementers.
 */
package org.cyridex.aiart.interactors.interactors.ads_themify.impression

interface AdsImpressionCollector
