/*
 * Converts platform and billing objects into the app's own forms. A drawable becomes a bitmap: the
 * drawable's own bitmap is reused when its config and scale already fit, and otherwise the
 * drawable is drawn at a size chosen by ErrorUtils.sizeMultiplier. Play Billing purchases, history
 * records and StoreProduct offers are flattened into PurchaseData, HistoryRecordData and
 * ProductDetailsData. Periods are parsed by getPeriod and prices are converted from micros. Small
 * helpers build reflection types, enum entry lists and NameTable names.
 */
package app.billing

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import bitmaps.ScaleUtils
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryRecord
import deferred.LazyValue
import dimension.ErrorUtils
import meta.Classifier
import meta.ProjectionVariance
import meta.PropertyRef
import metadata.NameTable
import models.HistoryRecordData
import models.OfferData
import models.ProductDetailsData
import models.PurchaseData
import names.ClassIdentifier
import names.Identifier
import reflection.ClassifierImpl
import reflection.ReflectionError
import reflection.TypeImpl
import sizing.ScaleMode
import sizing.TargetSize
import store.StoreProduct
import types.ProjectionImpl
import types.TypeAttributes
import types.TypeFactory
import types.Variance
import units.DimensionConverter
import java.lang.reflect.Constructor
import java.lang.reflect.Method
import java.time.Period
import kotlin.reflect.KTypeProjection

var cachedConstructor: Constructor<*>? = null
var cachedMethod: Method? = null
var cachedOtherMethod: Method? = null

/**
 * Returns the drawable's own bitmap only for a BitmapDrawable whose config already equals the
 * requested one, and only when allowInexactSize is set or the multiplier is exactly 1.0. Every
 * other case draws the drawable into a new bitmap.
 */
fun convertToBitmap(
    drawable: Drawable,
    config: Bitmap.Config?,
    size: TargetSize,
    scale: ScaleMode,
    allowInexactSize: Boolean,
): Bitmap {
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        // A null or HARDWARE request is treated as ARGB_8888, because a Canvas cannot draw into a
        // HARDWARE bitmap. createBitmap below applies the same rule, so both paths agree.
        val safeConfig =
            if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888
        if (bitmap.config == safeConfig) {
            if (allowInexactSize) {
                return bitmap
            }
            val multiplier = ErrorUtils.sizeMultiplier(
                bitmap.width,
                bitmap.height,
                if (size == TargetSize.ORIGINAL) bitmap.width else ScaleUtils.toPixels(size.width, scale),
                if (size == TargetSize.ORIGINAL) bitmap.height else ScaleUtils.toPixels(size.height, scale),
                scale,
            )
            if (multiplier == 1.0) {
                return bitmap
            }
        }
    }

    val mutated = drawable.mutate()
    // Falls back to 512 when the drawable has no usable size.
    val srcWidth = ((mutated as? BitmapDrawable)?.bitmap?.width ?: mutated.intrinsicWidth)
        .let { if (it > 0) it else 512 }
    val srcHeight = ((mutated as? BitmapDrawable)?.bitmap?.height ?: mutated.intrinsicHeight)
        .let { if (it > 0) it else 512 }
    val multiplier = ErrorUtils.sizeMultiplier(
        srcWidth,
        srcHeight,
        if (size == TargetSize.ORIGINAL) srcWidth else ScaleUtils.toPixels(size.width, scale),
        if (size == TargetSize.ORIGINAL) srcHeight else ScaleUtils.toPixels(size.height, scale),
        scale,
    )
    // Each side is rounded separately, so a 200x100 source with multiplier 0.5 gives a 100x50
    // bitmap.
    val bitmapWidth = DimensionConverter.round(srcWidth * multiplier)
    val bitmapHeight = DimensionConverter.round(multiplier * srcHeight)
    val bitmap = Bitmap.createBitmap(
        bitmapWidth,
        bitmapHeight,
        if (config == null || config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config,
    )
    // The bounds are saved because drawing stretches the drawable over the whole new bitmap. They
    // are restored afterwards so the caller's drawable keeps its own layout.
    val bounds = mutated.bounds
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom
    mutated.setBounds(0, 0, bitmapWidth, bitmapHeight)
    mutated.draw(Canvas(bitmap))
    mutated.setBounds(left, top, right, bottom)
    return bitmap
}

/**
 * Builds one projection per declared type parameter, in order. Throws ReflectionError for a
 * classifier that is not a ClassifierImpl, and IllegalArgumentException when the counts differ,
 * for example two arguments for a one-parameter class.
 */
