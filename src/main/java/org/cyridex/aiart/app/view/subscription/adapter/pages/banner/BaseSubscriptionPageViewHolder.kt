/*
 * Turns subscription page models into styled text for RecyclerView view holders. Subclasses
 * implement bind and use the extension helpers to format SelectionUi, LifetimeUi and
 * DefaultBannerUi values into text with colored annotations, a bold price or a clickable link.
 * Three overridable decorator objects supply the color, caps and underline settings. Every helper
 * reads resources through itemView's context, so the default decorators resolve their colors once,
 * when the holder is constructed.
 */
package org.cyridex.aiart.app.view.subscription.adapter.pages.banner

import ai.generated.art.maker.image.picture.photo.generator.painting.R

import android.content.Context
import android.graphics.Typeface
import android.text.Annotation
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import org.cyridex.aiart.app.view.subscription.adapter.pages.ISubscriptionPageEntry
import org.cyridex.aiart.app.view.subscription.model.DefaultBannerUi
import org.cyridex.aiart.app.view.subscription.model.LifetimeUi
import org.cyridex.aiart.app.view.subscription.model.SelectionUi
import org.cyridex.aiart.app.view.util.extensions.setAnnotationAsSpan
import org.cyridex.aiart.app.view.util.extensions.toCharSequence

abstract class BaseSubscriptionPageViewHolder<T : ISubscriptionPageEntry>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Subclasses replace this whole object to change the annotation color or turn on all caps; the
     * default keeps the text's case.
     */
    open val textDecorator = object : ITextDecorator {
        override val textColor: Int = ContextCompat.getColor(itemView.context, R.color.sub_default_text_color)
        override val textAllCaps: Boolean
            get() = false
    }

    open val priceTextDecorator = object : IPriceTextDecorator {}

    open val termsAndPrivacyDecorator = object : ITermsAndPrivacyDecorator {
        override val textColor: Int = ContextCompat.getColor(itemView.context, R.color.sub_default_text_color)
        override val isUnderlineText
            get() = true
    }

    abstract fun bind(data: T)

    /**
     * With a trial selected, the template gets trialDays as its only format argument; otherwise it
     * is formatted with no arguments.
     */
    fun SelectionUi.mainMessage(isTrialSelected: Boolean): CharSequence {
        return when (isTrialSelected) {
            true -> mainMessage.toCharSequence(context = context, args = arrayOf(trialDays))
            false -> mainMessage.toCharSequence(context = context)
        }
    }

    fun SelectionUi.price(): CharSequence {
        return price(priceTemplate, price)
    }

    /**
     * Returns null while a trial is selected, so callers must be able to hide or skip the
     * sub-price line.
     */
    fun SelectionUi.subPriceMessage(isTrialSelected: Boolean): CharSequence? {
        return when (isTrialSelected) {
            true -> null
            false -> price(subPriceTemplate, subPrice)
        }
    }

    fun LifetimeUi.mainMessage(): CharSequence {
        return mainMessage.toCharSequence(context = context)
    }

    fun LifetimeUi.price(): CharSequence {
        return price(lifetimePriceTemplate, lifetimePrice)
    }

    // Styles the template's annotations, then fills in the price through an HTML round trip to keep the spans.
    private fun price(@StringRes resId: Int, priceText: String): Spanned {
        val builder = SpannableString(itemView.resources.getText(resId))
        // Every Annotation span in the template gets the fixed default color, whatever
        // textDecorator a subclass supplies.
        builder.getSpans(0, builder.length, Annotation::class.java).forEach {
            val color = ContextCompat.getColor(itemView.context, R.color.sub_default_text_color)
            builder.setAnnotationAsSpan(spanned = it, annotation = color)
        }
        // toHtml turns the spans into markup, format substitutes priceText into the template's
        // placeholder, and fromHtml parses the result back. For example, "Only %1$s" with "$4.99"
        // becomes "Only $4.99" with the styling preserved.
        return HtmlCompat
            .toHtml(builder, 0)
            .format(priceText)
            .let { HtmlCompat.fromHtml(it, 0, null, null) }
    }

    /**
     * The price is formatted on its own first, so that IPriceTextDecorator can find that same text
     * inside the full sentence and bold it. A trial template receives the price followed by
     * trialPeriod.
     */
    fun buildPriceText(bannerUi: DefaultBannerUi): CharSequence {
        val price = bannerUi.price.toCharSequence(context)
        val priceText = when (bannerUi.isTrialSelected) {
            true -> bannerUi.priceTemplate.toCharSequence(context, price, bannerUi.trialPeriod)
            false -> bannerUi.priceTemplate.toCharSequence(context, price)
        }
        return priceTextDecorator.applyStyles(price, priceText)
    }

    open fun applyTextStyles(target: TextView) {
        textDecorator.applyStyles(target)
    }

    val context: Context
        get() = itemView.context

    /**
     * The whole string becomes a single link, and action runs when it is clicked.
     */
    fun buildLinkText(@StringRes resId: Int, action: () -> Unit): CharSequence {
        val spannableString = SpannableString(context.resources.getString(resId))
        termsAndPrivacyDecorator.applyLink(spannableString, 0, spannableString.length, action)
        return spannableString
    }

    interface ITextDecorator {
        val textColor: Int
        val textAllCaps: Boolean

        /**
         * Reads the TextView's current text, so call it after the text is set. The AllCaps filter
         * replaces any filters the view already had.
         */
        fun applyStyles(target: TextView) {
            val builder = SpannableString(target.text)
            builder.getSpans(0, builder.length, Annotation::class.java).forEach {
                builder.setAnnotationAsSpan(it, textColor)
            }
            if (textAllCaps) {
                target.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
            }
            target.text = builder
        }
    }

    interface ITermsAndPrivacyDecorator {
        val textColor: Int
        val isUnderlineText: Boolean

        /**
         * The ClickableSpan and the color span cover the same range. updateDrawState sets only the
         * underline and does not call super, so the visible color comes from the
         * ForegroundColorSpan rather than from the theme's link color.
         */
        fun applyLink(spannable: Spannable, start: Int, end: Int, action: () -> Unit) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    action.invoke()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = isUnderlineText
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                ForegroundColorSpan(textColor),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    interface IPriceTextDecorator {
        /**
         * Bolds only the first occurrence of the price. For example, with "$9.99" in "Then $9.99
         * per year", the bold covers indices 5 to 10. priceText must contain priceValue's text,
         * because indexOf returns -1 otherwise.
         */
        fun applyStyles(priceValue: CharSequence, priceText: CharSequence): SpannableString {
            val indexOfValue = priceText.indexOf(priceValue.toString())
            val builder = SpannableString(priceText)
            val start = indexOfValue
            val end = indexOfValue + priceValue.length
            val styleSpan = StyleSpan(Typeface.BOLD)
            val flag = Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            builder.setSpan(styleSpan, start, end, flag)
            return builder
        }
    }
}
