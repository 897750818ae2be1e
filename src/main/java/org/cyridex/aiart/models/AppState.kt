/*
 * Four lifecycle states, including not yet initialized and destroyed.
 */
package org.cyridex.aiart.models

enum class AppState {

    FOREGROUND,
    BACKGROUND,
    NOT_INITIALIZED,
    DESTROYED
}
