/*
 * Declares one operation that applies a given Lang to the app.
 */
package org.cyridex.aiart.app.managers

import org.cyridex.aiart.app.data.model.Lang

interface ILocaleManager {
    fun updateLocale(lang: Lang)
}
