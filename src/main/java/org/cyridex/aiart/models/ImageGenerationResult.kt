/*
 * Marker interface that requires every generation result to be Parcelable.
 */
package org.cyridex.aiart.models

import android.os.Parcelable

interface ImageGenerationResult : Parcelable
