/*
 * Decides which mandatory screens still need showing and publishes the result as an Event. Once
 * init starts collection, a change of the current screen, a change of the dynamic-subscription
 * flag or a doCheckMandatoryEvents call triggers a check. Triggers within 100 ms merge into one
 * check. Each check reads the current screen and the first-launch flags, then emits an Event whose
 * onboarding and tab-avatars fields are true while those screens remain unshown. Call init before
 * doCheckMandatoryEvents, since the trigger flow drops emissions that have no collector.
 */
package org.cyridex.aiart.app.data.interactors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.first
import org.cyridex.aiart.app.data.repository.IDynamicSubscriptionRepository
import org.cyridex.aiart.app.navigation.IScreenNavigationTracker
import org.cyridex.aiart.app.repository.IMainFirstLaunchRepository

class MandatoryEventsInteractor(
    private val mainFirstLaunchRepository: IMainFirstLaunchRepository,
    private val dynamicSubscriptionRepository: IDynamicSubscriptionRepository,
    private val trackerScreenNavigation: IScreenNavigationTracker,
) : IMandatoryEventsInteractor {

    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Trigger flow with no replay. combine stays silent until this has emitted at least once, so
     * checks start only after the first doCheckMandatoryEvents call.
     */
    private val _checkMandatoryEvents = MutableSharedFlow<Unit>()

    /**
     * With no replay, events emitted while nothing collects are lost.
     */
    private val _events = MutableSharedFlow<IMandatoryEventsInteractor.Event>()
    override val events = _events.asSharedFlow()

    override fun init() {
        collectMandatoryEvents()
    }

    private fun collectMandatoryEvents() {
        scope.launch {
            // The combined values are ignored; these flows only act as triggers, and the screen is
            // read again in getMandatoryEvent.
            combine(
                trackerScreenNavigation.nowScreenFlow,
                dynamicSubscriptionRepository.needOpenDynamicSubscription,
                _checkMandatoryEvents
            ) { _, _, _ -> }
                .debounce(100)
                .collect { checkMandatoryEvents() }
        }
    }

    private suspend fun checkMandatoryEvents() {
        val event = getMandatoryEvent()
        if (event.hasDynamicSubscription && !event.hasOnboarding && !event.hasTabAvatars) {
            dynamicSubscriptionRepository.setDynamicSubscriptionShown()
        }
        _events.emit(event)
    }

    private suspend fun getMandatoryEvent(): IMandatoryEventsInteractor.Event {
        val nowScreen = trackerScreenNavigation.nowScreenFlow.first()

        // The result is not used yet; the event never carries a dynamic subscription
        dynamicSubscriptionRepository.doWeCanShowSomeDynamicSubscription(nowScreen)
        val onboardingShown = mainFirstLaunchRepository.isOnboardingShown()
        val tabAvatarsShown = mainFirstLaunchRepository.isTabAvatarsShown()

        return IMandatoryEventsInteractor.Event(
            hasOnboarding = !onboardingShown,
            hasTabAvatars = !tabAvatarsShown,
            false,
            false
        )
    }

    override fun doCheckMandatoryEvents() {
        scope.launch {
            _checkMandatoryEvents.emit(Unit)
        }
    }
}
