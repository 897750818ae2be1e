package app.worker.adapter

import actions.TaggedAction

import adcache.AdCache
import adcache.AdLoadTask

import ads.AdLoadListener
import ads.AdRequestInfo

import adunits.LoadedAd

import annotations.AnnotatedItem
import annotations.AnnotationGroup
import annotations.AnnotationList
import annotations.EmptyAnnotations

import auth.TokenRefresher

import billing.DetailsParams
import billing.DetailsResponseListener
import billing.DetailsResult
import billing.QueryResult

import binary.ArrayVisitor
import binary.Logger2

import breadcrumbs.BreadcrumbSource

import callbacks.ResultCallback

import checker.TypeCheckerImpl
import checker.TypeSystemContext

import checks.Preconditions
import checks.TypeParams

import collection.KeyIndexMap

import constants.ClassLiteral

import contexts.ContextCopies

import coroutines.CompletableResult
import coroutines.ResultJob
import coroutines.ResumableContinuation

import crash.BreadcrumbHandler
import crash.CrashCore
import crash.CrashReporter
import crash.LogTask

import datastore.CorruptionException
import datastore.CorruptionHandler

import descriptorimpl.PropertyGetterImpl
import descriptorimpl.ValueParameterImpl
import descriptorimpl.VariableImpl

import descriptors.CallableDescriptor
import descriptors.CallableKind
import descriptors.CallableMember
import descriptors.ClassDescriptor
import descriptors.FunctionDescriptor
import descriptors.PropertyDescriptor

import enhancement.EnhancementInfo
import enhancement.Mutability
import enhancement.NotNullTypeWrapper
import enhancement.Nullability
import enhancement.NullabilityWithStatus
import enhancement.PredefinedInfo
import enhancement.PredefinedSignatures
import enhancement.SignatureParts
import enhancement.TypeEnhancement
import enhancement.TypeQualifiers
import enhancement.TypeSelectors
import enhancement.TypeWithQualifiers

import errors.NetworkException

import events.EventReceiver

import formatting.PercentFormatter

import app.ui.lambda.DispatchFunction
import foundation.ScrollPriority

import functions.TaggedFunction

import geometry.Offsets

import grids.GridItemInfo
import grids.GridState
import grids.LineIndexFunction

import handlers.TaggedHandler

import helpers.DescriptorHelpers

import http.CallFuture
import http.CallWrapper
import http.EnqueuedCall
import http.HttpCall
import http.HttpResponse
import http.ResponseCallback

import imaging.ImageLoader
import imaging.LoadError

import javadescriptors.JavaCallableDescriptor
import javadescriptors.JavaMethodDescriptor
import javadescriptors.JavaPropertyDescriptor

import javaload.AnnotationResolver
import javaload.DefaultQualifiers
import javaload.EnhancedMarker
import javaload.NullabilityPackages
import javaload.QualifierNames
import javaload.QualifierTarget
import javaload.ReportLevel
import javaload.ReportLevels

import javastructure.JavaAnnotation

import keys.EnhancementKeys

import lazyjava.LazyJavaAnnotation
import lazyjava.LazyJavaMember

import lazylayout.EmptyIntervals
import lazylayout.NoopPrefetch
import lazylayout.PrefetchHandle
import lazylayout.PrefetchRequest
import lazylayout.PrefetchScheduler
import lazylayout.SuspendLambda

import lists.ListItemInfo
import lists.ListState

import mapping.ClassMapping

import markers.TypeMarker
import markers.VarianceMarker

import media.AudioSettings
import media.CaptureApi
import media.ColorSettings
import media.FormatBuilder
import media.SpatialApi

import menu.MenuCallback
import menu.MenuHost

import model.AnnotationHolder

import names.ClassIdentifier
import names.SimpleName

import naming.NameHelper

import navigation.ActivityDestination
import navigation.MeasurePolicy
import navigation.NavigationController

import navlisteners.DestinationSelector

import paging.AccessHint
import paging.FetcherSnapshot
import paging.HintReceiver
import paging.ViewportHint

import platform.DeviceInfo

import qualifiers.QualifierSelection

import resolve.ResolverContext

import rewards.RewardedAdHolder

import settings.AppSettings

import sizes.SizeChecks

import startup.StartupStep

import support.InstanceFactory
import support.RefreshOwner

import tasks.TaggedTask

import text.TextViewHelper

import types.FlexibleTypes
import types.TypeNode
import types.TypeSearch

import units.TextUnitTypes
import units.TextUnits

import util.Conversions

import visitors.ArgumentCollector

import android.content.res.Resources
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.widget.Magnifier
import android.widget.TextView

import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.common.logging.Logger
import com.google.android.gms.common.util.DefaultClock
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Type
import java.util.Arrays
import java.util.MissingFormatArgumentException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Intrinsics

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared adapter for many callback interfaces; [kind] tells which object [target] wraps.
 * In the scroll methods kind 4 wraps a [ListState], any other kind a [GridState].
 */
