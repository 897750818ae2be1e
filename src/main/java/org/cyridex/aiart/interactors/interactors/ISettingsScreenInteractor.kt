/*
 * Backs the settings screen: it loads generation parameters, language, notification and region
 * flags in one snapshot, reports the stored art size as text, saves each setting, clears messages
 * and opens consent policy settings.
 */
package org.cyridex.aiart.interactors.interactors

import org.cyridex.aiart.models.Lang
import org.cyridex.aiart.models.SelectedLang
import org.cyridex.aiart.models.generation.CfgScale
import org.cyridex.aiart.models.generation.Steps

interface ISettingsScreenInteractor {

	suspend fun getData(): SettingsData

	/**
	 * Returns text ready to show rather than a number.
	 */
	suspend fun getGenerationArtsFilesSize(): String

	suspend fun setCfgScale(value: CfgScale)

	suspend fun setSteps(value: Steps)

	fun showCmpPolicySettings()

	suspend fun updateSelectedLang(lang: SelectedLang)

	fun removeAllMessages()

	data class SettingsData(
		val cfgScale: CfgScale,
		val steps: Steps,
		val selectedLang: Lang,
		val isNotificationAvailable: Boolean,
		val isUserInGdprGeography: Boolean,
	)
}
