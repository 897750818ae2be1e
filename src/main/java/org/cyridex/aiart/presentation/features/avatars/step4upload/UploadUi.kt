package org.cyridex.aiart.presentation.features.avatars.step4upload

import org.cyridex.aiart.presentation.uikit.util.TextUi

/**
 * The upload progress text, for example "3 of 10"; NoText until the first progress arrives.
 */
data class UploadUi(val uploadingProgress: TextUi)
