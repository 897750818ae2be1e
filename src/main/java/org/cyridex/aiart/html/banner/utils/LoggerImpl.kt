package org.cyridex.aiart.html.banner.utils

import kotlinx.parcelize.Parcelize

/**
 * Only the enabled flag is parcelled; it defaults to true.
 */
@Parcelize
internal class LoggerImpl(
    private var enabled: Boolean = true,
) : Logger {

    /**
     * The flag is stored but neither logging method reads it, so toggling changes no output.
     */
    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    // No-op: nothing is written out.
    override fun d(tag: String, message: String) {
    }

    // No-op: nothing is written out.
    override fun e(tag: String, throwable: Throwable?, message: String?) {
    }

}
