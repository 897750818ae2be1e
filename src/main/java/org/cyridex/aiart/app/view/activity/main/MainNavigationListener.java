/*
 * Routes navigation destination changes to one of two static handlers on MainActivity, picked by
 * id: 0 goes to onNavDestinationChanged$lambda$3$lambda$2, and any other id goes to
 * onBottomTabDestinationChanged$lambda$7$lambda$6.
 */
package org.cyridex.aiart.app.view.activity.main;

import android.os.Bundle;

import navigation.DestinationChangedListener;
import navigation.FragmentNavigatorHost;
import navigation.NavigationDestination;

public final class MainNavigationListener implements DestinationChangedListener {

    public final int id;

    public final MainActivity activity;

    public MainNavigationListener(MainActivity mainActivity, int i) {
        this.id = i;
        this.activity = mainActivity;
    }

    @Override // navigation.DestinationChangedListener
    public final void onDestinationChanged(FragmentNavigatorHost fragmentNavigatorHost, NavigationDestination navigationDestination, Bundle bundle) {
        // Host, destination and arguments pass through unchanged along with the stored activity;
        // unknown ids fall into the bottom-tab branch rather than being rejected.
        switch (this.id) {
            case 0:
                MainActivity.onNavDestinationChanged$lambda$3$lambda$2(this.activity, fragmentNavigatorHost, navigationDestination, bundle);
                break;
            default:
                MainActivity.onBottomTabDestinationChanged$lambda$7$lambda$6(this.activity, fragmentNavigatorHost, navigationDestination, bundle);
                break;
        }
    }
}
