/*
 * Contract for a numbered step that can be started, stopped and asked whether it is finished.
 */
package org.cyridex.aiart.interactors.interactors.strategy.items

interface IStrategy {

    val number: Int

    fun doStart()

    fun doStop()

    fun isDone(): Boolean

}
