/*
 * Callers must check the returned activity for null before using it.
 */
package api

import android.app.Activity

/**
 * Hands the ads code the activity on screen (the app's ActivityProvider is bound to it in
 * providersModule); null when no activity is set.
 */
interface ApiClient {
    fun provideActivity(): Activity?
}
