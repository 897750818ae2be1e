/*
 * Registers the app's ad, consent, billing and purchase objects as Koin definitions, binding each
 * interface type to the concrete class built for it. Invoking AppModule on a Module adds them; all
 * but one are singletons built on first request, their constructor arguments filled by get() from
 * other definitions, and androidContext() needs Koin started with an Android context.
 */
package app.di

import app.ads.AdsManager
import app.ads2.BillingRepository
import app.ads2.NativeAdManager
import app.adsconfig.AdsConfigSource
import app.adsconfig.AdsContextProvider
import app.billing.BillingDataSource
import app.billing.BillingManager
import app.consent.ConsentManager
import app.logger.Logger2
import app.network.NetworkClient
import app.provider.AdsProvider
import app.provider.ConfigValues
import app.purchase.PurchaseManager
import app.purchase.PurchaseRepository
import app.repository.AdRepository
import app.repository.AdRepositoryImpl
import app.reward.RewardAdapter
import app.reward.RewardRepository
import app.settings.AdRevenueListener
import app.settings.AdRevenueListenerImpl
import com.applovin.sdk.AppLovinSdk
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/**
 * Being a (Module) -> Unit function, an instance can be invoked directly on a Module to add these
 * definitions.
 */
class AppModule : Function1<Module, Unit> {
    override fun invoke(m: Module) {
        with(m) {
            // Each get() resolves by the constructor parameter's type, and Koin throws at
            // resolution if no definition matches.
            single<AdsConfigSource> { AdsContextProvider(get(), androidContext()) }
            single<AdsManager> { AdsManager(get(), androidContext()) }
            single<ConsentManager> { ConsentManager(androidContext()) }
            // The SDK's own getInstance supplies the object, so Koin only caches what the SDK
            // returns.
            single<AppLovinSdk> { AppLovinSdk.getInstance(androidContext()) }
            single<NetworkClient> { NetworkClient(androidContext(), 0) }
            single<RewardRepository> {
                RewardAdapter(
                    get()
                )
            }

            // Every AdsProvider consumer reads this one configured ConfigValues object.
            single<AdsProvider> {
                ConfigValues().apply {
                    banner = "YOUR_BANNER_AD_UNIT_ID"
                    interstitial = "YOUR_INTERSTITIAL_AD_UNIT_ID"
                    rewarded = "YOUR_REWARDED_AD_UNIT_ID"
                    app_open = "YOUR_ADMOB_APP_ID"
                    rewarded_interstitial = "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID"
                    amazon_fetch_adid_url = "YOUR_AD_UNIT_ID"
                    appLovinSdkKey = "YOUR_APPLOVIN_SDK_KEY"
                }
            }

            single<Logger2> { Logger2(androidContext()) }
            // A factory creates a new listener on every get(), so each consumer holds its own
            // instance.
            factory<AdRevenueListener> { AdRevenueListenerImpl() }

            single<AdRepository> {
                AdRepositoryImpl(
                    get(),
                    get()
                )
            }
            single<BillingRepository> {
                // Typed locals fix which definition each get() resolves before they are passed in
                // NativeAdManager's parameter order.
                val revenueListener: AdRevenueListener = get()
                val consentManager: ConsentManager = get()
                val context = androidContext()
                val adsProvider: AdsProvider = get()
                NativeAdManager(
                    consentManager,
                    context,
                    revenueListener,
                    adsProvider
                )
            }
            // Resolution is lazy, so declaration order here does not matter.
            single<PurchaseRepository> { PurchaseManager(get(), get(), get(), get()) }
            single<BillingDataSource> {
                BillingManager(
                    get(),
                    get(),
                    get()
                )
            }
        }
    }
}
