/*
 * Supplies the application id and a file provider authority built from it, shared by interactors
 * and use cases.
 */
package org.cyridex.aiart.app.providers

import org.cyridex.aiart.interactors.providers.IAppDataInteractorsProvider
import org.cyridex.aiart.usecases.providers.IAppDataUseCasesProvider

class AppDataProvider : IAppDataInteractorsProvider, IAppDataUseCasesProvider {
    override val appId = "ai.generated.art.maker.image.picture.photo.generator.painting"
    /**
     * Built by appending ".fileprovider" to appId, so changing appId changes the authority too.
     */
    override val appAuthority = "$appId.fileprovider"
}
