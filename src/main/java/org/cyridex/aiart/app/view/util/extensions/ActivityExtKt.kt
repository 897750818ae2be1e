/*
 * Activity extensions that measure the usable window area, hide the soft keyboard, start the
 * in-app review flow, and turn NavigationCommand values into intents. navigate dispatches each
 * command: some branches act on the activity directly, and others call openCustomTabWithUrl,
 * getFileUriForShare or the auto-start helpers. Sharing and opening files both go through
 * getFileUriForShare, then add a read grant so the receiving app can open the content URI. The
 * auto-start helpers try each candidate component, then its fallback class, then its intent
 * action, asking the package manager before starting anything.
 */
package org.cyridex.aiart.app.view.util.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.WindowInsets
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.appsflyer.R
import com.google.android.play.core.review.ReviewManagerFactory
import org.cyridex.aiart.app.data.model.AutoStartComponentName
import org.cyridex.aiart.app.navigation.NavigationCommand
import logging.AppLog
import java.io.File
import java.lang.ref.WeakReference

/**
 * Window height minus the top and bottom system bar insets. On API 30+ it reads the current window
 * metrics: for example, bounds of 2400 px with an 80 px status bar and a 48 px navigation bar give
 * 2272. Older versions start from the display height instead.
 */
val Activity.windowHeight: Int
    get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = this.windowManager.currentWindowMetrics
            val insets = metrics.windowInsets
                .getInsets(WindowInsets.Type.systemBars())

            metrics.bounds.height() - insets.bottom - insets.top
        } else {
            val decorView = window?.decorView
            // rootWindowInsets is null until the decor view is attached; the insets then count as
            // zero, and the full display height is returned.
            val rootWindow = decorView?.rootWindowInsets
            val insets = rootWindow?.let { WindowInsetsCompat.toWindowInsetsCompat(it, decorView) }
            val systemBarsInsets = insets?.getInsets(WindowInsetsCompat.Type.systemBars())
            val heightInsets = resources.displayMetrics.heightPixels

            heightInsets - (systemBarsInsets?.bottom ?: 0) - (systemBarsInsets?.top ?: 0)
        }
    }

/**
 * Same computation as windowHeight along the horizontal axis, subtracting the left and right
 * system bar insets.
 */
val Activity.windowWidth: Int
    get() {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = this.windowManager.currentWindowMetrics
            val insets = metrics.windowInsets
                .getInsets(WindowInsets.Type.systemBars())

            metrics.bounds.width() - insets.left - insets.right
        } else {
            val decorView = window?.decorView
            val rootWindow = decorView?.rootWindowInsets
            val insets = rootWindow?.let { WindowInsetsCompat.toWindowInsetsCompat(it, decorView) }
            val systemBarsInsets = insets?.getInsets(WindowInsetsCompat.Type.systemBars())
            val widthInsets = resources.displayMetrics.widthPixels

            widthInsets - (systemBarsInsets?.left ?: 0) - (systemBarsInsets?.right ?: 0)
        }
    }

/**
 * Hides the IME through the insets controller of the given view, else the focused view, else the
 * decor view, so a controller is found even when nothing has focus. Focus is then cleared only on
 * the given or focused view, never on the decor view.
 */
fun Activity.hideKeyboard(view: View? = null) {
    val focusView = view ?: currentFocus ?: window.decorView
    val windowInsetsController = ViewCompat.getWindowInsetsController(focusView)
    windowInsetsController?.hide(WindowInsetsCompat.Type.ime())
    (view ?: currentFocus)?.clearFocus()
}

/**
 * Requests review info asynchronously. Only if that succeeds and the activity is still alive does
 * it call onReviewShown and launch the review flow, and onReviewClosed fires when that flow
 * completes. If the request fails, neither callback is called.
 */
fun Activity.launchGooglePlayRateReview(
    onReviewShown: () -> Unit = {},
    onReviewClosed: () -> Unit = {},
) {
    AppLog.info("launchGooglePlayRateReview() reviewManager.requestReviewFlow()")
    // The application context is preferred here, and the activity itself is used only if that is
    // null.
    val reviewManager = ReviewManagerFactory.create(this.applicationContext ?: this)
    // The activity may be gone by the time the review info arrives
    val reference = WeakReference(this)

    val reviewInfoTask = reviewManager.requestReviewFlow()

    reviewInfoTask.addOnCompleteListener { task ->
        AppLog.info("launchGooglePlayRateReview() requestReviewFlow success=${task.isSuccessful}")

        if (task.isSuccessful) {
            val reviewInfo = task.result

            AppLog.info("launchGooglePlayRateReview() reviewInfo=${reviewInfo}")

            with(reference) {
                // get() returns null once the activity has been collected, and the review is then
                // skipped without any callback.
                reference.get()?.let { activity ->
                    AppLog.info("launchGooglePlayRateReview() launchReviewFlow")
                    // onReviewShown is called just before the flow is launched, not when the
                    // review actually appears.
                    onReviewShown()
                    val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                    flow.addOnCompleteListener {
                        AppLog.info("launchGooglePlayRateReview() launchReviewFlow complete")
                        onReviewClosed()
                    }
                }
            }
        }
    }
}

