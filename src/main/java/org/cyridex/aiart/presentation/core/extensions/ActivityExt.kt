/*
 * Carries out activity-level navigation commands: closing or backgrounding the app, opening links
 * in a browser or Custom Tab, sharing text or files through a chooser, opening this app's
 * settings, and walking through candidate auto-start screens. navigate is the public entry point
 * and dispatches on the command type to the private helpers. The auto-start helpers return whether
 * a screen was launched, so callers can stop at the first success or try a fallback.
 */
package org.cyridex.aiart.presentation.core.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import java.io.File
import org.cyridex.aiart.presentation.core.R
import org.cyridex.aiart.presentation.navigation.NavigationCommand
import org.cyridex.aiart.presentation.navigation.models.IAutoStartComponentName

/**
 * Asks the package manager for activities that resolve this intent with MATCH_DEFAULT_ONLY; an
 * empty list means nothing can be launched, so callers skip startActivity.
 */
private fun Activity.isActivityFound(intent: Intent): Boolean =
    packageManager.queryIntentActivities(
        /* intent = */ intent,

        /* flags = */ PackageManager.MATCH_DEFAULT_ONLY,
    ).isNotEmpty()

private fun Activity.openAutoStartFromAction(
    intentAction: String?,
): Boolean {
    // A null action means the entry has no action-based route, reported as not opened.
    if (intentAction == null) return false

    return try {
        val autoStartIntent = Intent().apply {
            action = intentAction
        }

        if (!isActivityFound(autoStartIntent)) {
            return false
        }

        startActivity(autoStartIntent)
        true
    } catch (e: ActivityNotFoundException) {
        logWTF { e.stringify() }
        false
    }
}

private fun Activity.openAutoStartSettings(
    packageName: String,
    activityClass: String,
    fallbackActivityClass: String?,
): Boolean {
    return try {
        val autoStartIntent = Intent()
        autoStartIntent.component = ComponentName(packageName, activityClass)

        if (!isActivityFound(autoStartIntent)) {
            return openAutoStartFallback(packageName, activityClass, fallbackActivityClass)
        }

        startActivity(autoStartIntent)
        true
    } catch (e: ActivityNotFoundException) {
        logWTF { e.stringify() }
        openAutoStartFallback(packageName, activityClass, fallbackActivityClass)
    } catch (e: SecurityException) {
        logWTF { e.stringify() }
        openAutoStartFallback(packageName, activityClass, fallbackActivityClass)
    }
}

private fun Activity.openAutoStartFallback(
    packageName: String,
    activityClass: String,
    fallbackActivityClass: String?,
): Boolean {
    // The fallback runs only when it names a different class, and it is called with a null
    // fallback, so recursion stops after one extra try; e.g. class A with fallback B tries A, then
    // B, then returns false.
    return if (
        fallbackActivityClass != null &&
        activityClass != fallbackActivityClass
    ) {
        openAutoStartSettings(packageName, fallbackActivityClass, null)
    } else {
        false
    }
}

private fun Activity.openAutoStartSettings(
    autoStartComponent: IAutoStartComponentName,
) {
    val entries = autoStartComponent.entries

    // when(true) evaluates branches in order and stops at the first true one, so for each entry
    // the component route is tried first and the action route only if that failed. A success
    // returns at once; otherwise the loop moves on, and after the last entry it returns either
    // way.
    entries.forEachIndexed { index, entry ->
        when (true) {
            openAutoStartSettings(
                entry.packageName,
                entry.activityClass,
                entry.fallbackActivityClass,
            ),
            openAutoStartFromAction(entry.intentAction),
            (index == entries.lastIndex) -> {
                return
            }
            else -> Unit
        }
    }
}

@Throws(IllegalArgumentException::class)
private fun getFileUriForShare(context: Context, authority: String, file: File): Uri {
    return FileProvider.getUriForFile(context, authority, file)
}

private fun Activity.openCustomTabWithUrl(url: String) {
    val typedValue = TypedValue()
    // Resolves colorPrimary from the activity theme, following references, so typedValue.data
    // holds the colour used for the Custom Tab toolbar.
    theme.resolveAttribute(R.attr.colorPrimary, typedValue, true)

    @ColorInt val colorInt: Int = typedValue.data

    val intentBuilder = CustomTabsIntent.Builder()
        .setDefaultColorSchemeParams(
            /* defaultColors = */ CustomTabColorSchemeParams.Builder()
                .setToolbarColor(colorInt or -16777216)
                .build()
        )

    try {
        intentBuilder.build().launchUrl(this, Uri.parse(url))
    } catch (ex: ActivityNotFoundException) {
        ex.printStackTrace()
    }
}

@Suppress("LongMethod", "CyclomaticComplexMethod")
fun Activity.navigate(command: NavigationCommand.ActivityNavigationCommand) {
    when (command) {
        NavigationCommand.AppClose -> finish()
        NavigationCommand.AppHide -> moveTaskToBack(true)
        is NavigationCommand.OpenAutoStart -> openAutoStartSettings(command.autoStartComponent)
        is NavigationCommand.OpenUrl -> {
            try {
                // Implicit view intent: the system picks a handler such as a browser, and a
                // missing handler is only logged.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(command.url)
                startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                logW { command.url }
            }
        }
        is NavigationCommand.OpenUrlInApp -> {
            openCustomTabWithUrl(command.url)
        }
        is NavigationCommand.ShareContent -> {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, command.content)
                type = "text/plain"
            }
            val shareIntent = Intent.createChooser(sendIntent, command.title)
            startActivity(shareIntent)
        }
        is NavigationCommand.ShareFile -> {
            // FileProvider throws IllegalArgumentException when the file is outside the paths
            // configured for that authority; then nothing is shared and the command is logged.
            val uriForShare = try {
                getFileUriForShare(this, command.data.authority, command.data.file)
            } catch (e: IllegalArgumentException) {
                logW { command.toString() }
                return
            }
            logI { uriForShare.toString() }

            val intent = Intent(Intent.ACTION_SEND).apply {
                setDataAndType(uriForShare, command.data.mimeType)
                putExtra(Intent.EXTRA_STREAM, uriForShare)

                @Suppress("FoldInitializerAndIfToElvis")
                command.data.message?.let {
                    putExtra(Intent.EXTRA_TEXT, it)
                }

                // Lets the receiving app read the content URI, which it could not open otherwise.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            val chooserTitle = command.data.title.orEmpty()
            val shareIntent = Intent.createChooser(intent, chooserTitle)

            startActivity(shareIntent)
        }
        is NavigationCommand.OpenDeviceSettings -> {
            // Builds a package URI for this app so the settings screen opens on it; NEW_TASK
            // starts that screen in its own task.
            val intent = Intent(command.action.intentAction)
                .setData(Uri.fromParts("package", packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                logW { command.action.intentAction }
            }
        }
    }
}
