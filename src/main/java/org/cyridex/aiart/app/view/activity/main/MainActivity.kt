/*
 * Hosts the app's navigation host, bottom tabs and banner ad area, and turns launch intents,
 * shared text or images, notification taps and deep links into calls on MainActivityViewModel.
 * onCreate wires things in a fixed order: the splash screen is installed before super.onCreate,
 * the layout is set, the nav listener and the flow collectors are registered in lifecycleScope,
 * and only then is the starting intent resolved. onNewIntent repeats the intent handling with
 * isStartFromCreate set to false. The view model emits navigation commands, system bar styles,
 * setup completion, force-update requests and banner state, which the activity applies to its
 * window and views. A forced update runs through the Play in-app update flow, and cancelling it
 * closes the activity.
 */
package org.cyridex.aiart.app.view.activity.main

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.R
import org.cyridex.aiart.app.providers.IContextProviderInstaller
import org.cyridex.aiart.app.utils.SystemBarsController
import org.cyridex.aiart.app.utils.SystemBarsControllerImpl
import org.cyridex.aiart.app.utils.SystemBarsControllerOwner
import org.cyridex.aiart.interactors.interactors.ILangInteractor
import org.cyridex.aiart.interactors.navigation.SystemBarStyle
import org.cyridex.aiart.interactors.navigation.SystemBarsStyle
import org.cyridex.aiart.models.notification.NotificationType
import org.cyridex.aiart.presentation.common_ads.ui.BannerContainer
import org.cyridex.aiart.presentation.core.extensions.navigate
import org.cyridex.aiart.presentation.core.navigate
import org.cyridex.aiart.presentation.core.navigation.CrossScreenAction
import org.cyridex.aiart.presentation.core.navigation.SharedControlViewModel
import org.cyridex.aiart.presentation.navigation.NavigationCommand
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Implements SystemBarsControllerOwner by exposing systemBarsController, which setupData drives
 * from the view model's bar styles.
 */
class MainActivity : AppCompatActivity(), KoinComponent, SystemBarsControllerOwner {

    /**
     * Both view models come from Koin and are scoped to this activity.
     */
    private val viewModel: MainActivityViewModel by viewModel()
    private val sharedControlViewModel: SharedControlViewModel by viewModel()
    /**
     * Resolved lazily on first use in setupNavController, after setContentView has created the
     * NavHostFragment; touching it before the layout is inflated would make the cast fail.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
    }

    /**
     * Synchronization is turned off because the controller is only used on the main thread. The
     * factory gets a lambda that returns this activity, not a stored reference.
     */
    override val systemBarsController: SystemBarsController by lazy(LazyThreadSafetyMode.NONE) {
        SystemBarsControllerImpl { this }
    }

    /**
     * Both fields are used in attachBaseContext, which runs before onCreate. Because inject()
     * resolves lazily on first access, Koin must already be started when the activity attaches.
     */
    private val contextProvider: IContextProviderInstaller by inject()
    private val langInteractor: ILangInteractor by inject()

    /**
     * Kept as a field so that one listener instance is registered. Each destination change is
     * forwarded to the view model.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
        Timber.tag("TestCA").d("$destination")

        viewModel.onDestinationChanged(destination)
    }

    /**
     * Assigned at the end of onCreate. Its only reader, checkForAppUpdate, runs from a collector
     * that starts once the activity reaches STARTED, which is after onCreate returns.
     */
    private lateinit var appUpdateManager: AppUpdateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        // Draws edge to edge, so insets are handled by hand, for example through the bottom
        // navigation padding listener in setupData.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Runs before setContentView, so the inflated views pick up the layout direction.
        setLayoutDirectionByLocaleConfiguration()
        setContentView(R.layout.activity_main)

        splashScreenCustomization(splashScreen)

        // Tells the view model whether the activity is being restored from saved state.
        viewModel.onCreate(savedInstanceState != null)

        setupNavController()
        setupNavigation()
        setupData()
        collectCrossScreenActions()

        // true marks the creation path; onNewIntent passes false for the same handlers.
        resolveIntentArguments(intent, true)
        handleDeepLinks(intent, true)

