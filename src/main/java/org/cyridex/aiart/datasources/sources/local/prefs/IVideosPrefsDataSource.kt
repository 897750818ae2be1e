/*
 * Suspending reads and writes of several video counters and flags, with Flow forms for the video
 * count and the fail-notification flag.
 */
package org.cyridex.aiart.datasources.sources.local.prefs

import kotlinx.coroutines.flow.Flow

/**
 * Counters of videos and video generations, and whether the user is to hear of a failed video.
 */
interface IVideosPrefsDataSource {
    suspend fun addVideoCount(count: Int)
    suspend fun addVideoGeneration()
    suspend fun clearCountVideoGenerations()
    suspend fun getCountVideoGenerations(): Int
    suspend fun getCountVideos(): Int
    /**
     * Null while no first-generation date is stored.
     */
    suspend fun getFirstVideoGenerationDate(): Long?
    suspend fun getNotifyUserAboutFailVideo(): Boolean
    suspend fun getVideoCount(): Int
    /**
     * Lets a screen observe the flag as it changes instead of reading it once.
     */
    fun isNeedNotifyUserAboutFailVideoFlow(): Flow<Boolean>
    suspend fun removeAllVideoCount()
    suspend fun removeOneVideoCount()
    suspend fun removeVideoGeneration()
    suspend fun saveFirstVideoGenerationDate(mills: Long?)
    suspend fun setCountVideos(count: Int)
    suspend fun setNotifyUserAboutFailVideo(value: Boolean)
    fun videoCountFlow(): Flow<Int>
}
