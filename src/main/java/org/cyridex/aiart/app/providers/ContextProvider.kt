/*
 * Holds a replaceable Context: provideContext returns whichever Context was passed last, either to
 * the constructor or to setContext.
 */
package org.cyridex.aiart.app.providers

import android.content.Context

class ContextProvider(
    private var context: Context,
) : IContextProviderInstaller, IContextProvider {

    override fun provideContext(): Context {
        return context
    }

    override fun setContext(context: Context) {
        this.context = context
    }
}
