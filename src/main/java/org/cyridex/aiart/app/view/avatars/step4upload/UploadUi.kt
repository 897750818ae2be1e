package org.cyridex.aiart.app.view.avatars.step4upload

/**
 * The upload progress text, for example "3 of 10"; blank until the first progress arrives.
 */
data class UploadUi(val uploadingProgress: String = "")
