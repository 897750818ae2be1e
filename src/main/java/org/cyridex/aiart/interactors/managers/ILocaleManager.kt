/*
 * Contract for switching the app's locale to a given Lang value.
 */
package org.cyridex.aiart.interactors.managers

import org.cyridex.aiart.models.Lang

interface ILocaleManager {
    fun updateLocale(lang: Lang)
}
