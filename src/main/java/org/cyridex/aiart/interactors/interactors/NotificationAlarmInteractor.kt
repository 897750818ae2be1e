/*
 * Schedules app notification alarms and keeps a stored NotificationAlarmTask record for each one
 * under a fixed id. Each scheduler builds a PendingIntent from that id and a NotificationType,
 * registers it with the reminders alarm manager, and saves a matching task, which restoreAlarms
 * later reads to register the active alarms again. A premium-status collector started at
 * construction turns the daily free generation alarms on or off. The analytics pair reads
 * completed tasks not yet reported and writes them back flagged as sent. Most public methods
 * launch on the io scope and return at once, so callers cannot wait for the work to finish.
 */
package org.cyridex.aiart.interactors.interactors

import android.app.PendingIntent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import extensions.isPastDeadline
import extensions.startOfDay
import org.cyridex.aiart.interactors.managers.IRemindersAlarmManager
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.interactors.providers.IReceiversInteractorsProvider
import org.cyridex.aiart.interactors.providers.IScopesInteractorsProvider
import org.cyridex.aiart.models.avatar.AvatarPackEstimatedTime
import org.cyridex.aiart.models.notification.NotificationAlarmTask
import org.cyridex.aiart.models.notification.NotificationType
import org.cyridex.aiart.repositories.api.IDateRepository
import org.cyridex.aiart.repositories.api.INotificationAlarmTaskRepository
import org.cyridex.aiart.repositories.api.IPremiumRepository
import org.cyridex.aiart.repositories.api.IRemoteConfigRepository

/**
 * Combines alarm registration with task persistence, so every set or cancel here touches both the
 * alarm manager and the task repository for the same id.
 */
