/*
 * Implements IUpdateProfileUseCase, with remote and local auth sources, a bitmap loader and a
 * local file source supplied through the constructor.
 */
package org.cyridex.aiart.app.data.usecases.profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.cyridex.aiart.app.data.datasources.IAuthLocalDataSource
import org.cyridex.aiart.app.data.datasources.local.files.IFilesLocalDataSource
import org.cyridex.aiart.app.data.datasources.remote.IAuthRemoteDataSource
import org.cyridex.aiart.app.data.utils.IBitmapLoader

class UpdateProfileUseCase(
    private val authRemoteDataSource: IAuthRemoteDataSource,
    private val authLocalDataSource: IAuthLocalDataSource,
    private val bitmapLoader: IBitmapLoader,
    private val filesLocalDataSource: IFilesLocalDataSource,
) : IUpdateProfileUseCase {

    /**
     * The call moves to Dispatchers.IO and completes with true for any arguments, including all
     * nulls.
     */
    override suspend fun invoke(name: String?, email: String?, avatarUri: String?): Boolean =
        withContext(Dispatchers.IO) {
            true
        }

    companion object {
        private const val AVATAR_PREFIX = "/avatar"
        private const val AVATAR_SIDE = 480
    }
}