class MultiplexAdapter : AdLoadListener, SuspendLambda, OnUserEarnedRewardListener, CorruptionHandler, ResultCallback,
        ResponseCallback, CallWrapper, OnFailureListener, EventReceiver, BreadcrumbSource,
        SuccessContinuation<Any?, Any?>, DetailsResponseListener, InstanceFactory, Logger2, HintReceiver, MenuCallback {
    @JvmField
    var target: Any? = null
    @JvmField
    val kind: Int

    constructor(_kind: Int) {
        this.kind = _kind
    }

    constructor(value: Any?, _kind: Int) {
        this.kind = _kind
        this.target = value
    }

    constructor() : this(_kind = 0) {
        this.target = HashSet<Any?>()
    }

    constructor(produceNewData: Function1<*, *>) : this(_kind = 8) {
        this.target = produceNewData
    }

    constructor(b: DetailsParams) : this(_kind = 21) {
        this.target = b.payload
    }

    /**
     * The capture policy setter is used only on API 29 and up, and the spatialization setter only
     * on API 32 and up, since older platforms lack them.
     */
    constructor(f: AudioSettings) : this(_kind = 23) {
        val builder = AudioAttributes.Builder()
                .setContentType(f.contentType)
                .setFlags(f.flags)
                .setUsage(f.usage)
        val i5: Int = DeviceInfo.sdkInt
        if (i5 >= 29) {
            CaptureApi.setAllowedCapturePolicy(builder, f.allowedCapturePolicy)
        }
        if (i5 >= 32) {
            SpatialApi.setSpatializationBehavior(builder, f.spatializationBehavior)
        }
        this.target = builder.build()
    }

    /**
     * The bundle is copied, so later edits to the caller's bundle do not change what the
     * notification getters read.
     */
    constructor(bundle: Bundle) : this(_kind = 26) {
        this.target = Bundle(bundle)
    }

    constructor(typeEnhancement: TypeEnhancement) : this(_kind = 22) {
        this.target = typeEnhancement
    }

    /**
     * Fails right here, naming the view, instead of failing later inside the helper.
     */
    constructor(view: TextView) : this(_kind = 12) {
        Preconditions.checkNotNull(view, "textView cannot be null")
        this.target = TextViewHelper(view)
    }

    constructor(pageFetcherSnapshot: FetcherSnapshot) : this(_kind = 28) {
        this.target = pageFetcherSnapshot
    }


    /**
     * Only a NetworkException schedules another refresh attempt. Any other failure is ignored, and
     * the delay keeps its value.
     */
    override fun onFailure(e1: Exception) {
        if (e1 is NetworkException) {
            val logger: Logger = TokenRefresher.logger
            logger.v("Failure to refresh token; scheduling refresh after failure")
            val refresher = (this.target as RefreshOwner).refresher as TokenRefresher
            // Backoff sequence in seconds: 30, 60, 120, 240, 480, 960, after which 960 repeats.
            // Any delay outside that set, including a first-time zero, restarts at 30. For
            // example, a stored delay of 120 becomes 240.
            val delay = refresher.delaySeconds.toInt()
            // Known delays double, 960 seconds stays, anything else restarts at 30 seconds.
            refresher.delaySeconds = if (delay != 30 && delay != 60 && delay != 120 && delay != 240 && delay != 480) {
                if (delay != 960) 30L else 960L
            } else {
                2L * refresher.delaySeconds
            }
            val currentTimeMillis: Long = DefaultClock.getInstance().currentTimeMillis()
            // The next refresh is now plus the new delay in milliseconds, the same delay handed to
            // postDelayed. For example, a delay of 240 gives now + 240000.
            refresher.nextRefreshMillis = refresher.delaySeconds * 1000L + currentTimeMillis
            logger.v(PercentFormatter.concat(refresher.nextRefreshMillis, "Scheduling refresh for "))
            refresher.handler.postDelayed(refresher.refreshRunnable, refresher.delaySeconds * 1000L)
        }
    }


    companion object Helpers {
        @JvmField
        @Volatile
        var instance: MultiplexAdapter? = null

        /**
         * 6 is the length of "gcm.n.", so "gcm.n.title" becomes "title". The result is used only
         * in log text.
         */
        @JvmStatic
        fun stripPrefix(s: String) = if (s.startsWith("gcm.n.")) s.substring(6) else s

        /**
         * Produces {"name": str, "parameters": {...}} with bundle values put as they are. A
         * non-finite number makes put throw JSONException.
         */
        @JvmStatic
        fun buildEventJson(bundle: Bundle, str: String): String {
            val json = JSONObject()
            val jsonParams = JSONObject()
            for (key: String in bundle.keySet()) {
                jsonParams.put(key, bundle[key])
            }
            json.put("name", str)
            json.put("parameters", jsonParams)
            return json.toString()
        }

        /**
         * Accepts the short or long key form, but only the exact string "1".
         */
        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean =
                "1" == bundle.getString("gcm.n.e") || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
    }

    fun writeLong(l1: Long) {
        // Tag 0 means unspecified, and only then is the value omitted. The two recognised types
        // get tags 1 and 2.
        val type = TextUnits.getType(l1)
        val isUnspecified = TextUnitTypes.isSame(type, 0L)
        var tag = 0
        if (!isUnspecified) {
            if (TextUnitTypes.isSame(type, 4294967296L)) {
                tag = 1
            } else if (TextUnitTypes.isSame(type, 8589934592L)) {
                tag = 2
            }
        }
        // The tag byte always comes first, so a reader can decide whether a float follows.
        writeByte(tag.toByte())
        if (!TextUnitTypes.isSame(TextUnits.getType(l1), 0L)) {
            writeFloat(TextUnits.getValue(l1))
        }
    }

    fun enhanceOverriddenType(
            member: JavaCallableDescriptor,
            typeContainer: AnnotatedItem?,
            isCovariant: Boolean,
            context: ResolverContext,
            applicabilityType: QualifierTarget,
            info: EnhancementInfo?,
            ignoreNullability: Boolean,
            function: Function1<Any?, Any?>
    ): TypeNode? {
        val parts = SignatureParts(typeContainer, isCovariant, context, applicabilityType, false)
        val type = function.invoke(member) as TypeNode
        val overridden = member.overriddenDescriptors
        val overriddenTypes = overridden.map { function.invoke(it) as TypeNode }
        return enhanceWithOverrides(parts, type, overriddenTypes, info, ignoreNullability)
    }

    fun enhanceWithOverrides(
            parts: SignatureParts,
            type: TypeNode,
            list: List<*>,
            info: EnhancementInfo?,
            ignoreNullability: Boolean
    ): TypeNode? {
        val indexedTypes = parts.toIndexed(type)
        val overrideTypes = list.map { parts.toIndexed(it as TypeMarker) }
        val context = parts.context as ResolverContext
        val isCovariant = parts.isCovariant
        // With a differing override only the head type constructor is enhanced.
        val count = if (isCovariant && list.any {
                    !(context.components.typeChecker as TypeCheckerImpl).equalTypes(type, it as TypeNode)
                }) 1 else indexedTypes.size
        // One slot per processed position, where index 0 is the head type. Slots stay null only if
        // a position is skipped, which the loop below never does.
        val qualifiers = arrayOfNulls<TypeQualifiers>(count)
        for (i2 in 0 until count) {
            val indexed = indexedTypes[i2] as TypeWithQualifiers
            val ownType = indexed.type
            val nullable = Nullability.NULLABLE
            val notNull = Nullability.NOT_NULL
            val typeSystem = TypeSystemContext.INSTANCE
            val mutable = Mutability.MUTABLE
            val readOnly = Mutability.READ_ONLY
            val forceFlexibility = Nullability.FORCE_FLEXIBILITY
            val container = parts.typeContainer as AnnotatedItem?
            val typeParameter = indexed.typeParameter
            var selected: Nullability? = null
            val own: TypeQualifiers = run own@{
                // An absent type argument under an in-variant parameter carries no qualifiers at
                // all, so neither annotations nor defaults are consulted.
                if (ownType == null) {
                    val variance = if (typeParameter != null) Conversions.toVarianceMarker(typeParameter.variance) else null
                    if (variance == VarianceMarker.IN) {
                        return@own TypeQualifiers.NONE
                    }
                }
                val noTypeParameter = typeParameter == null
                val annotatedType = indexed.type
                var annotations: Iterable<Any?> =
                        if (annotatedType != null) (annotatedType as TypeNode).annotations else emptyList()
                val constructor = if (annotatedType != null) typeSystem.typeConstructorOf(annotatedType) else null
                val typeParam = if (constructor != null) TypeParams.typeParameterOf(constructor) else null
                val applicability = parts.applicabilityType as QualifierTarget
                val isBounds = applicability == QualifierTarget.TYPE_PARAMETER_BOUNDS
                // Positions not tied to a type parameter also see the container's annotations, and
                // those are placed ahead of the type's own annotations.
                if (noTypeParameter) {
                    val containerAnnotations: Iterable<Any?> = container?.annotations ?: emptyList()
                    annotations = containerAnnotations + annotations
                }
                var mutability: Mutability? = null
                // The first read-only or mutable annotation sets mutability, and repeating the
                // same kind keeps it. The opposite kind clears mutability to null and ends the
                // scan. For example, read-only followed by mutable gives null.
                for (annotation in annotations) {
                    val fqName = AnnotationResolver.fqNameOf(annotation)
                    val candidate = if (QualifierNames.readOnlyAnnotations.contains(fqName)) {
                        readOnly
                    } else if (QualifierNames.mutableAnnotations.contains(fqName)) {
                        mutable
                    } else {
                        continue
                    }
                    if (mutability == null || mutability == candidate) {
                        mutability = candidate
                        continue
                    }
                    mutability = null
                    break
                }
                val resolver = context.components.annotationResolver
                val forceWarning = DispatchFunction(28, parts, indexed)
                var found: NullabilityWithStatus? = null
                // Each annotation is resolved directly or, failing that, through its nickname,
                // unless the report level is IGNORE. A nickname resolved at level WARN is marked
                // warning-only.
                for (annotation in annotations) {
                    var status = resolver.nullabilityOf(annotation, forceWarning.invoke(annotation) as Boolean)
                    if (status == null) {
                        val nickname = resolver.resolveNickname(annotation)
                        status = if (nickname != null) {
                            val level = resolver.reportLevelOf(annotation) ?: resolver.settings.jsr305.globalLevel
                            if (level != ReportLevel.IGNORE) {
                                val resolved = resolver.nullabilityOf(nickname, forceWarning.invoke(nickname) as Boolean)
                                if (resolved != null) {
                                    NullabilityWithStatus.copy(resolved, null, level == ReportLevel.WARN, 1)
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                    }
                    if (found != null) {
                        if (status == null || status == found) {
                            continue
                        }
                        // Conflict rules: a later warning-only status never displaces an earlier
                        // strict one, and a later strict status replaces an earlier warning-only
                        // one. Two differing statuses of equal strictness cancel each other,
                        // leaving no nullability.
                        val foundWarning = found.isForWarningOnly
                        val statusWarning = status.isForWarningOnly
                        if (statusWarning && !foundWarning) {
                            continue
                        }
                        if (statusWarning || !foundWarning) {
                            found = null
                            break
                        }
                    }
                    found = status
                }
                if (found != null) {
                    val qualifier = found.qualifier
                    // An annotated NOT_NULL on a type that names a type parameter is additionally
                    // recorded as definitely not-null.
                    return@own TypeQualifiers(qualifier, mutability, qualifier == notNull && typeParam != null, found.isForWarningOnly)
                }
                // Type-argument positions look up TYPE_USE defaults unless bounds are being
                // enhanced. Every other position uses the applicability the parts were built with.
                val qualifierTarget = if (!noTypeParameter && !isBounds) QualifierTarget.TYPE_USE else applicability
                val defaults = indexed.defaultQualifiers
                val defaultQualifiers = if (defaults != null) defaults.map.get(qualifierTarget) as DefaultQualifiers? else null
                val boundStatus = if (typeParam != null) SignatureParts.boundNullability(typeParam) else null
                // A nullability taken from the referenced type parameter's bounds wins over any
                // default qualifier.
                var effective: NullabilityWithStatus? = if (boundStatus != null) {
                    NullabilityWithStatus.copy(boundStatus, notNull, false, 2)
                } else if (defaultQualifiers != null) {
                    defaultQualifiers.nullability
                } else {
                    null
                }
                val definitelyNotNull = (boundStatus?.qualifier) == notNull ||
                        typeParam != null && defaultQualifiers != null && defaultQualifiers.affectsTypeParameters
                var parameterStatus: NullabilityWithStatus? =
                        if (typeParameter != null) SignatureParts.boundNullability(typeParameter) else null
                // A nullable bound on the position's own parameter is replaced by a copy carrying
                // FORCE_FLEXIBILITY.
                if (parameterStatus != null && parameterStatus.qualifier == nullable) {
                    parameterStatus = NullabilityWithStatus.copy(parameterStatus, forceFlexibility, false, 2)
                }
                // The parameter status fills an empty slot. A strict parameter status beats a
                // warning-only effective one, but not the reverse. At equal strictness it replaces
                // the effective one only when its qualifier compares greater.
                if (parameterStatus != null) {
                    if (effective != null) {
                        val effectiveWarning = effective.isForWarningOnly
                        val parameterWarning = parameterStatus.isForWarningOnly
                        if (!parameterWarning || effectiveWarning) {
                            if (parameterWarning || !effectiveWarning) {
                                val parameterQualifier = parameterStatus.qualifier
                                val effectiveQualifier = effective.qualifier
                                if (parameterQualifier.compareTo(effectiveQualifier) >= 0 &&
                                        parameterQualifier.compareTo(effectiveQualifier) > 0) {
                                    effective = parameterStatus
                                }
                            } else {
                                effective = parameterStatus
                            }
                        }
                    } else {
                        effective = parameterStatus
                    }
                }
                TypeQualifiers(effective?.qualifier, mutability, definitelyNotNull, effective != null && effective.isForWarningOnly)
            }
            // Each override contributes its qualifiers at the same index. Overrides that are
            // shorter or have no type there contribute nothing.
            val superQualifiers = ArrayList<TypeQualifiers>()
            for (overrideList in overrideTypes) {
                val indexedOverride = (overrideList as List<*>).getOrNull(i2) as TypeWithQualifiers?
                val overrideType = indexedOverride?.type
                val superQualifier = if (overrideType != null) {
                    // If the type itself states no nullability, its flexible bound may supply one.
                    // In that case the qualifier is marked warning-only, because ownNullability
                    // then differs.
                    val ownNullability = SignatureParts.nullabilityOf(overrideType)
                    val nullability = if (ownNullability == null) {
                        val bound = FlexibleTypes.boundOrNull(overrideType as TypeNode)
                        if (bound != null) SignatureParts.nullabilityOf(bound) else null
                    } else {
                        ownNullability
                    }
                    val lowerName = SignatureParts.fqNameOf(typeSystem.lowerBoundOf(overrideType))
                    // A read-only lower-bound class name wins. Only if that fails is the upper
                    // bound checked against the mutable names.
                    val mutability = if (ClassMapping.readOnlyNames.containsKey(lowerName)) {
                        readOnly
                    } else {
                        val upperName = SignatureParts.fqNameOf(typeSystem.upperBoundOf(overrideType))
                        if (ClassMapping.mutableNames.containsKey(upperName)) mutable else null
                    }
                    val definitelyNotNull = typeSystem.isDefinitelyNotNull(overrideType) ||
                            (overrideType as TypeNode).unwrap() is NotNullTypeWrapper
                    TypeQualifiers(nullability, mutability, definitelyNotNull, nullability != ownNullability)
                } else {
                    null
                }
                if (superQualifier != null) {
                    superQualifiers.add(superQualifier)
                }
            }
            val isHeadCovariant = i2 == 0 && isCovariant
            val isVarargHead = i2 == 0 && (container is ValueParameterImpl && container.varargElementType != null)
            // First pass uses strict qualifiers only. When it yields nothing, a second pass also
            // admits warning-only ones, unless the own nullability is forced flexible, in which
            // case FORCE_FLEXIBILITY stays.
            val superNullabilities = superQualifiers.mapNotNull { if (it.forWarning) null else it.nullability }.toSet()
            val ownNullability = own.nullability
            val ownEffective = if (own.forWarning) null else ownNullability
            val chosen = if (ownEffective == forceFlexibility) {
                forceFlexibility
            } else {
                QualifierSelection.select(superNullabilities, notNull, nullable, ownEffective, isHeadCovariant) as Nullability?
            }
            var result: Nullability? = forceFlexibility
            if (chosen == null) {
                val allNullabilities = superQualifiers.mapNotNull { it.nullability }.toSet()
                if (ownNullability != forceFlexibility) {
                    result = QualifierSelection.select(allNullabilities, notNull, nullable, ownNullability, isHeadCovariant) as Nullability?
                }
            } else {
                result = chosen
            }
            val superMutabilities = superQualifiers.mapNotNull { it.mutability }
            val mutability = QualifierSelection.select(superMutabilities.toSet(), mutable, readOnly, own.mutability, isHeadCovariant) as Mutability?
            if (result != null && !ignoreNullability && (!isVarargHead || result != nullable)) {
                // Nullability is dropped entirely when ignoreNullability is set. A NULLABLE result
                // is also dropped at the head of a vararg parameter.
                selected = result
            }
            // Definitely-not-null needs a NOT_NULL result plus the own or some overridden
            // qualifier saying so.
            val definitelyNotNull = selected == notNull && (own.definitelyNotNull || superQualifiers.any { it.definitelyNotNull })
            // The result is warning-only exactly when the second pass changed the strict-only
            // choice. For example, strict gives null and warnings give NOT_NULL, so NOT_NULL is
            // kept but flagged.
            val forWarning = selected != null && chosen != result
            qualifiers[i2] = TypeQualifiers(selected, mutability, definitelyNotNull, forWarning)
        }
        val qualifierFunction = DispatchFunction(27, info, qualifiers)
        return TypeEnhancement.enhance(type.unwrap(), qualifierFunction, 0, parts.headOnly).type as TypeNode?
    }


    /**
     * The output has the same size and order as the input. Members that are not Java callables
     * pass through unchanged.
     */
    fun enhancePlatformSignatures(c: ResolverContext, platformSignatures: Collection<*>): ArrayList<Any?> {
        val list = ArrayList<Any?>(platformSignatures.size)
        for (signature in platformSignatures) {
            var descriptor: CallableDescriptor = signature as CallableMember
            run enhance@{
                if (descriptor !is JavaCallableDescriptor) {
                    return@enhance
                }
                val member = descriptor as JavaCallableDescriptor
                // A fake override with exactly one overridden member keeps its inherited signature
                // as is.
                if (member.kind == CallableKind.FAKE_OVERRIDE && member.original.getOverriddenDescriptors().size == 1) {
                    return@enhance
                }
                val sourceMember = QualifierSelection.sourceMemberOf(descriptor)
                val annotations: AnnotationGroup = if (sourceMember == null) {
                    (descriptor as AnnotationHolder).annotations
                } else {
                    val javaMember = sourceMember as? LazyJavaMember
                    val value = if (javaMember != null) javaMember.sourceAnnotations.value as List<*>? else null
                    // Source annotations of a lazy Java member are appended after the descriptor's
                    // own annotations.
                    if (value != null && !value.isEmpty()) {
                        val lazyAnnotations = value.map { LazyJavaAnnotation(c, it as JavaAnnotation, true) }
                        val combined = (descriptor as AnnotationHolder).annotations + lazyAnnotations
                        if (combined.isEmpty()) EmptyAnnotations.INSTANCE else AnnotationList(combined, 0)
                    } else {
                        (descriptor as AnnotationHolder).annotations
                    }
                }
                val context = ContextCopies.withAnnotations(c, annotations)
                val getter: PropertyGetterImpl? =
                        if (descriptor is JavaPropertyDescriptor) (descriptor as JavaPropertyDescriptor).getter else null
                // A non-default property getter supplies the parameters and return annotations
                // instead of the property itself.
                val owner: CallableDescriptor = if (getter != null && !getter.isDefault) getter else descriptor
                val receiver = member.extensionReceiverParameter
                val valueParameterTarget = QualifierTarget.VALUE_PARAMETER
                var receiverType: TypeNode? = if (receiver != null) {
                    val function = owner as? FunctionDescriptor
                    val originalParameter = if (function != null) {
                        function.getUserData(JavaMethodDescriptor.ORIGINAL_VALUE_PARAMETER) as ValueParameterImpl?
                    } else {
                        null
                    }
                    val selector = TypeSelectors.receiverType
                    val parameterContext = if (originalParameter != null) {
                        ContextCopies.withAnnotations(context, (originalParameter as AnnotationHolder).annotations) ?: context
                    } else {
                        context
                    }
                    enhanceOverriddenType(member, originalParameter, false, parameterContext, valueParameterTarget, null, false, selector)
                } else {
                    null
                }
                val method = descriptor as? JavaMethodDescriptor
                val predefined: PredefinedInfo? = if (method != null) {
                    val container = method.containingDeclaration
                    Intrinsics.checkNotNull(container,
                            "null cannot be cast to non-null type org.jetbrains.kotlin.descriptors.ClassDescriptor")
                    val s = NameHelper.signatureOf(container as ClassDescriptor?, DescriptorHelpers.computeJvmDescriptor(method, 3))
                    if (s != null) PredefinedSignatures.map.get(s) as PredefinedInfo? else null
                } else {
                    null
                }
                if (predefined != null) {
                    predefined.parameterInfos.size
                    member.valueParameters.size
                }
                val defaultLevel = ReportLevels.defaultLevel.invoke(NullabilityPackages.primary)
                // Erased value parameters ignore nullability only when the primary nullability
                // package is at STRICT level.
                val hasErasedParameters: Boolean = if (defaultLevel == ReportLevel.STRICT) {
                    descriptor is FunctionDescriptor &&
                            (descriptor as FunctionDescriptor).getUserData(JavaMethodDescriptor.HAS_ERASED_VALUE_PARAMETERS) == true
                } else {
                    false
                }
                val parameters = owner.valueParameters
                val parameterTypes = (parameters as Iterable<ValueParameterImpl>).map { parameter ->
                    val parameterInfo = if (predefined != null) {
                        // getOrNull leaves parameters beyond the predefined list without extra
                        // info.
                        predefined.parameterInfos.getOrNull(parameter.index) as EnhancementInfo?
                    } else {
                        null
                    }
                    val selector = TaggedFunction(parameter, 18)
                    val parameterContext =
                            ContextCopies.withAnnotations(context, (parameter as AnnotationHolder).annotations) ?: context
                    enhanceOverriddenType(member, parameter, false, parameterContext, valueParameterTarget, parameterInfo,
                            hasErasedParameters, selector)
                }
                val property = descriptor as? PropertyDescriptor
                // Java fields take FIELD defaults, and everything else takes method-return
                // defaults.
                val returnTarget = if (property != null && DescriptorHelpers.isJavaField(property)) {
                    QualifierTarget.FIELD
                } else {
                    QualifierTarget.METHOD_RETURN_TYPE
                }
                val returnInfo = if (predefined != null) predefined.returnInfo else null
                var returnType: TypeNode? = enhanceOverriddenType(member, owner, true, context, returnTarget, returnInfo, false,
                        TypeSelectors.returnType)
                val originalReturnType = member.returnType!!
                val needsEnhancement = TypeSelectors.needsEnhancement
                val hasEnhancedTypes = TypeSearch.contains(originalReturnType, needsEnhancement, null) ||
                        (member.extensionReceiverParameter?.getType()?.let { TypeSearch.contains(it, needsEnhancement, null) } ?: false) ||
                        member.valueParameters.any { TypeSearch.contains((it as VariableImpl).type, needsEnhancement, null) }
                val enhancedKey = if (hasEnhancedTypes) Pair(EnhancementKeys.enhanced, EnhancedMarker()) else null
                // When nothing was enhanced and no marker is needed, the original descriptor is
                // kept and no copy is made.
                if (receiverType == null && returnType == null) {
                    if (!parameterTypes.any { it != null } && enhancedKey == null) {
                        return@enhance
                    }
                }
                if (receiverType == null) {
                    receiverType = member.extensionReceiverParameter?.getType()
                }
                // Unenhanced slots fall back to the original types, so enhance receives a complete
                // signature.
                val enhancedParameterTypes = parameterTypes.mapIndexed { index, parameterType ->
                    parameterType ?: (member.valueParameters[index] as VariableImpl).type
                }
                if (returnType == null) {
                    returnType = member.returnType!!
                }
                descriptor = member.enhance(receiverType, enhancedParameterTypes, returnType, enhancedKey)
            }
            list.add(descriptor)
        }
        return list
    }


    /**
     * True for "1" or any case of "true". A missing key gives false.
     */
    fun getBoolean(s: String): Boolean {
        val string: String? = getString(s)
        return "1" == string || java.lang.Boolean.parseBoolean(string)
    }

    /**
     * A missing or empty value returns null silently. An unparsable value is logged and also
     * returns null.
     */
    fun getInteger(s: String): Int? {
        val string: String? = getString(s)
        if (!TextUtils.isEmpty(string)) {
            try {
                return Integer.parseInt(string)
            } catch (e1: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripPrefix(s) + "(" + string + ") into an int"
                )
            }
        }
        return null
    }

    fun getJsonArray(s: String): JSONArray? {
        val string: String? = getString(s)
        if (!TextUtils.isEmpty(string)) {
            try {
                return JSONArray(string)
            } catch (unused: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripPrefix(
                        s
                    ) + ": " + string + ", falling back to default"
                )
            }
        }
        return null
    }


    /**
     * The literal value under the key wins. Otherwise the "_loc_key" value names a string resource
     * in package s, formatted with the "_loc_args" array. A missing resource or missing argument
     * gives null.
     */
    fun getLocalizedMessage(resources: Resources, s: String, s1: String): String? {
        var format: String?
        val str: String = s1 + "_loc_key"
        val string: String? = getString(s1)
        if (!TextUtils.isEmpty(string)) {
            return string
        }
        val string2: String? = getString(str)
        if (TextUtils.isEmpty(string2)) {
            return null
        }
        val identifier: Int = resources.getIdentifier(string2, "string", s)
        // getIdentifier returns 0 when the name has no string resource in that package.
        if (identifier == 0) {
            val part = s1 + "_loc_key"
            Log.w(
                "NotificationParams",
                stripPrefix(part) + " resource not found: " + s1 + " Default value will be used."
            )
            return null
        }
        val array: JSONArray? = getJsonArray(s1 + "_loc_args")
        val args: Array<String?>?
        args = if (array == null) {
            null
        } else {
            val length: Int = array.length()
            val strArr = arrayOfNulls<String>(length)
            for (i in 0 until length) {
                strArr[i] = array.optString(i)
            }
            strArr
        }
        // With absent or malformed "_loc_args", the resource string is returned unformatted.
        if (args == null) {
            format = resources.getString(identifier)
        } else {
            try {
                format = resources.getString(identifier, *args)
            } catch (e: MissingFormatArgumentException) {
                Log.w(
                    "NotificationParams",
                    "Missing format argument for " + stripPrefix(
                        s1
                    ) + ": " + Arrays.toString(args) + " Default value will be used.",
                    e
                )
                format = null
            }
        }
        return format
    }

    /**
     * Falls back from "gcm.n." to the "gcm.notification." form only when the short key is absent.
     * With both absent, the result is null.
     */
    fun getString(s: String): String? {
        val theParam = target as Bundle
        var theKey = s
        if (!theParam.containsKey(theKey)) {
            if (theKey.startsWith("gcm.n.")) {
                val b = theKey.replace("gcm.n.", "gcm.notification.")
                if (theParam.containsKey(b)) theKey = b
            }
        }
        return theParam.getString(theKey)
    }

    /**
     * The result keeps only "google.c.a."-prefixed keys and "from". The loop iterates the original
     * and removes from the copy, so the set being iterated never changes.
     */
    fun stripReservedKeys(): Bundle {
        val bundle: Bundle = this.target as Bundle
        val bundle2 = Bundle(bundle)
        for (key in bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && key != "from") {
                bundle2.remove(key)
            }
        }
        return bundle2
    }


    /**
     * Without a scheduler a no-op handle is returned. Otherwise the request is queued and the
     * scheduler is posted only while it is not already marked scheduled.
     */
    fun scheduleTask(i1: Int, l1: Long): PrefetchHandle {
        val c1 = this.target as PrefetchScheduler?
        return if (c1 != null) {
            val item = PrefetchRequest(i1, l1)
            c1.queue.add(item)
            if (true != c1.scheduled) {
                c1.scheduled = true
                c1.view.post(c1)
            }
            item
        } else {
            NoopPrefetch.INSTANCE
        }
    }

    suspend fun runWithDispatcher(function2: Function2<Any?, Any?, Any?>) {
        when (this.kind) {
            4 -> (target as ListState).scroll(ScrollPriority.Default, function2)
            else -> (target as GridState).scroll(ScrollPriority.Default, function2)
        }
    }

    /**
     * A NaN zoom leaves the current zoom untouched. The magnifier centre is passed only when l2 is
     * specified.
     */
    fun showMagnifier(l1: Long, l2: Long, f1: Float) {
        val b = f1.isNaN()
        val magnifier: Magnifier = this.target as Magnifier
        if (!b) magnifier.zoom = f1
        if (SizeChecks.isSpecified(l2)) {
            magnifier.show(
                    Offsets.getX(l1), Offsets.getY(l1),
                    Offsets.getX(l2), Offsets.getY(l2)
            )
        } else magnifier.show(
                Offsets.getX(l1), Offsets.getY(l1)
        )
    }


    override fun getSize(): Int =
        when (this.kind) {
            4 -> (this.target as ListState).layoutInfo.totalItemsCount
            else -> (this.target as GridState).layoutInfo.totalItemsCount
        }


    override fun transform(e: CorruptionException): Any? = (this.target as Function1<CorruptionException, Any?>).invoke(e)


    /**
     * Reports the scroll offset of the first visible item.
     */
    override fun getCapacity(): Int =
        when (this.kind) {
            4 -> (this.target as ListState).scrollPosition.offsetState.getIntValue()
            else -> (this.target as GridState).scrollPosition.offsetState.getIntValue()
        }


    override fun onClear() {}

    override fun getIndex(): Int {
        return when (this.kind) {
            4 -> (this.target as ListState).firstVisibleIndex
            else -> (this.target as GridState).firstVisibleIndex
        }
    }


    override fun getGenericType(): Type? = this.target as Type?


    override fun updateViewportHint(viewportHint: ViewportHint) {
        val snapshot = this.target as FetcherSnapshot
        val hintHandler = snapshot.hintHandler
        val accessHint = viewportHint as? AccessHint
        val action = TaggedAction(viewportHint, 14)
        (hintHandler.delegate as com.google.firebase.messaging.q_2).m(accessHint, action)
    }

    override fun onNavDestinationSelected(menu: MenuHost, item: MenuItem): Boolean {
        val navigationBarPresenter = this.target as com.google.android.material.navigation.b_2
        val onItemSelectedListener = navigationBarPresenter.g
        // Without an item-selected listener the selection is reported as unhandled.
        if (onItemSelectedListener != null) {
            val navController = (onItemSelectedListener as DestinationSelector).controller as NavigationController
            val destination = navController.currentDestination!!
            val parent = destination.parent!!
            val itemId = item.itemId
            val handled = true
            val enterAnim: Int
            val exitAnim: Int
            val popEnterAnim: Int
            val popExitAnim: Int
            // Activity destinations and in-graph destinations use separate animation sets.
            if (parent.findNode(itemId, true) is ActivityDestination) {
                enterAnim = 2130772016
                exitAnim = 2130772017
                popEnterAnim = 2130772018
                popExitAnim = 2130772019
            } else {
                enterAnim = 2130837539
                exitAnim = 2130837540
                popEnterAnim = 2130837541
                popExitAnim = 2130837542
            }
            val popUpTo: Int
            val saveState: Boolean
            // Items outside the secondary category pop up to the graph's start destination.
            if ((item.order and 0x30000) == 0) {
                popUpTo = DescriptorHelpers.findStartDestination(navController.graph).id
                saveState = true
            } else {
                popUpTo = -1
                saveState = false
            }
            val options = MeasurePolicy(true, true, popUpTo, false, saveState, enterAnim, exitAnim, popEnterAnim, popExitAnim)


            try {
                navController.navigate(item.itemId, null, options)
                val current = navController.currentDestination ?: return false
                if (Conversions.matchesDestination(current, item.itemId)) {
                    return handled
                }
            } catch (e1: IllegalArgumentException) {
                val id: Int = item.itemId
                Log.i(
                        "NavigationUI",
                        com.mbridge.msdk.dycreator.baseview.a_2.p("Ignoring onNavDestinationSelected for MenuItem ",
                                NameHelper.displayNameOf(navController.context, id),
                                " as it cannot be found from the current destination ")
                                .append(navController.currentDestination).toString(),
                        e1
                )
                return handled
            }
        }
        return false
    }


    override fun getAverageWidth(): Int =
        when (this.kind) {
            4 -> {
                val u_ = (this.target as ListState).layoutInfo
                val items = u_.visibleItems
                var sum = 0
                for (index in 0 until items.size) {
                    sum += (items[index] as ListItemInfo).size
                }
                // Integer mean of visible item sizes plus spacing. For example, sizes 100, 120 and
                // 110 with spacing 8 give 110 + 8 = 118.
                sum / items.size + u_.itemSpacing
            }
            else -> {
                val state = this.target as GridState
                val layoutInfo = state.layoutInfo
                val isVertical = state.isVertical
                val items = layoutInfo.visibleItems
                // Each grid line counts once, using its largest item along the main axis: the low
                // 32 bits of the packed size when vertical, the high 32 bits otherwise. Items
                // whose line index is -1 are skipped.
                val lineIndex = LineIndexFunction(0, items, isVertical)
                var index = 0
                var sum = 0
                var lines = 0
                while (index < items.size) {
                    val line = (lineIndex.invoke(index) as Number).toInt()
                    if (line == -1) {
                        index++
                        continue
                    }
                    var lineSize = 0
                    while (index < items.size && (lineIndex.invoke(index) as Number).toInt() == line) {
                        val packed = (items[index] as GridItemInfo).size
                        lineSize = Math.max(lineSize, (if (isVertical) packed and 0xffffffffL else packed shr 32).toInt())
                        index++
                    }
                    sum += lineSize
                    lines++
                }
                sum / lines + layoutInfo.itemSpacing
            }
        }


    override fun onChanged(f_: SimpleName, classTag: ClassIdentifier, f_1: SimpleName) {}


    /**
     * Uses the last visible item's index, or 0 when nothing is visible.
     */
    override fun getFirstIndex(): Int {
        return when (this.kind) {
            4 -> {
                val obj = (this.target as ListState).layoutInfo.visibleItems.lastOrNull() as ListItemInfo?
                if (obj != null) obj.index else 0
            }
            else -> {
                val obj = (this.target as GridState).layoutInfo.visibleItems.lastOrNull() as GridItemInfo?
                if (obj != null) obj.index else 0
            }
        }
    }

    /**
     * Offset of the visible item with this index, or 0 if it is not visible. Grids take the low or
     * high 32 bits by orientation.
     */
    override fun getSizeFor(index: Int): Int =
        when (this.kind) {
            4 -> {
                val items = (this.target as ListState).layoutInfo.visibleItems
                var item: ListItemInfo? = null
                for (i3 in 0 until items.size) {
                    val candidate = items[i3] as ListItemInfo
                    if (candidate.index == index) {
                        item = candidate
                        break
                    }
                }
                item?.offset ?: 0
            }
            else -> {
                val i4 = this.target as GridState
                val mItems = i4.layoutInfo.visibleItems
                var item: GridItemInfo? = null
                for (i3 in 0 until mItems.size) {
                    val candidate = mItems[i3] as GridItemInfo
                    if (candidate.index == index) {
                        item = candidate
                        break
                    }
                }
                val obj = item
                if (obj != null) {
                    if (i4.isVertical) {
                        (obj.offset and 0xffffffffL).toInt()
                    } else {
                        (obj.offset shr 32).toInt()
                    }
                } else {
                    0
                }
            }
        }


    override fun completeWith(result: QueryResult?, list: ArrayList<*>) {
        // A null query result throws here instead of completing the deferred.
        val deferred = this.target as CompletableResult
        (deferred as ResultJob).complete(DetailsResult(result!!, list))
    }

    override fun removeRange(i1: Int, i2: Int) {
        when (this.kind) {
            4 -> {
                val e1 = this.target as ListState
                val position = e1.scrollPosition
                position.requestPosition(i1, i2)
                // Clearing the last key and placement cache keeps the requested position from
                // being re-anchored to an older key. Remeasurement runs only when attached.
                position.lastKey = null
                val q1 = e1.placementCache
                (q1.keys as LinkedHashMap<*, *>).clear()
                q1.intervals = EmptyIntervals.EMPTY
                val m1 = e1.remeasurement
                m1?.j()
            }
            else -> {
                val i4 = this.target as GridState
                val position = i4.scrollPosition
                position.requestPosition(i1, i2)
                position.lastKey = null
                val q1 = i4.placementCache
                (q1.keys as KeyIndexMap).clear()
                q1.intervals = EmptyIntervals.EMPTY
                val m1 = i4.remeasurement
                m1?.j()
            }
        }
    }

    override fun onBindValue(f_: SimpleName, variableName: ClassLiteral) {}


    override fun onAdLoaded() {
        // A later load for the same placement replaces the cached ad.
        val task = this.target as AdLoadTask
        (task.cache as AdCache).loadedAds.put((task.request as AdRequestInfo).placementId, task.ad as LoadedAd)
    }

    override fun onResponse(call: HttpCall, response: HttpResponse) {
        (this.target as ResumableContinuation).resume(response)
    }

    override fun onFailure(call: HttpCall, e1: Throwable) {
        (this.target as ResumableContinuation).resumeWithException(e1)
    }


    override fun onSuccess(o: Any?) {
        val bitmap = o as Bitmap
        (this.target as ImageLoader).progress = 50
        // Progress is set before the format is reported. Errors in this step use code 1000, while
        // load failures below use 2000.
        try {
            val builder = FormatBuilder()
            builder.height = bitmap.height
            builder.width = bitmap.width
            builder.sampleMimeType = "image/*"
            builder.colorInfo = ColorSettings.standard
            val format = androidx.media3.common.a_2(builder)
            (this.target as ImageLoader).listener.onFormatChanged(2, format)
            (this.target as ImageLoader).executor.submit(TaggedTask(this, bitmap, format, 5))
        } catch (e1: RuntimeException) {
            (this.target as ImageLoader).listener.onError(LoadError.create(e1, 1000))
        }
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        (this.target as RewardedAdHolder).listener.onUserEarnedReward()
    }

    override fun onPropertyChanged(f_: SimpleName, property: Any?) {}


    /**
     * The constructor's own exception becomes the cause. Access failure is rethrown as
     * AssertionError.
     */
    override fun newInstance(): Any? {
        val ctor: Constructor<*> = this.target as Constructor<*>
        return try {
            ctor.newInstance()
        } catch (e1: InstantiationException) {
            throw RuntimeException("Failed to invoke $ctor with no args", e1)
        } catch (e1: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $ctor with no args", e1.targetException)
        } catch (e1: IllegalAccessException) {
            throw AssertionError(e1)
        }
    }

    override fun onFailure(e1: Throwable) {
        (this.target as ImageLoader).listener.onError(LoadError.create(e1, 2000))
    }

    override fun createChildNode(b_: ClassIdentifier, path: SimpleName): Logger2? = null

    /**
     * The future exists before enqueue, so the callback always has a target.
     */
    override fun bindCancellation(call: EnqueuedCall): Any? = CallFuture(call).also { call.enqueue(TaggedHandler(it, 14)) }

    override fun resolveTarget(f_: SimpleName): ArrayVisitor? =
            if ("b" == f_.asString()) ArgumentCollector(this, 2) else null

    /**
     * Null settings skip sending. Either way the returned task completes with null.
     */
    override fun then(o: Any?): Task<Any?> {
        val task: Task<Any?>
        if ((o as AppSettings?) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            task = Tasks.forResult(null)
        } else {
            val step = this.target as StartupStep
            CrashCore.prepare(step.core as CrashCore)
            val core = step.core as CrashCore
            core.reportSender.sendReports(null, core.tasks.executor)
            // trySetResult does not throw if the task was already completed.
            core.unsentReportsTask.trySetResult(null)
            task = Tasks.forResult(null)
        }
        return task
    }

    override fun calculateDistanceTo(i1: Int, i2: Int): Float {
        return when (this.kind) {
            4 -> {
                val average = getAverageWidth()
                val state = this.target as ListState
                // Distance = average * items away + offset clamped to ±average - current
                // first-item offset. For example, average 118, target 10, first 7, offset 50 and
                // current 30 give 354 + 50 - 30 = 374.
                val itemsAway = i1 - state.firstVisibleIndex
                val min = Math.min(Math.abs(i2), average)
                (average * itemsAway).toFloat() + (if (i2 < 0) min * -1 else min) - state.scrollPosition.offsetState.getIntValue()
            }
            else -> {
                val state = this.target as GridState
                val slots = state.slotsPerLine.getIntValue()
                val average = getAverageWidth()
                val before = if (i1 < state.firstVisibleIndex) 1 else 0
                // Whole lines between the first visible item and the target, rounded away from
                // zero. For example, with 3 slots and the first visible at 9: target 16 gives
                // (2+7)/3 = 3, and target 2 gives (-2-7)/3 = -3.
                val linesAway = ((slots - 1) * (if (before != 0) -1 else 1) + (i1 - state.firstVisibleIndex)) / slots
                val min = Math.min(Math.abs(i2), average)
                (average * linesAway).toFloat() + (if (i2 < 0) min * -1 else min) - state.scrollPosition.offsetState.getIntValue()
            }
        }
    }


    override fun logBreadcrumb(bundle: Bundle, s: String) {
        // Breadcrumbs are dropped while no receiver is registered. A serialization failure is
        // logged and the breadcrumb dropped.
        val p: BreadcrumbHandler? = target as BreadcrumbHandler?
        if (p != null) {
            try {
                val str = "\$A\$:" + buildEventJson(bundle, s)
                val reporter: CrashReporter = p.reporter
                // Timestamps are relative to the reporter's start, and writing happens on the
                // disk-write worker.
                val elapsed = System.currentTimeMillis() - reporter.startTime
                reporter.workers.diskWrite.submit(LogTask(reporter, elapsed, str, 0))
            } catch (e1: JSONException) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    /**
     * Replaces any earlier receiver. The debug line is written only when the tag is loggable at
     * level 3.
     */
    override fun setAnalyticsReceiver(handler: BreadcrumbHandler) {
        this.target = handler
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Registered Firebase Analytics event receiver for breadcrumbs",
                null
            )
        }
    }

    override fun onMenuModeChange(menu: MenuHost) = Unit

    /**
     * These writers require target to be a Parcel, which writeLong relies on.
     */
    fun writeByte(b1: Byte) {
        (target as Parcel).writeByte(b1)
    }

    fun writeFloat(f1: Float) {
        (target as Parcel).writeFloat(f1)
    }
}
