/*
 * Pairs a selfie with a SelfieInfo value in one data class.
 */
package org.cyridex.aiart.models.selfies

data class SelfieContainer(val selfie: Selfie, val info: SelfieInfo)