/**
 * Runs one activity-level navigation command. CloseApp finishes this activity; HideApp moves the
 * whole task to the background without destroying it.
 */
fun Activity.navigate(command: NavigationCommand.ActivityNavigationCommand) {
    when (command) {
        NavigationCommand.CloseApp -> {
            finish()
        }

        NavigationCommand.HideApp -> {
            moveTaskToBack(true)
        }

        is NavigationCommand.OpenAutoStart -> {
            openAutoStartSettings(this, command.autoStartComponent)
        }

        is NavigationCommand.OpenUrl -> {
            // If no installed app can handle the URL, the ActivityNotFoundException is logged
            // instead of propagating to the caller.
            try {
                Intent(Intent.ACTION_VIEW).apply {
                    this.data = Uri.parse(command.url)
                }.let { intent ->
                    startActivity(intent)
                }
            } catch (e: ActivityNotFoundException) {
                AppLog.error(e, "Activity.navigate: ${command.url}")
            }
        }

        is NavigationCommand.OpenUrlInApp -> {
            openCustomTabWithUrl(command.url)
        }

        is NavigationCommand.ShareContent -> {
            // Plain-text share through a chooser titled with command.title.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(Intent.EXTRA_TEXT, command.content)
            shareIntent.type = "text/plain"
            startActivity(Intent.createChooser(shareIntent, command.title))
        }

        is NavigationCommand.ShareFile -> {
            // getFileUriForShare throws IllegalArgumentException for a file outside the provider's
            // configured paths. The command is then logged, and navigate returns without starting
            // anything.
            val uri = try {
                this.getFileUriForShare(command.file)
            } catch (e: IllegalArgumentException) {
                AppLog.error(e, "Activity.ShareFile: ${command}")
                return
            }
            AppLog.info("ShareFile: ${uri}")

            val intent = Intent(Intent.ACTION_SEND).apply {
                setDataAndType(uri, command.mimeType)
                putExtra(Intent.EXTRA_STREAM, uri)

                // The optional message and title are turned into text with this activity as
                // context; a null title gives a chooser with no title.
                command.message?.let { message ->
                    putExtra(Intent.EXTRA_TEXT, message.toCharSequence(this@navigate))
                }


                // Gives the chosen app temporary read access to the content URI; without it, the
                // receiver could not open the file.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivity(
                Intent.createChooser(
                    intent,
                    command.title?.toCharSequence(this)
                )
            )
        }

        is NavigationCommand.OpenDeviceSettings -> {
            Intent(command.action.intentAction).apply {
                // A package: URI naming this app's package, so the settings screen opened by the
                // action refers to this app.
                data = Uri.fromParts("package", packageName, null)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.let { intent ->
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    AppLog.error(e, "Activity.navigate: ${command.action.intentAction}")
                }
            }

        }
    }
}

/**
 * Opens the URL in a Custom Tab whose toolbar uses the theme's resolved colorPrimary.
 * resolveAttribute fills typedValue.data with the colour value that the attribute resolves to.
 */
fun Activity.openCustomTabWithUrl(url: String) {
    val typedValue = TypedValue()
    theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)
    val primaryColor = typedValue.data
    CustomTabsIntent.Builder()
        .setToolbarColor(primaryColor)
        .build()
        .launchUrl(this, Uri.parse(url))
}

/**
 * Opens the file in another app with ACTION_VIEW. A file the provider cannot map is logged and
 * skipped, and a missing handler shows the common error toast.
 */
