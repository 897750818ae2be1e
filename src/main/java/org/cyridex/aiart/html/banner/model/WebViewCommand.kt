/*
 * Declares the read-only url property that each web view command type must expose.
 */
package org.cyridex.aiart.html.banner.model

interface WebViewCommand {
    val url: String
}
