/*
 * Builds a multi-line startup banner that mixes fixed build settings with device details from
 * Build and with whether the app's database file exists on disk.
 */
package org.cyridex.aiart.app.view.util

import android.content.Context
import android.os.Build
import java.io.File

object Logic {
    @JvmStatic
    fun getBuildInfo(context: Context): String = buildString {
        appendLine("->\n============================== Application is started ==============================")
        appendLine("|| Application id: ai.generated.art.maker.image.picture.photo.generator.painting")
        appendLine("|| GENERATION_ART_BASE_URL: https://images-one.example/")
        appendLine("|| GENERATION_AVATARS_BASE_URL: https://images-two.example/")
        appendLine("|| Version name: 1.6.3")
        appendLine("|| Version code: 35")
        appendLine("|| Database version: 4")
        // This is the only line that checks app storage; the others are fixed text or Build
        // fields.
        appendLine("|| Database exist: ${hasDatabaseFile(context)}")
        appendLine("|| Build type: Release")
        appendLine("|| Flavor: prod")
        appendLine("|| Model: ${Build.MODEL}")
        appendLine("|| Device: ${Build.DEVICE}")
        appendLine("|| Board: ${Build.BOARD}")
        appendLine("|| Display: ${Build.DISPLAY}")
        appendLine("|| Fingerprint: ${Build.FINGERPRINT}")
        appendLine("|| id: ${Build.ID}")
        appendLine("|| Product: ${Build.PRODUCT}")
        appendLine("|| Tags: ${Build.TAGS}")
        appendLine("============================== ====================== ==============================")
    }

    @JvmStatic
    private fun hasDatabaseFile(context: Context): Boolean {
        // Looks for a folder named databases beside filesDir, inside the app's data directory. The
        // result is null if filesDir has no parent, if nothing matches, or if the listing fails.
        val databasesDir: File? = context.filesDir.parentFile?.listFiles()?.find { it.name == "databases" }
        // A missing folder or an unreadable listing falls back to -1, so the answer is false. Only
        // an exact file-name match counts as present.
        val databaseExists = databasesDir?.list()?.indexOf("AiArtDatabase") ?: -1

        return databaseExists != -1
    }
}
