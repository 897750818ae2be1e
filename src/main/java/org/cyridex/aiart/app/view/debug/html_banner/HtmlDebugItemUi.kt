/*
 * Models the rows of the debug banner list, each tagged with its type: headers, selectable banner
 * entries with a URL and ratio, and precache entries with their cached state.
 */
package org.cyridex.aiart.app.view.debug.html_banner

sealed class HtmlDebugItemUi {
 abstract val type: HtmlDebugItemType

 data class Header(
  val text: String,
  override val type: HtmlDebugItemType,
 ) : HtmlDebugItemUi()

 data class Item(
  val url: String,
  val ratio: Double,
  override val type: HtmlDebugItemType,
  val selected: Boolean,
 ) : HtmlDebugItemUi()

 data class PrecacheItem(
  val url: String,
  override val type: HtmlDebugItemType,
  val isPrecached: Boolean,
 ) : HtmlDebugItemUi()
}
