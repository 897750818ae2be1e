/*
 * Contract for getting real and fake result counts for each logic type. useFromRemote defaults to
 * false, so callers that omit it get the free-user split for chat.
 */
package org.cyridex.aiart.usecases.cases

import org.cyridex.aiart.models.NumberOfResults

interface IGetNumberOfResultsUseCase {

    enum class LogicType {
        GENERATION_CHAT,
        GENERATION_CHAT_LIMITED_STYLES,
        SELFIE_STABLE,
        BABY_MAKER_STABLE,
        GENERATION_LOGO,
    }

    suspend operator fun invoke(
        logicType: LogicType,
        useFromRemote: Boolean = false,
    ): NumberOfResults
}
