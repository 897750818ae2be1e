/*
 * Four mutually exclusive screen states, each a singleton: default, loading, success, error.
 */
package org.cyridex.aiart.logo_generator

sealed interface ScreenStateUi {
    data object Default : ScreenStateUi
    data object Loading : ScreenStateUi
    data object Success : ScreenStateUi
    data object Error : ScreenStateUi
}
