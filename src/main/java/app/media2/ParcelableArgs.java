/*
 * Static helpers that read typed Parcelable values out of Bundles and Intents and register
 * back-navigation callbacks. Each getter uses the class-checked getParcelable form, so it returns
 * null when the key is absent or holds a value of another type. The result is returned as Object
 * for the caller to cast. The class-checked getParcelable and the back-dispatcher calls need API
 * level 33 or newer.
 */
package app.media2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import back.BackCallback;

import org.cyridex.aiart.html.banner.di.HtmlBannerComponent;
import org.cyridex.aiart.models.notification.NotificationType;
import org.cyridex.aiart.presentation.common_dialogs.ads.RemoveAdsArgs;
import org.cyridex.aiart.presentation.core.global_args.ContentSelectedArgs;
import org.cyridex.aiart.presentation.core.global_args.DynamicBannerArg;
import org.cyridex.aiart.presentation.core.global_args.HtmlDynamicBannerArg;
import org.cyridex.aiart.presentation.core.global_args.OnboardingArgs;
import org.cyridex.aiart.presentation.features.generation_chat.chat.FaqMessageUi;
import org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.i2t.ImageToTextArgs;
import org.cyridex.aiart.presentation.features.selfie.dialogs.results_will_be_gone.ResultsWillBeGoneArgs;
import org.cyridex.aiart.presentation.navigation.models.IAlertMessageUi;
import org.cyridex.aiart.presentation.navigation.models.IErrorMessageUi;

public abstract class ParcelableArgs {
    public static void registerBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, BackCallback callback) {
        // Priority 1000000 is above the platform default of 0, so this callback is offered the
        // back event before default-priority ones.
        onBackInvokedDispatcher.registerOnBackInvokedCallback(1000000, callback);
    }

    /**
     * Several getters share the key "args" with different classes; only the one matching the
     * stored type returns non-null.
     */
    public static Object getContentSelectedArgs(Bundle bundle) {
        return bundle.getParcelable("args", ContentSelectedArgs.class);
    }

    public static Object getDynamicBannerArg(Bundle bundle) {
        return bundle.getParcelable("args", DynamicBannerArg.class);
    }

    public static Object getFaqMessage(Bundle bundle) {
        return bundle.getParcelable("arg_faq_message", FaqMessageUi.class);
    }

    public static Object getHtmlBannerComponent(Bundle bundle) {
        return bundle.getParcelable("HtmlBannerComponentKey", HtmlBannerComponent.class);
    }

    public static Object getHtmlDynamicBannerArg(Bundle bundle) {
        return bundle.getParcelable("args", HtmlDynamicBannerArg.class);
    }

    public static Object getImageToTextArgs(Bundle bundle) {
        return bundle.getParcelable("args", ImageToTextArgs.class);
    }

    public static Object getNotificationType(Bundle bundle) {
        return bundle.getParcelable("KEY_NOTIFICATION_TYPE", NotificationType.class);
    }

    public static Object getOnboardingArgs(Bundle bundle) {
        return bundle.getParcelable("args", OnboardingArgs.class);
    }

    /**
     * Accepts any Parcelable under a caller-given key, for values whose concrete class the caller
     * does not fix.
     */
    public static Object getParcelableArg(Bundle bundle, String key) {
        return bundle.getParcelable(key, Parcelable.class);
    }

    public static Object getRemoveAdsArgs(Bundle bundle) {
        return bundle.getParcelable("args", RemoveAdsArgs.class);
    }

    public static Object getResultsWillBeGoneArgs(Bundle bundle) {
        return bundle.getParcelable("args", ResultsWillBeGoneArgs.class);
    }

    /**
     * Reads the standard Intent.EXTRA_STREAM key as any Parcelable.
     */
    public static Object getStreamExtra(Intent intent) {
        return intent.getParcelableExtra("android.intent.extra.STREAM", Parcelable.class);
    }

    /**
     * Throws ClassCastException when the object is not an OnBackInvokedCallback.
     */
    public static OnBackInvokedCallback toBackCallback(Object callback) {
        return (OnBackInvokedCallback) callback;
    }

    /**
     * The key contains spaces and must match the writer's key exactly.
     */
    public static Object getErrorMessage(Bundle bundle) {
        return bundle.getParcelable("id of message", IErrorMessageUi.class);
    }

    /**
     * Uses the same "args" key as the typed getters but accepts any Parcelable.
     */
    public static Object getArgs(Bundle bundle) {
        return bundle.getParcelable("args", Parcelable.class);
    }

    public static Object getAlertMessage(Bundle bundle) {
        return bundle.getParcelable("arg_alert_message", IAlertMessageUi.class);
    }
}