        appUpdateManager = AppUpdateManagerFactory.create(this)
    }

    override fun attachBaseContext(base: Context) {
        // The base context goes to the provider before the locale update, and both steps happen
        // before super.attachBaseContext.
        contextProvider.setContext(base)
        langInteractor.updateLocale()

        super.attachBaseContext(base)
    }

    override fun onResume() {
        super.onResume()

        // Checks for a return from notifications before cancelling them, so the check still sees
        // them.
        viewModel.checkResumeAppAfterNotifications()
        viewModel.cancelNotifications()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the in-app update request is handled here; every result still reaches super.
        if (requestCode == IN_APP_UPDATE_REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> Timber.tag(TAG).d("In-app update accepted")
                RESULT_CANCELED -> {
                    // Cancelling the immediate update closes the activity, so the app can't be
                    // used without updating.
                    finish()
                    Timber.tag(TAG).d("In-app update canceled")
                }

                RESULT_IN_APP_UPDATE_FAILED -> Timber.tag(TAG).d("In-app update failed")
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        resolveIntentArguments(intent, false)
        handleDeepLinks(intent, false)
    }

    /**
     * Fetches update info asynchronously. The IMMEDIATE flow starts only if an update is available
     * and that type is allowed; otherwise nothing happens. The outcome returns through
     * onActivityResult under IN_APP_UPDATE_REQUEST_CODE.
     */
    private fun checkForAppUpdate() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(IMMEDIATE)
            ) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    this,
                    AppUpdateOptions.newBuilder(IMMEDIATE)
                        .build(),
                    IN_APP_UPDATE_REQUEST_CODE,
                )
            }
        }
    }

    /**
     * Each handled action switches the bottom tab by setting selectedItemId. This fires the item
     * listener that setupWithNavController installs in setupBottomNavigationTabs. Actions not
     * listed here are ignored by the activity.
     */
    private fun collectCrossScreenActions() {
        lifecycleScope.launch {
            // Collection stops when the activity stops and restarts when it starts again, so tab
            // switches only happen while the activity is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    sharedControlViewModel.crossScreenAction.collect { crossScreenAction ->
                        if (crossScreenAction != CrossScreenAction.Nothing) {
                            when (crossScreenAction) {
                                is CrossScreenAction.OpenSelectedAvatarsStyle,
                                is CrossScreenAction.OpenAvatarsScreen,
                                -> findViewById<BottomNavigationView>(R.id.bnvNav).selectedItemId = R.id.destinationAvatars

                                is CrossScreenAction.OpenAllSelfies,
                                is CrossScreenAction.OpenAllSelfiesCategory,
                                is CrossScreenAction.OpenSelectedSelfie,
                                -> findViewById<BottomNavigationView>(R.id.bnvNav).selectedItemId = R.id.destinationSelfies

                                is CrossScreenAction.UseThisPrompt ->
                                    findViewById<BottomNavigationView>(R.id.bnvNav).selectedItemId = R.id.destinationGenerate

                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Notification extras are resolved before ACTION_SEND content; a null intent is skipped.
     */
    private fun resolveIntentArguments(intent: Intent?, isStartFromCreate: Boolean) {
        if (intent == null) return

        resolveIntentByNavigation(intent)
        resolveIntentByActionSend(intent, isStartFromCreate)
    }

    private fun resolveIntentByActionSend(intent: Intent, isStartFromCreate: Boolean) {
        // Only ACTION_SEND is handled. Text must match text/plain exactly, while any image type
        // works: "image/png" matches the "image/" prefix, and a null type gives false.
        if (Intent.ACTION_SEND == intent.action) {
            when {
                INTENT_TYPE_TEXT_PLAIN == intent.type -> handleSendText(intent, isStartFromCreate)
                intent.type?.startsWith(INTENT_TYPE_IMAGE) == true -> handleSendImage(intent, isStartFromCreate)
            }

            // Clearing the action makes any later pass over this same Intent object skip the send
            // handling.
            intent.action = null
        }
    }

    /**
     * Reads the notification type from the extras, using the typed getParcelable on API 33 and
     * later. Any exception while reading is logged and treated as no type, so the method returns
     * without effect. Both daily-generation types open Generate, both avatar types open Avatars,
     * and UNKNOWN does nothing.
     */
    private fun resolveIntentByNavigation(intent: Intent) {
        intent.extras?.let { extras ->
            val notificationType = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getParcelable(
                        "KEY_NOTIFICATION_TYPE",
                        NotificationType::class.java,
                    )
                } else {
                    @Suppress("DEPRECATION")
                    extras.getParcelable<Parcelable>("KEY_NOTIFICATION_TYPE")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } as NotificationType?
            notificationType ?: return
            when (notificationType) {
                NotificationType.DAILY_FREE_GENERATION_REGULAR -> viewModel.onOpenGenerate()
                NotificationType.DAILY_FREE_GENERATION_ADDED -> viewModel.onOpenGenerate()

                NotificationType.MORE_AVATAR_PACK -> viewModel.onOpenAvatars()
                NotificationType.AVATARS_COMPLETED -> viewModel.onOpenAvatars()
                NotificationType.UNKNOWN -> Unit
            }
        }
    }

    private fun handleSendText(intent: Intent, isStartFromCreate: Boolean) {
        intent.getStringExtra(Intent.EXTRA_TEXT)?.let { sharedText ->
            viewModel.onHandleText(sharedText, isStartFromCreate)
        }
    }

    private fun handleSendImage(intent: Intent, isStartFromCreate: Boolean) {
        // The safe cast turns any non-Uri parcelable, or a failed read, into null, and then no
        // image is passed on.
        val imageUri = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(Intent.EXTRA_STREAM, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } as? Uri

        imageUri?.let {
            viewModel.onHandleImage(it, isStartFromCreate)
        }
    }

    /**
     * Runs separately from the extras and send handling, so one intent can trigger all three when
     * it carries data as well.
     */
    private fun handleDeepLinks(intent: Intent, isStartFromCreate: Boolean) {
        val uri = intent.data

        if (uri != null) {
            viewModel.resolveDeepLink(uri, isStartFromCreate)
        }
    }

    private fun setupNavController() {
        navController.addOnDestinationChangedListener(destinationChangedListener)
    }

    /**
     * A CREATED scope is only cancelled on destruction, so commands are applied even while the
     * activity is stopped.
     */
    private fun setupNavigation() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.navigationCommands.collect { navCommand ->
                        when (navCommand) {
                            is NavigationCommand.To -> {
                                // An IllegalArgumentException from the nav controller, such as a
                                // destination unreachable from the current node, is reported to
                                // the view model instead of crashing the activity. Command types
                                // other than these two are ignored.
                                try {
                                    navController.navigate(navCommand)
                                } catch (ex: IllegalArgumentException) {
                                    viewModel.onNavigationCommandsException(ex)
                                    Timber.e("Navigation command failed")
                                }
                            }
                            is NavigationCommand.ActivityNavigationCommand -> {
                                navigate(navCommand)
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the layout direction of the current configuration to the window's decor view.
     */
    private fun setLayoutDirectionByLocaleConfiguration() {
        // The direction is applied only on API 31 and later; older versions keep the decor view's
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            window.decorView.layoutDirection = resources.configuration.layoutDirection
        }
    }

    /**
     * Starts four collectors that run in parallel while the activity is at least STARTED.
     */
    private fun setupData() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.systemBarsStyle.collect { systemBarsStyle: SystemBarsStyle ->
                        window.decorView.post {
                            when (systemBarsStyle.statusBar) {
                                SystemBarStyle.DARK -> systemBarsController.makeStatusBarDark()
                                SystemBarStyle.LIGHT -> systemBarsController.makeStatusBarLight()
                            }

                            when (systemBarsStyle.navigationBar) {
                                SystemBarStyle.DARK -> systemBarsController.makeNavigationBarDark()
                                SystemBarStyle.LIGHT -> systemBarsController
                                    .makeNavigationBarLight(systemBarsStyle.isTransparentNavigationBar)
                            }
                        }
                    }
                }

                launch {
                    // False emissions are ignored. Each true emission runs the reveal animation
                    // and sets up the tabs and banner.
                    viewModel.isAppSetupFinished.collect {
                        if (!it) return@collect

                        doShowContentAnimation()

                        setupBottomNavigationTabs()
                        setupBannerAdContainer()
                    }
                }

                launch {
                    // Each true emission starts a new update check.
                    viewModel.isForceUpdateRequired.collect {
                        Timber.tag("ForceUpdate").d("isForceUpdateRequired: $it")

                        if (it) {
                            checkForAppUpdate()
                        }
                    }
                }

                launch {
                    // Each banner state replaces the insets listener. While an ad shows, the bar
                    // gets no bottom padding, because the banner below it applies
                    // systemBarsPadding. Otherwise the padding equals the navigation bar inset, so
                    // a 48px inset gives 48px of padding. The insets are returned unconsumed.
                    viewModel.adsBannerViewModel.bannerState.collect { adsBannerState ->
                        findViewById<BottomNavigationView>(R.id.bnvNav)
                            .also { bnv ->
                                ViewCompat.setOnApplyWindowInsetsListener(bnv) { _, windowInsets ->
                                    val bottomPadding = if (adsBannerState.isNeedToShowAd()) {
                                        0
                                    } else {
                                        windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                                    }
                                    bnv.setPadding(bnv.paddingLeft, bnv.paddingTop, bnv.paddingRight, bottomPadding)
                                    return@setOnApplyWindowInsetsListener windowInsets
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * The banner composable reads the state with collectAsStateWithLifecycle and forwards its
     * lifecycle and button callbacks to the view models.
     */
    private fun setupBannerAdContainer() {
        val banner = findViewById<ComposeView>(R.id.adBanner)
        banner.setContent {
            val bannerState = viewModel.adsBannerViewModel.bannerState.collectAsStateWithLifecycle()

            BannerContainer(
                modifier = Modifier.fillMaxWidth().systemBarsPadding(),
                bannerModelUiState = bannerState,
                onCallEventLifecycleStart = viewModel.adsBannerViewModel::onCalledEventLifecycleStart,
                onCallEventLifecycleStop = viewModel.adsBannerViewModel::onCalledEventLifecycleStop,
                onBtnGetClick = viewModel::navigateToSubscriptionBanner,
            )
        }
    }

    /**
     * Crossfades the content in and the splash Lottie view out. It returns early unless the Lottie
     * view is visible, so it only runs after the splash exit listener has shown it.
     */
    private fun doShowContentAnimation() {
        val lAnim = findViewById<LottieAnimationView>(R.id.lAnim)
        val animate = lAnim.isVisible
        if (!animate) return

        val navHostFragment = findViewById<View>(R.id.navHostFragment)
        val bnvNav = findViewById<BottomNavigationView>(R.id.bnvNav)
        val adBanner = findViewById<ComposeView>(R.id.adBanner)
        val appearViews: List<View> = listOf(navHostFragment, bnvNav, adBanner)
        val unAppearViews: List<LottieAnimationView> = listOf(lAnim)

        appearViews.forEach {
            it.alpha = 0f
            it.isVisible = true
        }
        unAppearViews.forEach { it.alpha = 1f }

        // Over 500 ms, an animated value of 0.3 gives the content an alpha of 0.3 and the Lottie
        // view 0.7.
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = 500
        anim.interpolator = AccelerateDecelerateInterpolator()
        anim.addUpdateListener { animation: ValueAnimator ->
            val alpha = animation.animatedValue as Float
            appearViews.forEach { it.alpha = alpha }
            unAppearViews.forEach { it.alpha = 1f - alpha }
        }

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The Lottie view is hidden only when the animation ends normally; cancel and
                // repeat do nothing.
                unAppearViews.forEach { it.isVisible = false }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        anim.start()
    }

    private fun setupBottomNavigationTabs() {
        val bnvNav = findViewById<BottomNavigationView>(R.id.bnvNav)
        // Labels show on every item, not only on the selected one.
        bnvNav.labelVisibilityMode = BottomNavigationView.LABEL_VISIBILITY_LABELED

        bnvNav.setupWithNavController(navController)

        // After each navigation, the bottom bar and ad banner are shown only on destinations whose
        // ids are in the sets returned by getDestinationsWithBottomTabs and
        // getDestinationsWithAdBanner.
        navController.addOnDestinationChangedListener { _, nd, _ ->
            findViewById<View>(R.id.bnvNav).isVisible = nd.id in getDestinationsWithBottomTabs()
            findViewById<View>(R.id.adBanner).isVisible = nd.id in getDestinationsWithAdBanner()
        }
    }

    private fun splashScreenCustomization(splashScreen: SplashScreen) {
        // Replaces the default splash exit. The splash view and its icon are hidden by setting
        // alpha to 0 while the Lottie view plays.
        splashScreen.setOnExitAnimationListener { spViewProvider ->
            // Customize the transition from the splash screen to the app
            val animView = findViewById<LottieAnimationView>(R.id.lAnim)
            // Lottie only renders merge paths when this is enabled.
            animView.enableMergePathsForKitKatAndAbove(true)
            animView.isVisible = true

            // A zero delay still defers the work to a later pass of the message queue, after the
            // Lottie view has been made visible.
            animView.postDelayed({
                spViewProvider.view.alpha = 0f
                spViewProvider.iconView.alpha = 0f
                animView.playAnimation()
            }, 0)
        }
    }

    companion object {
        /**
         * Prefix match for shared images, so any image subtype is accepted.
         */
        private const val INTENT_TYPE_IMAGE = "image/"
        private const val INTENT_TYPE_TEXT_PLAIN = "text/plain"
        /**
         * Request code that links startUpdateFlowForResult to its result in onActivityResult.
         */
        private const val IN_APP_UPDATE_REQUEST_CODE = 131
        private const val TAG = "MainActivity"
    }
}
