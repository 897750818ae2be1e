/*
 * Translates between domain enums and API values. Class name and skin become lowercase strings for
 * the upload request, and API status values map one-to-one onto the domain VideoStatus.
 */
package org.cyridex.aiart.datasources.sources.remote.videos

import org.cyridex.aiart.models.videos.Video
import org.cyridex.aiart.models.videos.VideoStatus
import org.cyridex.aiart.api.response.videos.VideoStatus as apiVideoStatus

/**
 * The when has no else branch, so adding a ClassName constant stops compilation until this
 * function gives it a string.
 */
fun Video.ClassName.toDataApi(): String {
    return when (this) {
        Video.ClassName.WOMAN -> "woman"
        Video.ClassName.MAN -> "man"
    }
}

/**
 * For example, CHOCOLATE is sent as chocolate.
 */
fun Video.Skin.toDataApi(): String {
    return when (this) {
        Video.Skin.YELLOW -> "yellow"
        Video.Skin.WHITE -> "white"
        Video.Skin.CHOCOLATE -> "chocolate"
        Video.Skin.BLACK -> "black"
    }
}

/**
 * Each API status maps to the domain constant with the same name, and any new API value must be
 * added here to compile.
 */
fun apiVideoStatus.toDomain(): VideoStatus {
    return when (this) {
        apiVideoStatus.NOT_FOUND -> VideoStatus.NOT_FOUND
        apiVideoStatus.IN_QUEUE -> VideoStatus.IN_QUEUE
        apiVideoStatus.IN_PROGRESS -> VideoStatus.IN_PROGRESS
        apiVideoStatus.DONE -> VideoStatus.DONE
        apiVideoStatus.FAILED -> VideoStatus.FAILED
    }
}
