/*
 * Creates an HtmlBannerWebViewFragment as a child of a host Fragment and returns it through a
 * read-only property delegate. A lifecycle observer adds the banner at ON_CREATE unless a fragment
 * with the tag already exists. The delegate flushes pending transactions, looks the banner up by
 * tag, and adds a new one only if none is found. The add and the lookup therefore depend on the
 * same tag string.
 */
package org.cyridex.aiart.html.banner.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.properties.ReadOnlyProperty
import org.cyridex.aiart.html.banner.di.HtmlBannerComponent
import org.cyridex.aiart.html.banner.ui.HtmlBannerWebViewFragment

/**
 * Builds the component from the caller's lambda and commits the add asynchronously, so the
 * returned fragment is not yet attached when this returns.
 */
private fun Fragment.addHtmlBannerFragment(
    containerId: Int,
    componentBuilder: HtmlBannerComponent.Builder.() -> Unit
): HtmlBannerWebViewFragment {
    val component = HtmlBannerComponent.Builder().apply(componentBuilder)
    val htmlBannerFragment = HtmlBannerWebViewFragment.newInstance(component)

    childFragmentManager.beginTransaction()
            .add(containerId, htmlBannerFragment, "HtmlBannerWebViewFragment")
            .commit()

    return htmlBannerFragment
}

// Adds the banner fragment when the host is created; the delegate finds it by tag or adds it.
public fun Fragment.childHtmlBannerFragment(
    containerId: Int,
    componentBuilder: HtmlBannerComponent.Builder.() -> Unit = {}
): ReadOnlyProperty<Fragment, HtmlBannerWebViewFragment> {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            // The tag check stops a second banner from being added when the child manager already
            // restored one after recreation.
            if (event == Lifecycle.Event.ON_CREATE && getHtmlBannerFragmentByTag() == null) {
                addHtmlBannerFragment(containerId, componentBuilder)
            }
        }
    })

    // Pending transactions run before the lookup, so a banner added at ON_CREATE is found by tag.
    return ReadOnlyProperty { _, _ ->
        childFragmentManager.executePendingTransactions()
        getHtmlBannerFragmentByTag() ?: addHtmlBannerFragment(containerId, componentBuilder)
    }
}

/**
 * Returns null when no fragment has the tag or when the tagged fragment is of another type.
 */
private fun Fragment.getHtmlBannerFragmentByTag(): HtmlBannerWebViewFragment? {
    return childFragmentManager.findFragmentByTag("HtmlBannerWebViewFragment") as? HtmlBannerWebViewFragment
}
