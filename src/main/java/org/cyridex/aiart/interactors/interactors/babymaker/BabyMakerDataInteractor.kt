/*
 * Reads and writes baby maker settings and deletes temporary files through the repository. The
 * getter returns the repository's value directly, while the setter and cleanup are launched on the
 * IO scope and return before their work finishes.
 */
package org.cyridex.aiart.interactors.interactors.babymaker

import kotlinx.coroutines.launch
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.generation.GenderType
import org.cyridex.aiart.repositories.api.IBabyMakerRepository

class BabyMakerDataInteractor(
    private val scopesProvider: IScopesInteractorsProvider,
    private val babyMakerRepository: IBabyMakerRepository,
) : IBabyMakerDataInteractor {

    override fun getDefaultGender() = babyMakerRepository.getDefaultGender()

    override fun setDefaultGender(value: GenderType) {
        with(scopesProvider.io) {
            // The Job is dropped, so a getDefaultGender call made right after this may still see
            // the old value.
            launch {
                babyMakerRepository.setDefaultGender(value)
            }
        }
    }

    override fun deleteTemporaryFiles() {
        with(scopesProvider.io) {
            launch {
                babyMakerRepository.deleteTemporaryFiles()
            }
        }
    }
}
