// Stand-in for the zhpan viewpager indicator (com.github.zhpanvip:viewpagerindicator), which the
// registry here does not serve. Written from the callers (onboarding screen).
package com.zhpan.indicator.enums

object IndicatorSlideMode {
    const val NORMAL = 0
    const val SCALE = 5
}

object IndicatorStyle {
    const val CIRCLE = 0
    const val ROUND_RECT = 4
}
