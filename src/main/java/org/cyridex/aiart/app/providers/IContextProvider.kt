/*
 * Supplies an Android Context to callers on demand.
 */
package org.cyridex.aiart.app.providers

import android.content.Context

interface IContextProvider {

    fun provideContext(): Context
}
