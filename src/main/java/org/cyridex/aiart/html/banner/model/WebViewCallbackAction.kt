/*
 * A sealed marker type without members, so its implementers must share this module and package.
 */
package org.cyridex.aiart.html.banner.model

public sealed interface WebViewCallbackAction
