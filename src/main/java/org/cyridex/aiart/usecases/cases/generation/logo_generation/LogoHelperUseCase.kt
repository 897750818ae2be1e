/*
 * Records logo generation in the repository in two steps. insertGenerationRequestLogo stores a
 * GENERATION_REQUEST item built from the options and returns its new id.
 * updateLogoToGenerationResult later rewrites that same row as a GENERATION_RESULT holding the
 * prompt, style and produced file. Every public method runs its repository and date calls on the
 * io dispatcher from the provider, and the private builders only map model fields without keeping
 * state.
 */
package org.cyridex.aiart.usecases.cases.generation.logo_generation

import kotlinx.coroutines.withContext
import org.cyridex.aiart.models.GenerationFile
import org.cyridex.aiart.models.generation.GenerationOptions
import org.cyridex.aiart.models.logo_generation.LogoItem
import org.cyridex.aiart.models.logo_generation.LogoType
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.api.ILogoRepository
import org.cyridex.aiart.usecases.providers.IDispatchersUseCasesProvider
import java.util.Calendar

class LogoHelperUseCase(
    private val dispatchersProvider: IDispatchersUseCasesProvider,
    private val logoRepository: ILogoRepository,
    private val dateRepository: IDateRepository,
) : ILogoHelperUseCase {

    override suspend fun insertGenerationRequestLogo(options: GenerationOptions): Long {
        return withContext(dispatchersProvider.io) {
            val dataContent = buildGenerationRequestLogoData(options)
            // One timestamp is read and used for both date and dateUpdate, so a freshly inserted
            // request has equal creation and update times.
            val currentDate = dateRepository.getCurrentDateAndTime()
            val logo = buildLogoItem(dataContent, currentDate)

            // The id assigned by the repository is passed straight back and is the logoRequestId a
            // later result update expects.
            logoRepository.insertLogo(logo)
        }
    }

    override suspend fun updateLogoToGenerationResult(
        logoRequestId: Long,
        prompt: String,
        styleId: String,
        generatedFile: GenerationFile,
    ): Long {
        return withContext(dispatchersProvider.io) {
            // The result always carries a single file, wrapped in a one-element list.
            val generationFiles = listOf(generatedFile.toLogoData())
            val logoResult = logoRepository.logoById(logoRequestId)

            // When no row exists for the id, nothing is written and the given id is still returned
            // unchanged.
            if (logoResult == null) {
                return@withContext logoRequestId
            }

            val currentDate = dateRepository.getCurrentDateAndTime()
            val resultData = LogoItem.GenerationResult(
                logoRequestId = logoRequestId,
                prompt = prompt,
                styleId = styleId,
                generationFiles = generationFiles,
            )

            // copy keeps every other field of the stored row, including its original date, while
            // switching the type, stamping dateUpdate and replacing the request data with the
            // result data.
            logoRepository.updateLogo(
                logoResult.copy(
                    logoType = LogoType.GENERATION_RESULT,
                    dateUpdate = currentDate,
                    dataContent = resultData
                )
            )
            logoRequestId
        }
    }

    override suspend fun getLogoById(logoId: Long): LogoItem? {
        return withContext(dispatchersProvider.io) {
            logoRepository.logoById(logoId)
        }
    }

    private fun buildLogoItem(
        dataContent: LogoItem.IPolymorphicContent,
        timestamp: Calendar,
    ): LogoItem {
        return LogoItem(
            logoType = LogoType.GENERATION_REQUEST,
            date = timestamp,
            dateUpdate = timestamp,
            dataContent = dataContent
        )
    }

    /**
     * A null cfgScale in the options stays null in the stored request; styleId is unwrapped to its
     * raw value.
     */
    private fun buildGenerationRequestLogoData(options: GenerationOptions): LogoItem.GenerationRequest {
        return LogoItem.GenerationRequest(
            prompt = options.positivePrompt,
            styleId = options.styleId.value,
            isRisky = options.isRisky,
            aspectRatio = options.aspectRatio,
            cfgScale = options.cfgScale?.value,
        )
    }

    /**
     * Maps the model file to its stored form, unwrapping the id to its raw value and copying paths
     * and flags as they are.
     */
    private fun GenerationFile.toLogoData(): LogoItem.GenerationResult.GenerationFile {
        return LogoItem.GenerationResult.GenerationFile(
            id = id.value,
            name = name,
            isBlur = isBlur,
            filePath = filePath,
            filePathUpScaled = filePathUpScaled,
            isUpScaledSelected = isUpScaledSelected
        )
    }
}
