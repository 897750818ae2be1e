package org.cyridex.aiart.html.banner.model

/**
 * A sealed marker type without members, so every implementer must live in this package and module.
 */
public sealed interface WebViewInjectData
