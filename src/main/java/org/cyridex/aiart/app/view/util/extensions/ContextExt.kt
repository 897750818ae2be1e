/*
 * Reports whether the current resource configuration has the night UI mode set.
 */
package org.cyridex.aiart.app.view.util.extensions

import android.content.Context
import android.content.res.Configuration

val Context.isNightMode: Boolean
    get() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
