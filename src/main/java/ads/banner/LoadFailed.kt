/*
 * Banner event for a failed load, holding an error that may be null.
 */
package ads.banner

data class LoadFailed(val exception: java.lang.Exception?) : BannerEvent