class NotificationAlarmInteractor(
    private val dispatchersProvider: IDispatchersInteractorsProvider,
    private val scopesProvider: IScopesInteractorsProvider,
    private val remindersAlarmManager: IRemindersAlarmManager,
    private val receiversProviders: IReceiversInteractorsProvider,
    private val notificationAlarmTaskRepository: INotificationAlarmTaskRepository,
    private val premiumRepository: IPremiumRepository,
    private val remoteConfigRepository: IRemoteConfigRepository,
    private val dateRepository: IDateRepository,
) : INotificationAlarmInteractor {

    init {
        // The collector runs for as long as the io scope does, and each premium emission reapplies
        // the daily alarms. Repeated false emissions do not stack alarms, because
        // setDailyFreeGenerationAlarms cancels both alarms before setting them again.
        with(scopesProvider.io) {
            launch {
                premiumRepository.isPremiumFlow.collect {
                    if (it) {
                        cancelDailyFreeGenerationAlarms()
                    } else {
                        setDailyFreeGenerationAlarms()
                    }
                }
            }
        }
    }

    override fun cancelDailyFreeGenerationAlarms() {
        // Cancels both daily alarms and deletes their stored tasks (ids 1 and 2), so restoreAlarms
        // will not bring them back.
        scopesProvider.io.launch {
            cancelRegularDailyFreeGeneration()
            cancelDailyFreeGenerationAdded()
        }
    }

    override suspend fun getCompletedTasksForAnalytics(
        interval: Long,
    ): List<NotificationAlarmTask> = withContext(dispatchersProvider.io) {
        // UNKNOWN tasks are purged before the read, so they never reach analytics.
        deleteTasksWithUnknownType()

        val nowTimestamp = getNowTimestamp()
        val completedTasks = notificationAlarmTaskRepository.getCompletedTasks(nowTimestamp)
        // Keeps tasks that started by now, have not been reported, and ended no more than interval
        // ago. For example, with interval 3600000, a task whose endTime is now minus 1000 is kept,
        // and one whose endTime is now minus 4000000 is dropped.
        completedTasks.filter { task ->
            nowTimestamp <= task.endTime + interval &&
                    task.startTime <= nowTimestamp &&
                    !task.isSentToAnalytics
        }
    }

    override suspend fun markTasksAsSentToAnalytics(tasks: List<NotificationAlarmTask>) {
        withContext(dispatchersProvider.io) {
            // Copies are written back through insertTasks with the flag set; the passed list
            // itself is left unchanged.
            val updatedTaskList = tasks.map { it.copy(isSentToAnalytics = true) }
            notificationAlarmTaskRepository.insertTasks(updatedTaskList)
        }
    }

    override fun notifyImmediatelyWhenAvatarsCompleted() {
        scopesProvider.io.launch {
            val avatarsCompletedIntent = getAvatarsCompletedIntent()
            // Cancels any pending avatars-completed alarm first, whether or not a task for it is
            // stored.
            remindersAlarmManager.cancelAlarm(avatarsCompletedIntent)

            val allTasks = notificationAlarmTaskRepository.getAllTasks()
            val filteredTasks = allTasks.filter { it.notificationId == AVATARS_COMPLETED_ALARM_ID }
            // Only a stored id 3 task means a completion alarm was pending. Without one, the
            // method stops after the cancel and schedules nothing.
            if (filteredTasks.isNotEmpty()) {
                filteredTasks.forEach { deleteTask ->
                    notificationAlarmTaskRepository.deleteTask(deleteTask.notificationId)
                }
            } else {
                return@launch
            }

            // A remaining time of zero makes setAvatarsCompleted fire at the current timestamp and
            // store a new id 3 task in place of the deleted ones.
            val pausedAvatarPackRemainingTime = AvatarPackEstimatedTime(0)
            setAvatarsCompleted(pausedAvatarPackRemainingTime)
        }
    }

    override fun restoreAlarms() {
        scopesProvider.io.launch {
            // UNKNOWN tasks are removed first, so they are never registered again.
            deleteTasksWithUnknownType()

            val nowTimestamp = getNowTimestamp()
            notificationAlarmTaskRepository.getActiveTasks(nowTimestamp).forEach { task ->
                val activeAlarmsIntent = receiversProviders.getPendingIntentNotificationAlarmReceiver(
                    id = task.notificationId,
                    type = task.notificationType,
                )
                // A non-zero windowLength wins over interval, and a one-shot alarm is used only
                // when both are zero. For example, the more-avatar-pack task (window 900000) gets
                // a window alarm, and the regular daily task (interval 604800000) gets a repeating
                // alarm. The stored startTime is passed unchanged.
                if (task.windowLength != 0L) {
                    remindersAlarmManager.setWindowAlarm(
                        pendingIntent = activeAlarmsIntent,
                        startAt = task.startTime,
                        lengthMillis = task.windowLength,
                    )
                } else if (task.interval != 0L) {
                    remindersAlarmManager.setRepeatingAlarm(
                        pendingIntent = activeAlarmsIntent,
                        startAt = task.startTime,
                        intervalMillis = task.interval,
                    )
                } else {
                    remindersAlarmManager.setAlarm(
                        pendingIntent = activeAlarmsIntent,
                        startAt = task.startTime,
                    )
                }
            }
        }
    }

    override fun setAvatarsCompleted(remainingTime: AvatarPackEstimatedTime) {
        scopesProvider.io.launch {
            val avatarsCompletedIntent = getAvatarsCompletedIntent()
            val nowTimestamp = getNowTimestamp()
            // remainingTime.value is taken as seconds. For example, 90 gives an offset of 90000
            // ms, so the alarm is set for now + 90000.
            val offsetInMillis = remainingTime.value.times(1000L)
            val avatarsCompletedStartAt = nowTimestamp + offsetInMillis
            remindersAlarmManager.setAlarm(
                pendingIntent = avatarsCompletedIntent,
                startAt = avatarsCompletedStartAt,
            )

            // startTime and endTime are equal because this is a single-moment alarm with no
            // delivery window.
            val avatarsCompletedTask = NotificationAlarmTask(
                notificationId = AVATARS_COMPLETED_ALARM_ID,
                createTime = nowTimestamp,
                startTime = avatarsCompletedStartAt,
                endTime = avatarsCompletedStartAt,
                notificationType = NotificationType.AVATARS_COMPLETED,
            )
            notificationAlarmTaskRepository.insertTask(avatarsCompletedTask)
        }
    }

    override fun setDailyFreeGenerationAlarms() {
        scopesProvider.io.launch {
            // Both alarms are cancelled before the limit check, so a limit of zero or less leaves
            // no daily alarm scheduled.
            cancelRegularDailyFreeGeneration()
            cancelDailyFreeGenerationAdded()

            if (remoteConfigRepository.freeGenerationLimit <= 0) {
                return@launch
            }

            setRegularDailyFreeGeneration()
            setDailyFreeGenerationAdded()
        }
    }

    override fun setMoreAvatarPack() {
        scopesProvider.io.launch {
            val moreAvatarsIntent = getMoreAvatarsIntent()
            val nowTimestamp = getNowTimestamp()

            // Calendar.set moves the calendar to Saturday of the current week, keeping the current
            // time of day.
            val calendar = Calendar.getInstance().apply {
                set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
            }

            // The only difference between the branches is the seven-day shift, which applies when
            // isPastDeadline reports that this week's Saturday has passed.
            val calculatedStartTimestamp = if (calendar.isPastDeadline()) {
                calendar.add(Calendar.DATE, 7)
                calendar.startOfDay().timeInMillis
            } else {
                calendar.startOfDay().timeInMillis
            }

            val oneSecondTick = 1000
            val oneHourTicks = 3600
            val eighteenHoursInSeconds = 18 * oneHourTicks
            val eighteenHoursInMillis = eighteenHoursInSeconds * oneSecondTick
            // 18 × 3600 × 1000 = 64,800,000 ms, which is 18 hours after the startOfDay timestamp.
            // This still fits in Int before it is added to the Long.
            val triggerTimestamp = calculatedStartTimestamp + eighteenHoursInMillis

            // 15 × 60 × 1000 = 900,000 ms delivery window. It is also stored as windowLength, so
            // restoreAlarms registers a window alarm for this task.
            val deliveryWindowInMillis = 15 * 60 * oneSecondTick
            remindersAlarmManager.setWindowAlarm(
                pendingIntent = moreAvatarsIntent,
                startAt = triggerTimestamp,
                lengthMillis = deliveryWindowInMillis.toLong(),
            )

            val moreAvatarPackTask = NotificationAlarmTask(
                notificationId = MORE_AVATAR_PACK_ALARM_ID,
                createTime = nowTimestamp,
                startTime = triggerTimestamp,
                endTime = triggerTimestamp + deliveryWindowInMillis.toLong(),
                notificationType = NotificationType.MORE_AVATAR_PACK,
                windowLength = deliveryWindowInMillis.toLong()
            )
            notificationAlarmTaskRepository.insertTask(moreAvatarPackTask)
        }
    }

    private suspend fun cancelDailyFreeGenerationAdded() {
        // Each cancel helper cancels the alarm first and then deletes the task with the same id,
        // so the two stay paired.
        val dailyFreeGenerationAddedIntent = getAddedDailyFreeGenerationIntent()
        remindersAlarmManager.cancelAlarm(dailyFreeGenerationAddedIntent)
        notificationAlarmTaskRepository.deleteTask(DAILY_FREE_GENERATION_ADDED_ALARM_ID)
    }

    private suspend fun cancelRegularDailyFreeGeneration() {
        val regularDailyFreeGenerationIntent = getRegularDailyFreeGenerationIntent()
        remindersAlarmManager.cancelAlarm(regularDailyFreeGenerationIntent)
        notificationAlarmTaskRepository.deleteTask(DAILY_FREE_GENERATION_REGULAR_ALARM_ID)
    }

    private suspend fun deleteTasksWithUnknownType() {
        // Reads every stored task and deletes, one id at a time, those whose type is UNKNOWN.
        notificationAlarmTaskRepository.getAllTasks().filter {
            it.notificationType == NotificationType.UNKNOWN
        }.forEach { deleteTask ->
            notificationAlarmTaskRepository.deleteTask(deleteTask.notificationId)
        }
    }

    /**
     * Setting and cancelling both build this intent from the same id and type, so a cancel targets
     * the intent that was set.
     */
    private fun getAddedDailyFreeGenerationIntent(): PendingIntent = receiversProviders.getPendingIntentNotificationAlarmReceiver(
        id = DAILY_FREE_GENERATION_ADDED_ALARM_ID,
        type = NotificationType.DAILY_FREE_GENERATION_ADDED,
    )

    private fun getAvatarsCompletedIntent(): PendingIntent = receiversProviders.getPendingIntentNotificationAlarmReceiver(
        id = AVATARS_COMPLETED_ALARM_ID,
        type = NotificationType.AVATARS_COMPLETED,
    )

    private fun getMoreAvatarsIntent(): PendingIntent = receiversProviders.getPendingIntentNotificationAlarmReceiver(
        id = MORE_AVATAR_PACK_ALARM_ID,
        type = NotificationType.MORE_AVATAR_PACK,
    )

    /**
     * The current time comes from dateRepository, not directly from the system clock.
     */
    private suspend fun getNowTimestamp(): Long = dateRepository.getCurrentDateAndTime().timeInMillis

    private fun getRegularDailyFreeGenerationIntent(): PendingIntent = receiversProviders.getPendingIntentNotificationAlarmReceiver(
        id = DAILY_FREE_GENERATION_REGULAR_ALARM_ID,
        type = NotificationType.DAILY_FREE_GENERATION_REGULAR,
    )

    private suspend fun setDailyFreeGenerationAdded() {
        val oneDayInMillis = 24 * 60 * 60 * 1000L

        val oneSecond = 1000L
        val oneMinute = 60 * oneSecond
        val fifteenMinutes = 15 * oneMinute
        val windowMillis = fifteenMinutes

        val dailyFreeGenerationAddedIntent = getAddedDailyFreeGenerationIntent()
        val nowTimestamp = getNowTimestamp()
        // With a one-day interval, calculateStartTime gives 08:00 on the next day after the day
        // start.
        val dailyFreeGenerationStartAt = calculateStartTime(nowTimestamp, oneDayInMillis)
        remindersAlarmManager.setWindowAlarm(
            pendingIntent = dailyFreeGenerationAddedIntent,
            startAt = dailyFreeGenerationStartAt,
            lengthMillis = windowMillis,
        )

        // The window is stored both as windowLength and as endTime − startTime (900000), so
        // restoreAlarms picks a window alarm.
        val regularDailyFreeGenerationTask = NotificationAlarmTask(
            notificationId = DAILY_FREE_GENERATION_ADDED_ALARM_ID,
            createTime = nowTimestamp,
            startTime = dailyFreeGenerationStartAt,
            endTime = dailyFreeGenerationStartAt + windowMillis,
            notificationType = NotificationType.DAILY_FREE_GENERATION_ADDED,
            windowLength = windowMillis
        )
        notificationAlarmTaskRepository.insertTask(regularDailyFreeGenerationTask)
    }

    private suspend fun setRegularDailyFreeGeneration() {
        val sevenDaysInMillis = 7 * 24 * 60 * 60 * 1000L

        val regularDailyFreeGenerationIntent = getRegularDailyFreeGenerationIntent()
        val nowTimestamp = getNowTimestamp()
        // Start is seven days after today's day start, plus eight hours. The alarm then repeats
        // every 604,800,000 ms.
        val dailyFreeGenerationStartAt = calculateStartTime(nowTimestamp, sevenDaysInMillis)
        remindersAlarmManager.setRepeatingAlarm(
            pendingIntent = regularDailyFreeGenerationIntent,
            startAt = dailyFreeGenerationStartAt,
            intervalMillis = sevenDaysInMillis,
        )

        val regularDailyFreeGenerationTask = NotificationAlarmTask(
            notificationId = DAILY_FREE_GENERATION_REGULAR_ALARM_ID,
            createTime = nowTimestamp,
            startTime = dailyFreeGenerationStartAt,
            endTime = Long.MAX_VALUE,
            notificationType = NotificationType.DAILY_FREE_GENERATION_REGULAR,
            interval = sevenDaysInMillis
        )
        notificationAlarmTaskRepository.insertTask(regularDailyFreeGenerationTask)
    }

    // Start of the current day moved forward by the given interval, plus eight hours
    private suspend fun calculateStartTime(
        nowTimestamp: Long,
        addMillis: Long,
    ): Long {
        val now = dateRepository.getCurrentDateAndTime()
        // The day start comes from a fresh dateRepository read, while the elapsed time is measured
        // from the passed nowTimestamp.
        val timeSinceMidnight = nowTimestamp - now.startOfDay().timeInMillis

        // For example, at 14:00 with addMillis of one day: timeSinceMidnight is 14 h, so remaining
        // is 10 h. The result is now + 10 h + 8 h, which is 08:00 the next day.
        val remainingMillisToNextInterval = addMillis - timeSinceMidnight

        val eightHoursInMillis = 8 * 60 * 60 * 1000L
        return nowTimestamp + remainingMillisToNextInterval + eightHoursInMillis
    }

    /**
     * Each id serves as both the PendingIntent id and the task notificationId, and deleteTask
     * removes by it. The ids must therefore stay distinct, or one alarm's cancel or delete would
     * hit another.
     */
    companion object {
        const val DAILY_FREE_GENERATION_REGULAR_ALARM_ID: Int = 1
        const val DAILY_FREE_GENERATION_ADDED_ALARM_ID: Int = 2
        const val AVATARS_COMPLETED_ALARM_ID: Int = 3
        const val MORE_AVATAR_PACK_ALARM_ID: Int = 4
    }
}