fun Activity.openLocalFileWithOtherApp(file: File, mimeType: String) {
    val uri = try {
        this.getFileUriForShare(file)
    } catch (e: IllegalArgumentException) {
        AppLog.error(e, "openLocalFileWithOtherApp: ${file}")
        return
    }
    try {
        Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .apply {
                startActivity(this)
            }
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            this,
            ai.generated.art.maker.image.picture.photo.generator.painting.R.string.error_common_text,
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Sends an ACTION_SEND intent that offers the file to another app.
 */
fun Activity.shareLocalFileToOtherApp(file: File, mimeType: String) {
    // Same URI and error handling as openLocalFileWithOtherApp, but the URI is also put in
    // EXTRA_STREAM, where ACTION_SEND receivers look for the shared content.
    val uri = try {
        this.getFileUriForShare(file)
    } catch (e: IllegalArgumentException) {
        AppLog.error(e, "openLocalFileWithOtherApp: ${file}")
        return
    }
    try {
        Intent(Intent.ACTION_SEND)
            .setDataAndType(uri, mimeType)
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .apply {
                startActivity(this)
            }
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(
            this,
            ai.generated.art.maker.image.picture.photo.generator.painting.R.string.error_common_text,
            Toast.LENGTH_SHORT
        ).show()
    }
}

/**
 * Maps a local file to a content URI through the FileProvider with this authority. It throws
 * IllegalArgumentException when the file is not under one of the provider's declared paths, and
 * every caller here catches that.
 */
private fun Context.getFileUriForShare(file: File): Uri = FileProvider.getUriForFile(
    this,
    "ai.generated.art.maker.image.picture.photo.generator.painting.fileprovider",
    file
)

/**
 * Asks the package manager whether any activity matches the intent, so startActivity is attempted
 * only for components that resolve on this device.
 */
private fun isActivityFound(activity: Activity, intent: Intent): Boolean {
    val list = activity.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return list.isNotEmpty()
}

/**
 * Walks the configured entries in order, trying each entry's explicit component (with its fallback
 * class) and then its intent action.
 */
private fun openAutoStartSettings(
    activity: Activity,
    autoStartComponentName: AutoStartComponentName
) {
    // Stops at the first entry that opens, or after the last one
    autoStartComponentName.entries.forEachIndexed { index, componentName ->
        if (
            openAutoStartSettings(
                activity,
                componentName.packageName,
                componentName.activityClass,
                componentName.fallbackActivityClass
            ) ||
            openAutoStartFromAction(activity, componentName.intentAction) ||
            index == autoStartComponentName.entries.lastIndex
        ) {
            return
        }
    }
}

/**
 * Tries the explicit packageName/activityClass component. When it does not resolve, is missing or
 * cannot be started for security reasons, the attempt moves to fallbackActivityClass through
 * openAutoStartFallback.
 */
private fun openAutoStartSettings(
    activity: Activity,
    packageName: String,
    activityClass: String,
    fallbackActivityClass: String?,
): Boolean {
    val result = try {
        val intent = Intent()
        intent.component = ComponentName(packageName, activityClass)
        if (isActivityFound(activity, intent)) {
            activity.startActivity(intent)
            true
        } else {
            openAutoStartFallback(activity, packageName, activityClass, fallbackActivityClass)
        }
    } catch (e: ActivityNotFoundException) {
        AppLog.error(e)
        openAutoStartFallback(activity, packageName, activityClass, fallbackActivityClass)
    } catch (e: SecurityException) {
        AppLog.error(e)
        openAutoStartFallback(activity, packageName, activityClass, fallbackActivityClass)
    }
    return result
}

/**
 * Retries once with the fallback class, passing null as its fallback so the recursion stops after
 * one step. Example: with activityClass A and fallback B, a missing A leads here and B is tried;
 * if B is missing too, the result is false. A null fallback, or one equal to activityClass,
 * returns false without retrying.
 */
private fun openAutoStartFallback(
    activity: Activity,
    packageName: String,
    activityClass: String,
    fallbackActivityClass: String?,
): Boolean {
    return if (fallbackActivityClass != null && activityClass != fallbackActivityClass) {
        openAutoStartSettings(activity, packageName, fallbackActivityClass, null)
    } else {
        false
    }
}

/**
 * Implicit-intent alternative to the component lookup; it returns false for a null action or when
 * nothing resolves the action.
 */
private fun openAutoStartFromAction(
    activity: Activity,
    intentAction: String?,
): Boolean {
    return try {
        if (intentAction != null) {
            val intent = Intent()
            intent.action = intentAction
            if (isActivityFound(activity, intent)) {
                activity.startActivity(intent)
                true
            } else {
                false
            }
        } else {
            false
        }
    } catch (e: ActivityNotFoundException) {
        AppLog.error(e)
        false
    }
}
