/*
 * Two-state value telling whether the network is available.
 */
package org.cyridex.aiart.models

enum class NetworkState {
    AVAILABLE, UNAVAILABLE
}