fun Classifier.createType(
    arguments: List<KTypeProjection>,
    nullable: Boolean,
    annotations: List<*>,
): TypeImpl {
    val descriptor = (this as? ClassifierImpl)?.descriptor
        ?: throw ReflectionError("Cannot create type for an unsupported classifier: $this (${this.javaClass})")
    val typeConstructor = descriptor.typeConstructor
    val parameters = typeConstructor.parameters
    if (parameters.size != arguments.size) {
        throw IllegalArgumentException(
            "Class declares ${parameters.size} type parameters, but ${arguments.size} were provided."
        )
    }
    // Both branches use the empty attributes.
    val attributes = if (annotations.isEmpty()) TypeAttributes.empty else TypeAttributes.empty
    val typeParameters = typeConstructor.parameters
    // When projection.a is null, the projection comes from the type parameter at the same index.
    // In every other case a missing type makes the !! throw a NullPointerException.
    val projections = arguments.mapIndexed { index, projection ->
        val type = (projection.b as TypeImpl?)?.type
        when (projection.a) {
            null -> ProjectionImpl(typeParameters[index])
            ProjectionVariance.INVARIANT -> ProjectionImpl(type!!, Variance.INVARIANT)
            ProjectionVariance.IN -> ProjectionImpl(type!!, Variance.IN_VARIANCE)
            ProjectionVariance.OUT -> ProjectionImpl(type!!, Variance.OUT_VARIANCE)
        }
    }
    return TypeImpl(TypeFactory.simpleType(projections, attributes, typeConstructor, nullable), null)
}

fun enumEntries(entries: Array<Enum<*>>): EnumEntriesList = EnumEntriesList(entries)

fun NameTable.getClassId(index: Int): ClassIdentifier =
    ClassIdentifier.fromString(getQualifiedClassName(index), isLocalClassName(index))

fun NameTable.getName(index: Int): Identifier =
    Identifier.guessByFirstCharacter(getString(index))

fun LazyValue.getValue(p: PropertyRef): Any? = invoke()

/**
 * A blank string and any text that Period.parse rejects both give Period.ZERO, so no parse
 * exception reaches callers. "P1W" gives 7 days and "P3M" gives 3 months.
 */
fun getPeriod(iso8601Period: String) = if (iso8601Period.isBlank()) {
    Period.ZERO
} else {
    runCatching { Period.parse(iso8601Period) }
        .getOrDefault(Period.ZERO)
}

/**
 * A non-null subscriptionOffers list marks a subscription, and only its first offer is read.
 * Otherwise the one-time offer is used. A product with neither throws IllegalStateException.
 */
fun StoreProduct.toProductDetailsData(): ProductDetailsData {
    val baseProductId = productId
    val baseProductType = productType
    val offerData: OfferData

    val subscriptionOfferDetails =
        subscriptionOffers

    if (subscriptionOfferDetails != null) {
        val offerDetails = subscriptionOfferDetails.firstOrNull() ?:
            throw IllegalStateException("No subscriptionDetails in ProductDetails $this")
        val phases = offerDetails.pricingPhases.phases
        // The first free phase gives the trial period; the first paid phase (or the first phase) gives the price.
        val freePhase = phases.firstOrNull { it.priceMicros == 0L }
        // For the phases [free 7 days, 4_990_000 micros monthly], the trial is 7 days and the
        // price is 4.99. An empty phase list makes first() throw NoSuchElementException.
        val pricingPhase = phases.firstOrNull { it.priceMicros != 0L } ?: phases.first()

        offerData = OfferData(
            title,
            description,
            if (freePhase != null) getPeriod(freePhase.billingPeriod) else Period.ZERO,
            pricingPhase.formattedPrice,
            pricingPhase.priceMicros / 1_000_000.0,
            pricingPhase.currencyCode,
            getPeriod(pricingPhase.billingPeriod),
        )
    } else {
        val oneTimeOffer = oneTimeOfferDetails() ?:
            throw IllegalStateException("No ProductDetails $this")
        offerData = OfferData(
            title,
            description,
            Period.ZERO,
            oneTimeOffer.formattedPrice,
            oneTimeOffer.priceMicros / 1_000_000.0,
            oneTimeOffer.currencyCode,
            Period.ZERO,
        )
    }

    return ProductDetailsData(
        baseProductId,
        baseProductType,
        offerData,
    )
}

/**
 * Only the first product ID is kept, and a record with no products makes first() throw.
 */
fun PurchaseHistoryRecord.toHistoryRecordData(
    isConsumable: Boolean,
): HistoryRecordData =
    HistoryRecordData(
        productId = products.first(),
        purchaseTime = purchaseTime,
        isConsumable = isConsumable,
    )

fun Purchase.toPurchaseData(
    productDetailsMap: Map<String, StoreProduct>,
): PurchaseData {
    val sku = products.first()
    // The !! throws NullPointerException when the map lacks this ID.
    val productDetails = productDetailsMap[sku]!!.toProductDetailsData()

    return PurchaseData(
        productDetails = productDetails,
        purchaseState = purchaseState,
        developerPayload = developerPayload,
        isAcknowledged = isAcknowledged,
        isAutoRenewing = isAutoRenewing,
        orderId = orderId ?: "order_id_by_redeem_code",
        originalJson = originalJson,
        packageName = packageName,
        purchaseTime = purchaseTime,
        purchaseToken = purchaseToken,
        signature = signature,
        sku = sku,
        isConsumable = false,
    )
}
