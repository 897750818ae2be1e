/*
 * Lists the HTML banner kinds shown on the debug screen, each with a display title, in trial and
 * non-trial variants plus a precache entry.
 */
package org.cyridex.aiart.app.view.debug.html_banner

enum class HtmlDebugItemType(val title: String) {
    ONBOARDING("Onboarding"),
    PRO("Pro"),
    LIMITS("Limits"),
    GEN_STYLE("GenStyle"),
    LOGO_GENERATOR("LogoGenerator"),

    /**
     * Non-trial entries mirror those above, except that AVATARS_BANNER_NON_TRIAL has no trial
     * counterpart.
     */
    ONBOARDING_NON_TRIAL("OnboardingNonTrial"),
    PRO_NON_TRIAL("ProNonTrial"),
    LIMITS_NON_TRIAL("LimitsNonTrial"),
    AVATARS_BANNER_NON_TRIAL("AvatarsBannerNonTrial"),

    GEN_STYLE_NON_TRIAL("GenStyleNonTrial"),
    LOGO_GENERATOR_NON_TRIAL("LogoGeneratorNonTrial"),

    PRECACHE("Precache"),
}
