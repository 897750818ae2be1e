/*
 * Contract for looking up a share animation file path by animation kind.
 */
package org.cyridex.aiart.usecases.cases.animation

interface IGetLottieAnimationFilePathUseCase {

    suspend operator fun invoke(type: AnimationShare): String

    enum class AnimationShare {
        RESULT,
        FILTERS
    }
}
