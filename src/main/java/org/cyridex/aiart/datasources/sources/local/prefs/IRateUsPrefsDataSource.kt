/*
 * Contract for four independent rate-us shown flags, each tied to a named trigger: share, save,
 * back to generation and second session. Every setter takes a Boolean, so each flag can be raised
 * or cleared.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

interface IRateUsPrefsDataSource {

    suspend fun isRateUsForShareShowed(): Boolean
    suspend fun setRateUsForShareShowed(showed: Boolean)

    suspend fun isRateUsForSaveShowed(): Boolean
    suspend fun setRateUsForSaveShowed(showed: Boolean)

    suspend fun isRateUsForBackToGenerationShowed(): Boolean
    suspend fun setRateUsForBackToGenerationShowed(showed: Boolean)

    suspend fun isRateUsForSecondSessionShowed(): Boolean
    suspend fun setRateUsForSecondSessionShowed(showed: Boolean)
}
