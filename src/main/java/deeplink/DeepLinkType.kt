/*
 * Lists the screens a deep link can open, one constant per screen.
 */
package deeplink

/**
 * The screen an app deep link opens, picked by MainActivityViewModel from the link's first path
 * segment; UNKNOWN links are dropped.
 */
enum class DeepLinkType {
    MAIN,
    CHAT_GENERATION,
    AVATARS,
    AI_BABY,
    SELFIE,
    UNKNOWN,
}
