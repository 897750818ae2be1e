/*
 * Contract for components that run setup when given the Application.
 */
package org.cyridex.aiart.app.utils

import android.app.Application

interface IAppInitializer {

    fun onCreate(application: Application)
}
