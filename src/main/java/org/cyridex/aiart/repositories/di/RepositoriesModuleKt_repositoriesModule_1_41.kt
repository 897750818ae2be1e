/*
 * Supplies INotificationAlarmTaskRepository to Koin, combining a local alarm-task data source with
 * the notifications preferences source, both resolved from the calling scope, into a new
 * NotificationAlarmTaskRepositoryImpl.
 */
package org.cyridex.aiart.repositories.di

import org.cyridex.aiart.datasources.sources.local.notification_alarm_task.INotificationAlarmTaskLocalDataSource
import org.cyridex.aiart.datasources.sources.local.prefs.INotificationsPrefsLocalDataSource
import org.cyridex.aiart.repositories.api.INotificationAlarmTaskRepository
import org.cyridex.aiart.repositories.impl.NotificationAlarmTaskRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoriesModuleKt_repositoriesModule_1_41 : Function2<Scope, ParametersHolder, INotificationAlarmTaskRepository> {
  /**
   * The task source is resolved first, then the preferences source; their positional order has to
   * match the implementation's constructor.
   */
  override fun invoke(scope: Scope, parameters: ParametersHolder): INotificationAlarmTaskRepository = NotificationAlarmTaskRepositoryImpl(
    scope.get<INotificationAlarmTaskLocalDataSource>(null, null),
    scope.get<INotificationsPrefsLocalDataSource>(null, null),
  )
}
