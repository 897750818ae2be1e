/*
 * Accepts a Context to be kept by the implementer.
 */
package org.cyridex.aiart.app.providers

import android.content.Context

interface IContextProviderInstaller {

    fun setContext(context: Context)
}
