/*
 * Declares calls to start or restart content loading and a StateFlow of its state, from NEED_LOAD
 * through LOADING to LOADED or one of two error values.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.flow.StateFlow

/**
 * Drives loading of the remote content (meta, language content and the data built from them).
 */
interface IContentDataInteractor {

    fun getStatusUpdateContent(): StateFlow<ContentUpdateState>

    fun init()

    fun reStartLoadingContent()

    fun startLoadingContent()

    enum class ContentUpdateState {
        NEED_LOAD,
        LOADING,
        LOADED,
        ERROR,
        COMMON_ERROR,
    }
}
