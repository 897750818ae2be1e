/*
 * Calls the alarm interactor's restoreAlarms when the device reports boot completed, and ignores
 * broadcasts with any other action.
 */
package org.cyridex.aiart.app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.cyridex.aiart.interactors.interactors.INotificationAlarmInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppBootReceiver : BroadcastReceiver(),
    KoinComponent {

    /**
     * Koin resolves this on first access, so only a boot broadcast triggers the lookup.
     */
    private val notificationAlarmInteractor: INotificationAlarmInteractor by inject()

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            notificationAlarmInteractor.restoreAlarms()
        }
    }
}
