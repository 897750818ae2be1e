/*
 * Suspending contract taking optional name, email and avatar URI, returning Boolean.
 */
package org.cyridex.aiart.app.data.usecases.profile

interface IUpdateProfileUseCase {
    suspend operator fun invoke(name: String?, email: String?, avatarUri: String?): Boolean
}
