/*
 * Tests whether a tracked screen name's type is MAIN, as a suspend function object usable wherever
 * such a predicate is expected.
 */
package org.cyridex.aiart.app.view.activity.main

import org.cyridex.aiart.interactors.navigation.IScreenNavigationTracker
import org.cyridex.aiart.interactors.navigation.ScreenType

class MainScreenDefaultInstalledPredicate : suspend (IScreenNavigationTracker.IScreenName) -> Boolean {

    override suspend fun invoke(name: IScreenNavigationTracker.IScreenName): Boolean {
        return name.type == ScreenType.MAIN
    }
}
