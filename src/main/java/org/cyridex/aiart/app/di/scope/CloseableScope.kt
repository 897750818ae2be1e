/*
 * Declares one close operation for a dependency-injection scope holder.
 */
package org.cyridex.aiart.app.di.scope

interface CloseableScope {
    fun close()
}
