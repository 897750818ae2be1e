/*
 * Startup sequence for the main process. It initializes the app's interactors in a fixed order,
 * then starts the rate-review interactor only once the remote-config use case calls back. The
 * class holds no state beyond the dependencies passed to its constructor. Content loading starts
 * right after the content interactor is initialized, before the generation, ads and
 * mandatory-events interactors are set up. AiArtApplication calls onCreate once the full Koin
 * graph is running.
 */
package org.cyridex.aiart.app

import android.app.Application
import org.cyridex.aiart.app.utils.IAppInitializer
import org.cyridex.aiart.html.banner.domain.interactors.IHtmlBannersInteractor
import org.cyridex.aiart.interactors.interactors.IAdsInterstitialInteractor
import org.cyridex.aiart.interactors.interactors.IAnalyticsInteractor
import org.cyridex.aiart.interactors.interactors.IAppSessionInteractor
import org.cyridex.aiart.interactors.interactors.IAppStateInteractor
import org.cyridex.aiart.interactors.interactors.IContentDataInteractor
import org.cyridex.aiart.interactors.interactors.IGdprInteractor
import org.cyridex.aiart.interactors.interactors.ILangInteractor
import org.cyridex.aiart.interactors.interactors.IMandatoryEventsInteractor
import org.cyridex.aiart.interactors.interactors.IRateReviewInteractor
import org.cyridex.aiart.interactors.interactors.avatars.billing.IBillingAvatarsInteractor
import org.cyridex.aiart.interactors.interactors.generation.IGenerationDataInteractor
import org.cyridex.aiart.usecases.cases.IRemoteConfigInitUseCase

/**
 * Open, so a subclass may extend it; every collaborator arrives through the constructor from the
 * Koin graph.
 */
internal open class AppInitializer(
    private val appStateInteractor: IAppStateInteractor,
    private val appSessionInteractor: IAppSessionInteractor,
    private val gdprInteractor: IGdprInteractor,
    private val analyticsInteractor: IAnalyticsInteractor,
    private val langInteractor: ILangInteractor,
    private val contentInteractor: IContentDataInteractor,
    private val generationDataInteractor: IGenerationDataInteractor,
    private val billingAvatarsInteractor: IBillingAvatarsInteractor,
    private val mandatoryEventsInteractor: IMandatoryEventsInteractor,
    private val rateReviewInteractor: IRateReviewInteractor,
    private val htmlBannersInteractor: IHtmlBannersInteractor,
    private val adsInterstitialInteractor: IAdsInterstitialInteractor,
    private val remoteConfigInitUseCase: IRemoteConfigInitUseCase,
) : IAppInitializer {

    override fun onCreate(application: Application) {
        initMainInteractor()
        // The use case is invoked as a function with a trailing lambda. Rate review starts only
        // when that lambda runs, so whether and when it starts depends on
        // IRemoteConfigInitUseCase, not on this class.
        remoteConfigInitUseCase {
            initInteractor()
        }
    }

    private fun initInteractor() {
        rateReviewInteractor.init()
    }

    /**
     * Runs before the remote-config call is made, so these interactors are initialized without
     * waiting for remote configuration.
     */
    private fun initMainInteractor() {
        appStateInteractor.init()
        appSessionInteractor.init()
        gdprInteractor.init()
        analyticsInteractor.init()
        langInteractor.init()
        htmlBannersInteractor.init()
        billingAvatarsInteractor.init()
        contentInteractor.init()
        // Placed right after init so the content interactor is already initialized when loading
        // begins.
        contentInteractor.startLoadingContent()
        generationDataInteractor.init()
        adsInterstitialInteractor.init()
        mandatoryEventsInteractor.init()
    }
}
