/*
 * Declares a suspending call that takes a count and returns a Boolean.
 */
package org.cyridex.aiart.usecases.cases.avatars

interface ICheckChangeAvatarsCountUseCase {
  suspend operator fun invoke(count: Int): Boolean
}
