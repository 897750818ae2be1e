/*
 * Equality is by runtime class only, so any two instances of one subclass compare equal and hash
 * alike, whatever state they hold.
 */
package org.cyridex.aiart.interactors.interactors.strategy.items

/**
 * Base of every generation strategy. Two strategies are equal when they are of the same kind, so
 * a newly built strategy of the running kind can be told apart from a change of kind.
 */
abstract class ABaseStrategy : IStrategy {

    override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

    override fun hashCode(): Int = javaClass.hashCode()
}
