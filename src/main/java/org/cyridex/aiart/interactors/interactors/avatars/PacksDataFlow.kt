/*
 * Turns each list of avatar packs from the upstream into a PacksData. The list is first sorted
 * newest first, then combined with the current date and the selected pack request id through the
 * interactor's buildPacksData.
 */
package org.cyridex.aiart.interactors.interactors.avatars

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.interactors.interactors.avatars.IAvatarsPackInteractor.PacksData
import org.cyridex.aiart.models.avatar.AvatarPackWithCompleteImage

private class PacksDataFlow(
    private val upstream: Flow<List<AvatarPackWithCompleteImage>>,
    val interactor: AvatarsPackInteractor,
) : Flow<PacksData> {
    override suspend fun collect(collector: FlowCollector<PacksData>) = upstream.collect { originAvatarPackWithCompleteImages ->
        val avatarPackWithCompleteImages = originAvatarPackWithCompleteImages.sortedWith(ByTimestampDescending())
        // The date and the selected pack id are read again on every emission, so each PacksData
        // uses the values current at that moment.
        val dateTime = interactor.dateRepository.getCurrentDateAndTime()
        val selectedPackId = interactor.avatarsPackRepository.getSelectedFullPackRequestId()
        collector.emit(PacksData(interactor.buildPacksData(avatarPackWithCompleteImages, dateTime, selectedPackId)))
    }
}
