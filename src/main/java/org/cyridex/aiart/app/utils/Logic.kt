/*
 * Builds a multi-line start-up report for logs, framed by banner lines. It lists BuildConfig
 * values, the database version, whether the database file exists, and device Build fields. The
 * existence check looks for a "databases" folder beside filesDir and for an entry named after the
 * database inside it.
 */
package org.cyridex.aiart.app.utils

import android.content.Context
import android.os.Build
import java.io.File
import org.cyridex.aiart.interactors.interactors.IDatabaseInfoInteractor

object Logic {

    @JvmStatic
    fun getBuildInfo(context: Context, databaseInfoInteractor: IDatabaseInfoInteractor): String {
        return buildString {
            append("->")
            append("\n============================== ")
            append("Application is started")
            append(" ==============================")
            // The leading newline ends the banner built by plain appends, so each appendLine after
            // it puts one field on its own line.
            appendLine("\n|| Application id: ${BuildConfig.APPLICATION_ID}")
            appendLine("|| GENERATION_ART_BASE_URL: ${BuildConfig.GENERATION_ART_BASE_URL}")
            appendLine("|| GENERATION_AVATARS_BASE_URL: ${BuildConfig.GENERATION_AVATARS_BASE_URL}")
            appendLine("|| GENERATION_NEW_ART_BASE_URL: ${BuildConfig.GENERATION_NEW_ART_BASE_URL}")
            appendLine("|| Version name: ${BuildConfig.VERSION_NAME}")
            appendLine("|| Version code: ${BuildConfig.VERSION_CODE}")
            appendLine("|| Database version: ${databaseInfoInteractor.version}")
            appendLine("|| Database exist: ${hasDatabaseFile(context, databaseInfoInteractor.name)}")
            // Capitalises only the first character, so "release" becomes "Release".
            appendLine("|| Build type: ${BuildConfig.BUILD_TYPE.replaceFirstChar(Char::uppercase)}")
            appendLine("|| Flavor: ${BuildConfig.FLAVOR}")
            appendLine("|| Model: ${Build.MODEL}")
            appendLine("|| Device: ${Build.DEVICE}")
            appendLine("|| Board: ${Build.BOARD}")
            appendLine("|| Display: ${Build.DISPLAY}")
            appendLine("|| Fingerprint: ${Build.FINGERPRINT}")
            appendLine("|| id: ${Build.ID}")
            appendLine("|| Product: ${Build.PRODUCT}")
            appendLine("|| Tags: ${Build.TAGS}")
            append("============================== ")
            append("====================== ")
            append("==============================")
            appendLine()
        }
    }

    @JvmStatic
    private fun hasDatabaseFile(context: Context, name: String): Boolean {
        // Lists the parent of filesDir and picks the entry named "databases"; a null parent, a
        // failed listing or no match all give null.
        val databaseDir: File? = context.filesDir.parentFile?.listFiles()
            ?.firstOrNull { it.name == "databases" }
        val files = databaseDir?.list()
        // Any null along the way maps to -1, so a missing folder reads as false.
        return (files?.indexOf(name) ?: -1) != -1
    }

}
