/*
 * Converts navigation screen names and interactor tab-open actions into the tab models used by the
 * main screen's UI.
 */
package org.cyridex.aiart.app.view.main

import org.cyridex.aiart.app.data.interactors.IMainTabActionInteractor.OpenTabAction
import org.cyridex.aiart.app.navigation.ScreenName

/**
 * Only three screen names map to a tab; any other throws IllegalStateException through error.
 */
fun ScreenName.toModelUi(): TabUi {
  return when (this) {
    ScreenName.GENERATE -> TabUi.Generate
    ScreenName.INSPIRE -> TabUi.Inspire
    ScreenName.AVATARS -> TabUi.Avatars
    else -> error("not supported")
  }
}

fun OpenTabAction.toModelUi(): OpenTabUi {
  return when (this) {
    OpenTabAction.Generation -> OpenTabUi.GENERATION
    OpenTabAction.Avatars -> OpenTabUi.AVATARS
    OpenTabAction.None -> OpenTabUi.NONE
  }
}
