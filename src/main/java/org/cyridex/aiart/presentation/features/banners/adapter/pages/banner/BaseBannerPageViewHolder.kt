/*
 * Base RecyclerView view holder for banner pages that turns string resources and selection or
 * lifetime models into styled text. Decorator fields hold the colors and flags used to bold
 * prices, recolor annotated ranges and build clickable links. Subclasses may override these fields
 * and call the helper extensions from bind. The price helpers format a template resource with a
 * price string, then recolor its annotation spans with the price decorator's color. The guideline
 * helper reads system bar insets from the hosting Activity window so page content can be kept
 * clear of the status and navigation bars.
 */
package org.cyridex.aiart.presentation.features.banners.adapter.pages.banner

import android.app.Activity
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

import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat

import androidx.core.graphics.Insets

import org.cyridex.aiart.presentation.features.banners.R as BannerResources
import org.cyridex.aiart.presentation.features.banners.adapter.pages.IBannerPageEntry
import org.cyridex.aiart.presentation.features.banners.formatter.SpanFormatter
import org.cyridex.aiart.presentation.features.banners.model.LifetimeUi
import org.cyridex.aiart.presentation.features.banners.model.SelectionUi
import org.cyridex.aiart.presentation.uikit.util.extensions.setAnnotationAsSpan
import org.cyridex.aiart.presentation.uikit.util.extensions.toCharSequence
import org.cyridex.aiart.presentation.uikit.util.extensions.views.getSystemBarsInsets

