/*
 * Starts as Undefined and moves to Success; no failure state is modeled.
 */
package org.cyridex.aiart.models.state

/**
 * Whether the AppLovin SDK install has reported success yet.
 */
sealed class ApplovinInstallingState {
    data object Undefined : ApplovinInstallingState()

    data object Success : ApplovinInstallingState()
}
