/*
 * Backs the settings screen: it reads generation parameters, language, notification and privacy
 * flags as one snapshot, formats the size of stored art, saves setting changes and clears the chat
 * history together with its image files. Repository reads and writes run on the io dispatcher
 * through withContext. The exceptions are removeAllMessages, which launches on the io scope and
 * returns at once, and showCmpPolicySettings, which delegates directly to the GDPR interactor.
 */
package org.cyridex.aiart.interactors.interactors

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridex.aiart.interactors.providers.IAppPermissionInteractorsProvider
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.interactors.providers.IStringResourcesProvider
import org.cyridex.aiart.models.SelectedLang
import org.cyridex.aiart.models.chat.MessageItem.GenerationRequest
import org.cyridex.aiart.models.chat.MessageItem.GenerationResult
import org.cyridex.aiart.models.generation.CfgScale
import org.cyridex.aiart.models.generation.Steps
import org.cyridex.aiart.models.resources.ResTextName
import org.cyridex.aiart.repositories.api.IGenerationRepository
import org.cyridex.aiart.repositories.api.IImageRepository
import org.cyridex.aiart.repositories.api.ILangRepository
import org.cyridex.aiart.repositories.api.IMessageRepository
import org.cyridex.aiart.repositories.api.IPermissionRepository

internal class SettingsScreenInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val gdprInteractor: IGdprInteractor,
    private val appPermissionProvider: IAppPermissionInteractorsProvider,
    private val stringsProvider: IStringResourcesProvider,
    private val generateRepository: IGenerationRepository,
    private val messageRepository: IMessageRepository,
    private val langRepository: ILangRepository,
    private val permissionRepository: IPermissionRepository,
    private val imageRepository: IImageRepository,
) : ISettingsScreenInteractor {
    /**
     * All fields are read sequentially inside one io context, so the caller gets a single snapshot
     * after every read finishes.
     */
    override suspend fun getData(): ISettingsScreenInteractor.SettingsData =
        withContext(dispatchersProvider.io) {
            ISettingsScreenInteractor.SettingsData(
                cfgScale = generateRepository.getCfgScale(),
                steps = generateRepository.getSteps(),
                selectedLang = langRepository.getSelectedLang(),
                isNotificationAvailable = appPermissionProvider.isAvailableRequestNotificationPermissions
                    && permissionRepository.checkPermission(appPermissionProvider.notification).not(),
                isUserInGdprGeography = gdprInteractor.isPrivacyOptionsRequired(),
            )
        }

    override suspend fun getGenerationArtsFilesSize(): String =
        withContext(dispatchersProvider.io) {
            // The size from the image repository is placed into the localized SETTINGS_MB pattern
            // with String.format, which uses the default locale.
            val formatText = stringsProvider.getResourceText(ResTextName.SETTINGS_MB)
            val size = imageRepository.getGenerationArtsFilesSizeMb()
            String.format(formatText, size)
        }

    /**
     * This is fire-and-forget: the call returns before anything is deleted, and callers cannot
     * await completion or observe failures.
     */
    override fun removeAllMessages() {
        scopesProvider.io.launch {
            val messages = messageRepository.messages()
            val ids = mutableListOf<Long>()
            val filesPaths = mutableListOf<String>()
            messages.forEach {
                // Every message id is collected, but file paths are gathered only from generation
                // requests and generation results.
                ids.add(it.messageId)
                when (val dataContent = it.dataContent) {
                    is GenerationRequest -> {
                        // The init image path is added only when present, while mask paths are
                        // added whenever imageOptions exists.
                        dataContent.imageInitPath?.let(filesPaths::add)
                        dataContent.imageOptions?.let { options ->
                            filesPaths.add(options.inputMaskPath)
                            filesPaths.add(options.imageWithMaskPath)
                        }
                    }

                    is GenerationResult -> {
                        // Fake generation files are skipped. Each real file contributes its
                        // original path plus its upscaled path when that is non-null, so two real
                        // files with one upscale yield three paths.
                        val filePath = dataContent.generationFiles
                            .filter { !it.isFake }
                            .map { it.filePath to it.filePathUpScaled }
                        filesPaths.addAll(filePath.map { it.first })
                        filesPaths.addAll(filePath.mapNotNull { it.second })
                    }

                    else -> Unit
                }
            }
            // Image files are deleted first, then the message rows are deleted by the collected
            // ids.
            imageRepository.deleteFilesByPaths(filesPaths)
            messageRepository.deleteMessagesByIds(ids)
        }
    }

    override suspend fun setCfgScale(value: CfgScale) =
        withContext(dispatchersProvider.io) {
            generateRepository.setCfgScale(value)
        }

    override suspend fun setSteps(value: Steps) =
        withContext(dispatchersProvider.io) {
            generateRepository.setSteps(value)
        }

    override fun showCmpPolicySettings() {
        gdprInteractor.showGdprPolicySettings()
    }

    /**
     * Unlike the setters above, this wraps the call in a block so the function returns Unit.
     */
    override suspend fun updateSelectedLang(lang: SelectedLang) {
        withContext(dispatchersProvider.io) {
            langRepository.updateSelectedLang(lang)
        }
    }
}