abstract class BaseBannerPageViewHolder<T : IBannerPageEntry>(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    // region context
    val context: Context
        get() = itemView.context
    // endregion

    // region text decorators
    interface IPriceTextDecorator {
        val priceColor: Int

        fun applyStyles(
            priceValue: CharSequence,
            priceText: CharSequence,
        ): SpannableString {
            // Only the first occurrence of priceValue is bolded: for "Only $4.99 per week" with
            // "$4.99", startIndex is 5 and the bold span covers 5 to 10.
            val startIndex = priceText.indexOf(priceValue.toString())
            val spannable =  SpannableString(priceText).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    startIndex + priceValue.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            return spannable
        }
    }

    /**
     * The price color is read by the private price helper when it recolors annotations, not by
     * applyStyles. Subclasses may override this field to change that color.
     */
    open val priceTextDecorator: IPriceTextDecorator = object : IPriceTextDecorator {
        override val priceColor: Int = ContextCompat.getColor(context, BannerResources.color.banner_default_text_color)
    }

    interface ITextDecorator {
        val textColor: Int
        val textAllCaps: Boolean

        fun applyStyles(target: TextView) {
            // Copying into a SpannableString keeps the annotation spans from the resource text
            // while allowing new spans to be added.
            val text = SpannableString(target.text)
            text.getSpans(
                0,
                text.length,
                Annotation::class.java,
            ).forEach { span ->
                text.setAnnotationAsSpan(
                    annotation = span,
                    color = textColor,
                )
            }
            if (textAllCaps) {
                // This replaces any filters the view already had. It is set before the text is
                // reassigned below, so TextView runs the caps filter on that text.
                target.filters = arrayOf(InputFilter.AllCaps())
            }
            target.text = text
        }
    }

    open val textDecorator: ITextDecorator = object : ITextDecorator {
        override val textColor: Int = ContextCompat.getColor(context, BannerResources.color.banner_default_text_color)
        override val textAllCaps: Boolean = false
    }

    /**
     * Each applyLink call adds two spans over the same range, a clickable span and a color span.
     */
    abstract class ALinksDecorator(
        private val textColor: Int,
        private val isUnderlineText: Boolean,
    ) {

        fun applyLink(
            spannable: Spannable,
            startIndex: Int,
            endIndex: Int,
            action: () -> Unit,
        ) {
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        action()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // Only the underline flag is changed here. The link color comes from the
                        // separate ForegroundColorSpan added below.
                        ds.isUnderlineText = this@ALinksDecorator.isUnderlineText
                    }
                },
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

            spannable.setSpan(
                ForegroundColorSpan(textColor),
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
    }

    open class TermsAndPrivacyDecorator(
        textColor: Int,
        isUnderlineText: Boolean
    ) : ALinksDecorator(textColor, isUnderlineText)

    /**
     * The default links use the banner's default text color and are underlined.
     */
    open val termsAndPrivacyDecorator: TermsAndPrivacyDecorator = ContextCompat.getColor(
        context,
        BannerResources.color.banner_default_text_color,
    ).let { color ->
        TermsAndPrivacyDecorator(color, true)
    }

    open class CancelAnytimeDecorator(
        textColor: Int,
        isUnderlineText: Boolean
    ) : ALinksDecorator(textColor, isUnderlineText)

    open val cancelAnytimeDecorator: CancelAnytimeDecorator = ContextCompat.getColor(
        context,
        BannerResources.color.banner_default_text_color,
    ).let { color ->
        CancelAnytimeDecorator(color, true)
    }
    // endregion

    // region abstract methods
    abstract fun bind(data: T)
    // endregion

    // region internal methods
    fun SelectionUi.mainMessage(
        isTrialSelected: Boolean
    ) = if (isTrialSelected) {
        // With a trial selected, the message resource is formatted with trialDays as its argument;
        // otherwise it is formatted with no arguments.
        mainMessage.toCharSequence(context, trialDays)
    } else {
        mainMessage.toCharSequence(context)
    }

    fun SelectionUi.mainMessageStaticWithSubPrice() = mainMessage.toCharSequence(
        context, subPrice
    )

    fun SelectionUi.mainMessageStaticWithTrialDays() = mainMessage.toCharSequence(
        context, trialDays
    )

    /**
     * price and subPrice return spanned text with their annotation ranges recolored. priceSimple
     * returns plain String.format output with no spans.
     */
    fun SelectionUi.price(): CharSequence = price(
        template = priceTemplate,
        priceStr = price,
    )

    fun SelectionUi.priceSimple() = priceSimple(
        template = priceTemplate,
        priceStr = price,
    )

    fun SelectionUi.subPrice(): CharSequence = price(
        template = subPriceTemplate,
        priceStr = subPrice,
    )

    private fun priceSimple(
        template: Int,
        priceStr: String,
    ): CharSequence {
        // getString returns the resource without any styling, so annotations in the template do
        // not survive in this variant.
        val str = itemView.resources.getString(template)
        return str.format(priceStr)
    }

    private fun price(
        template: Int,
        priceStr: String,
    ): Spanned {
        // getText keeps the resource's annotation spans. SpanFormatter then fills in the price
        // argument, and the result is wrapped in a SpannableString so spans can be set on it.
        val text = itemView.resources.getText(template).let { text ->
            SpanFormatter.format(
                format = text,
                any = priceStr
            )
        }.let { text ->
            SpannableString(text)
        }

        // Every annotation range in the formatted text is passed to setAnnotationAsSpan with the
        // price decorator's color.
        val spans = text.getSpans(0, text.length, Annotation::class.java)
        spans.forEach { span ->
            text.setAnnotationAsSpan(
                annotation = span,
                color = priceTextDecorator.priceColor,
            )
        }

        return text
    }

    fun LifetimeUi.mainMessage(): CharSequence {
        return mainMessage.toCharSequence(itemView.context)
    }

    fun LifetimeUi.price(): CharSequence {
        return price(
            template = lifetimePriceTemplate,
            priceStr = lifetimePrice,
        )
    }

    open fun applyPriceStyles(
        priceValue: CharSequence,
        priceText: CharSequence
    ) {
        priceTextDecorator.applyStyles(
            priceValue = priceValue,
            priceText = priceText,
        )
    }

    open fun applyTextStyles(target: TextView) {
        textDecorator.applyStyles(target)
    }

    fun buildLinkText(
        res: Int,
        action: () -> Unit,
    ): CharSequence {
        // The whole string becomes a single link, spanning 0 to its length, styled by
        // termsAndPrivacyDecorator.
        val text = SpannableString(context.resources.getString(res))
        termsAndPrivacyDecorator.applyLink(
            spannable = text,
            startIndex = 0,
            endIndex = text.length,
            action = action
        )

        return text
    }

    fun buildLinksByOneText(
        decorator: ALinksDecorator,
        fullTextRes: Int,
        links: List<Pair<Int, () -> Unit>>,
    ): CharSequence {
        val fullText = context.resources.getString(fullTextRes)
        val text = SpannableString(fullText)

        links.forEach { (res, action) ->
            val targetTxt = context.resources.getString(res)
            // Only the first occurrence of each target string is linked, and a target missing from
            // the full text is skipped. For example, full text "Read Terms and Privacy" with
            // target "Terms" links the range 5 to 10.
            val location = text.indexOf(targetTxt)
            if(location != -1) {
                decorator.applyLink(
                    spannable = text,
                    startIndex = location,
                    endIndex = location + targetTxt.length,
                    action = action
                )
            }
        }

        return text
    }
    // endregion

    // region system constraints
    private fun getRootWindowSystemBarInsets(): Insets {
        // The item view's context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        val window = (context as Activity).window
        val decorView = window.decorView
        return decorView.getSystemBarsInsets()
    }

    fun setupSystemBarsGuidelines(
        guidelineStatusBar: Guideline,
        guidelineNavigationBar: Guideline
    ) {
        val windowInsets = getRootWindowSystemBarInsets()
        // Guideline offsets are in pixels. With a 63 px status bar inset, the top guideline sits
        // 63 px below the top edge, and the bottom guideline sits the navigation bar height above
        // the bottom edge.
        guidelineStatusBar.setGuidelineBegin(windowInsets.top)
        guidelineNavigationBar.setGuidelineEnd(windowInsets.bottom)
    }

    // endregion
}
