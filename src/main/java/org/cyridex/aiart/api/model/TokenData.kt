/*
 * Pairs a token with its expiry instant.
 */
package org.cyridex.aiart.api.model

import java.time.Duration
import java.time.Instant

data class TokenData(
    val token: String,
    val expiration: Instant,
)

private val EXPIRATION_DELTA = Duration.ofMinutes(20L)

/**
 * Counts as expired 20 minutes early: an expiry of 12:30 is expired from 12:10 on.
 */
fun TokenData.isExpired() = expiration.minus(EXPIRATION_DELTA) <= Instant.now()
