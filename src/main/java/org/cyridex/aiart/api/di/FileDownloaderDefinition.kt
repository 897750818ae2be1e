/*
 * Creates a FileDownloader around the OkHttp client registered as CLIENT_DOWNLOAD_FILES, so
 * downloads use that client's settings; resolution throws if that qualifier has no definition.
 */
package org.cyridex.aiart.api.di

import okhttp3.OkHttpClient
import org.cyridex.aiart.api.downloader.FileDownloader
import org.cyridex.aiart.api.downloader.IFileDownloader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object FileDownloaderDefinition : (Scope, ParametersHolder) -> IFileDownloader {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): IFileDownloader {
        return FileDownloader(scope.get<OkHttpClient>(named("CLIENT_DOWNLOAD_FILES")))
    }
}
