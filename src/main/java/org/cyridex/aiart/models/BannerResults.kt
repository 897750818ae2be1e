/*
 * Marker interface for parcelable results; AvatarsResult is one implementer.
 */
package org.cyridex.aiart.models

import android.os.Parcelable

interface BannerResults : Parcelable
