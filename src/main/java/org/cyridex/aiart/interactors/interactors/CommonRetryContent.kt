/*
 * Declares a single hook, startLoadingContent, that implementers use to begin loading content.
 */
package org.cyridex.aiart.interactors.interactors

interface CommonRetryContent {
    fun startLoadingContent()
}
