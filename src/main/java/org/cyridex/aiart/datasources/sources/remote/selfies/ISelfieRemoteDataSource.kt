package org.cyridex.aiart.datasources.sources.remote.selfies

/**
 * Each call fetches from the given url and reports failure in the Result.
 */
interface ISelfieRemoteDataSource {
    suspend fun getSelfieCategories(url: String): Result<AIModelCategories>
    suspend fun getSelfieInfo(url: String): Result<SelfieInfo>
}
