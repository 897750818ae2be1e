/*
 * A zero-argument function object that stores an integer kind and two untyped slots, receiver and
 * argument, and on each call runs the one action selected by that kind. Kinds 0 through 28 have
 * their own branches. Every other value, including negative ones, falls to the final branch, which
 * builds a lazy type parameter. Each branch casts the two slots to the types it needs, so the
 * caller must pair each kind with matching slot values. Branches that only cause side effects
 * return Unit, and the others return the value they build or look up.
 */
package app.ui.lambda

import android.content.Context
import androidx.compose.ui.node.LayoutNode
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import annotationmodel.AnnotationSet
import calls.AnnotationLambdas
import collection.IdentitySet
import collection.MutableVector
import constraints.ConstraintListener
import constraints.ConstraintWatcher
import datafiles.DataStoreFiles
import datastore.PreferencesDelegate
import descriptorimpl.ClassConstructor
import descriptorimpl.DeclarationWithSource
import descriptorimpl.FunctionDeclarationImpl
import descriptorimpl.SyntheticClass
import descriptorimpl.TypeAliasConstructor
import descriptors.AnnotatedDeclaration
import descriptors.ClassDeclaration
import descriptors.Declaration
import descriptors.DeclarationKind
import descriptors.ModalityKind
import geometry.BoundsRect
import geometry.OffsetValue
import geometryutil.Offsets
import graphics.DrawCanvas
import grid.GridIntervalContent
import grid.GridItemProvider
import grid.GridState
import input.ImeActionValue
import input.InputOptions
import input.TextValue
import javacache.FqNameSource
import javaclasses.LazyJavaClass
import javaclasses.LazyTypeParameter
import javacomponents.JavaComponents
import javacomponents.LazyTypeParameterResolver
import javacomponents.TypeParamResolver
import javastructure.JavaTypeParam
import jvmbuiltins.BuiltInClassFactory
import jvmbuiltins.BuiltInsCustomizer
import jvmbuiltins.CloneableScope
import jvmbuiltins.JvmBuiltInsHolder
import layout.PinnableContainers
import lazyitems.KeyIndexMap
import lazylist.ListIntervalContent
import lazylist.ListItemProvider
import lazylist.ListState
import lazystate.RangeState
import lookup.ClassLookup
import metrics.IntSizeValue
import modifier.ModifierNode
import names.SimpleName
import node.DelegatingNode
import node.LayoutNodeLayoutDelegate
import node.MeasurePassDelegate
import node.NodeCoordinator
import node.NodeUtils
import node.SemanticsModifierNode
import node.TailModifierNode
import notfound.MissingClasses
import platform.AnnotationHolder
import platform.ComposeAccessibilityDelegate
import platform.ComposeContainerView
import platform.ComposeHostView
import platform.DisposeOnDetachListener
import platform.ScrollObservationScope
import platform.SemanticsNodeWithBounds
import qualifiers.DefaultQualifiers
import reflection.ReflectedFunction
import reflection.ReflectedType
import reflection.ReflectedTypeFunction
import reflection.ReflectionError
import reflection.ReflectionLambdas
import reflection.SignatureMapper
import reflection.TypeArgumentFunction
import relocation.BringIntoViewNode
import resolve.ResolverContext
import runtime.CompositionRecorder
import runtime.MutableObservedState
import runtime.ObservedState
import selection.SelectionManager
import semantics.SemanticsConfiguration
import shapes.RectConversions
import sizes.SizeConversions
import storage.LockedStorage
import storage.StorageProvider
import text.TextSpan
import textfield.DragHandle
import textfield.TextFieldState
import types.Substitutor
import viewinterop.InteropViewHolder
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.TypeIntrinsics
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * The fields are public JVM fields and never change after construction. A slot value of the wrong
 * type for its kind fails with a ClassCastException only when invoke runs, not when the object is
 * built.
 */
class DispatchingFunction0(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * This sets kind 18, with the context as receiver and the file name as argument, so invoking
     * it opens that shared-preferences file in private mode.
     */
    constructor(context: Context) : this(18, context, "nature_prefs.xml")

    /**
     * The order is swapped here: the ref becomes the receiver and the node the argument, which is
     * the order branch 1 casts them in.
     */
    constructor(node: LayoutNode, ref: Ref.ObjectRef<*>) : this(1, ref, node)

    /**
     * The when is exhaustive through its else branch, so every kind yields a value. Side-effect
     * branches yield Unit.
     */
    override fun invoke(): Any? = when (kind) {
        // This stores the node's current local pinnable container value into the ref. The caller
        // reads ref.element after the call, because nothing is returned.
        0 -> run {
            val local = PinnableContainers.localPinnableContainer
            @Suppress("UNCHECKED_CAST")
            (receiver as Ref.ObjectRef<Any?>).element =
                NodeUtils.currentValueOf(argument as PinnableContainerNode, local)
            Unit
        }
        // This collects the semantics of one layout node into the SemanticsConfiguration held by
        // the ref, which the caller must have filled before the call.
        1 -> run {
            val node = argument as LayoutNode
            @Suppress("UNCHECKED_CAST")
            val ref = receiver as Ref.ObjectRef<SemanticsConfiguration>
            val nodeChain = node.nodes
            // Kind bit 8 marks semantics nodes; the chain is walked from the tail towards the head.
            if ((nodeChain.head as ModifierNode).aggregateChildKindSet and 8 != 0) {
                var child: ModifierNode? = nodeChain.tail as TailModifierNode
                while (child != null) {
                    // Only nodes that carry the bit themselves start an inner depth-first walk
                    // through their delegates. A deferred stack holds the branches not yet
                    // visited.
                    if (child.kindSet and 8 != 0) {
                        var deferredNodes: MutableVector<ModifierNode>? = null
                        var current: ModifierNode? = child
                        while (current != null) {
                            when {
                                // Clearing replaces the ref's configuration, so anything applied
                                // earlier in the walk is dropped. This happens before the merge
                                // flag and applySemantics, so both land on the new configuration.
                                current is SemanticsModifierNode -> {
                                    if (current.shouldClearDescendantSemantics()) {
                                        val configuration = SemanticsConfiguration()
                                        ref.element = configuration
                                        configuration.isClearingSemantics = true
                                    }
                                    if (current.shouldMergeDescendantSemantics()) {
                                        ref.element.isMergingSemanticsOfDescendants = true
                                    }
                                    current.applySemantics(ref.element)
                                }
                                // The delegates are scanned for bit 8. The first match becomes the
                                // current node. On a second match, the current node and that match
                                // are pushed, and so are any later matches. Example: with
                                // delegates A (bit), B (no bit) and C (bit), current becomes A,
                                // then A and C are pushed, and count ends at 2.
                                current.kindSet and 8 != 0 && current is DelegatingNode -> {
                                    var count = 0
                                    var delegate0 = current.delegate
                                    while (delegate0 != null) {
                                        if (delegate0.kindSet and 8 != 0) {
                                            count++
                                            when (count) {
                                                1 -> current = delegate0
                                                else -> {
                                                    if (deferredNodes == null) {
                                                        // The stack is created only when a second matching
                                                        // delegate shows up, with room for 16 entries to
                                                        // start.
                                                        val elements0 = arrayOfNulls<ModifierNode>(16)
                                                        deferredNodes = MutableVector(elements0)
                                                    }
                                                    if (current != null) {
                                                        deferredNodes.add(current)
                                                        current = null
                                                    }
                                                    deferredNodes.add(delegate0)
                                                }
                                            }
                                        }
                                        delegate0 = delegate0.child
                                    }
                                    // With exactly one matching delegate, the pop is skipped, so
                                    // that delegate is handled next as current.
                                    if (count == 1) continue
                                }
                            }
                            // This takes the next deferred node. The inner walk ends when it
                            // yields null.
                            current = NodeUtils.pop(deferredNodes)
                        }
                    }
                    // Moving to the parent walks from the tail towards the head.
                    child = child.parent
                }
            }
            Unit
        }
        // This places the node's outer coordinator again at its last recorded position and
        // z-index. It uses the lookahead delegate's placement scope when there is one, and the
        // owner view's scope otherwise.
        2 -> run {
            val node = receiver as LayoutNodeLayoutDelegate
            val placementScope = node.outerCoordinator().lookaheadDelegate?.placementScope
                ?: (NodeUtils.requireOwner(node.layoutNode) as ComposeHostView).placementScope
            val delegate = argument as MeasurePassDelegate
            val layerBlock = delegate.lastLayerBlock
            // A node that was last placed without a layer block is placed plainly. Otherwise the
            // same block is passed again.
            if (layerBlock == null) {
                placementScope.place(node.outerCoordinator(), delegate.lastPosition, delegate.lastZIndex)
            } else {
                placementScope.placeWithLayer(
                    node.outerCoordinator(),
                    delegate.lastPosition,
                    delegate.lastZIndex,
                    layerBlock
                )
            }
            Unit
        }
        // This draws the coordinator's contained draw modifiers onto the given canvas.
        3 -> run {
            val selfViewBlock = receiver as NodeCoordinator
            val params = argument as DrawCanvas
            selfViewBlock.drawContainedDrawModifiers(params)
            Unit
        }
        // This detaches an interop view holder. It removes the view from the handler's layout,
        // removes it from both lookup maps so they stay in step, and resets its accessibility
        // importance to 0, which is auto.
        4 -> run {
            val viewFactoryHolder = receiver as ComposeHostView
            val view = argument as InteropViewHolder
            viewFactoryHolder.androidViewsHandler.removeViewInLayout(view)
            val layoutNodeToHolder = viewFactoryHolder.androidViewsHandler.layoutNodeToHolder
            // Removing from the holder map returns the layout node, which is then used as the key
            // for the reverse map. If there was no entry, null is removed instead.
            val layoutNode = viewFactoryHolder.androidViewsHandler.holderToLayoutNode.remove(view)
            TypeIntrinsics.asMutableMap(layoutNodeToHolder).remove(layoutNode)
            ViewCompat.setImportantForAccessibility(view, 0)
            Unit
        }
        // This compares each scroll axis's current value with the stored old value. A missing
        // range or missing old value counts as no movement. Example: an old X of 100 and a current
        // X of 140 give a deltaX of 40, so events are sent.
        5 -> run {
            val keyedActiveCallback = receiver as ScrollObservationScope
            val bounds0 = keyedActiveCallback.horizontalScrollAxisRange
            val bounds1 = keyedActiveCallback.verticalScrollAxisRange
            val oldX = keyedActiveCallback.oldXValue
            val oldY = keyedActiveCallback.oldYValue
            val deltaX = if (bounds0 != null && oldX != null) {
                (bounds0.value.invoke() as Number).toFloat() - oldX
            } else {
                0f
            }
            val deltaY = if (bounds1 != null && oldY != null) {
                (bounds1.value.invoke() as Number).toFloat() - oldY
            } else {
                0f
            }
            if (deltaX != 0f || deltaY != 0f) {
                val accessibilityLayoutInfo = argument as ComposeAccessibilityDelegate
                val keyedNode = accessibilityLayoutInfo.semanticsNodeIdToVirtualViewId(keyedActiveCallback.semanticsNodeId)
                // This looks up the node that has accessibility focus, using the delegate's
                // focused virtual view id.
                val focusedNode = accessibilityLayoutInfo.currentSemanticsNodes()[accessibilityLayoutInfo.focusedVirtualViewId]
                    as SemanticsNodeWithBounds?
                if (focusedNode != null) {
                    // An IllegalStateException from refreshing the focused node's screen bounds is
                    // ignored, so the invalidation and scroll events below still happen.
                    try {
                        accessibilityLayoutInfo.focusedNodeInfo?.setBoundsInScreen(
                            accessibilityLayoutInfo.boundsInScreen(focusedNode)
                        )
                    } catch (e: IllegalStateException) {
                    }
                }
                accessibilityLayoutInfo.view.invalidate()
                val scrolledNode = accessibilityLayoutInfo.currentSemanticsNodes()[keyedNode] as SemanticsNodeWithBounds?
                val layoutNode = scrolledNode?.semanticsNode?.layoutNode
                // Pending scroll events are queued under the virtual view id only while the
                // scrolled node is still present and has a layout node.
                if (layoutNode != null) {
                    if (bounds0 != null) {
                        accessibilityLayoutInfo.pendingHorizontalScrollEvents.put(keyedNode, bounds0)
                    }
                    if (bounds1 != null) {
                        accessibilityLayoutInfo.pendingVerticalScrollEvents.put(keyedNode, bounds1)
                    }
                    accessibilityLayoutInfo.sendSubtreeChangeEvents(layoutNode)
                }
            }
            // The old values are refreshed whether or not events went out, so the next call
            // measures from the latest position.
            if (bounds0 != null) {
                keyedActiveCallback.oldXValue = bounds0.value.invoke() as Float?
            }
            if (bounds1 != null) {
                keyedActiveCallback.oldYValue = bounds1.value.invoke() as Float?
            }
            Unit
        }
        // This removes the detach listener from the container view.
        6 -> run {
            (receiver as ComposeContainerView).removeOnAttachStateChangeListener(argument as DisposeOnDetachListener)
        }
        // This removes the observer from the lifecycle.
        7 -> run {
            val lifecycle = receiver as Lifecycle
            lifecycle.removeObserver(argument as LifecycleEventObserver)
        }
        // This resolves a reflected function by name and JVM signature. The name "<init>" selects
        // constructors, and any other name selects functions with that identifier. Exactly one
        // candidate must map to the stored signature string.
        8 -> run {
            val type = receiver as ReflectedFunction
            val jClass = type.container
            val name = argument as String
            val jvmDescriptor = type.signature
            val candidates = if (name == "<init>") {
                jClass.constructorDescriptors().toList()
            } else {
                jClass.functionsNamed(SimpleName.identifier(name))
            }
            val members = candidates.filter { member ->
                SignatureMapper.mapSignature(member).asString() == jvmDescriptor
            }
            // Zero matches, or several candidates mapping to the same descriptor, raise
            // ReflectionError. The message lists every candidate, or says no members were found
            // when that list renders as empty text.
            if (members.size != 1) {
                val allCandidates = candidates.joinToString("\n", transform = ReflectionLambdas.renderDescriptor)
                throw ReflectionError(
                    "Function '$name' (JVM signature: $jvmDescriptor) not resolved in $jClass:" +
                        (if (allCandidates.length == 0) " no members found" else "\n$allCandidates")
                )
            }
            members.single()
        }
        // This builds the KTypeProjection list for the type's arguments. An empty argument list
        // returns at once, without creating the lazy value.
        9 -> run {
            val type = receiver as ReflectedType
            val parameters = type.kotlinType.arguments()
            when {
                parameters.isEmpty() -> emptyList<KTypeProjection>()
                else -> run {
                    // One lazy value, with publication-mode safety, is shared by every argument's
                    // supplier.
                    val deferrable = lazy(LazyThreadSafetyMode.PUBLICATION, ReflectedTypeFunction(type, 0))
                    parameters.mapIndexed { index, parameter ->
                        when {
                            parameter.isStarProjection -> KTypeProjection.STAR
                            else -> {
                                // A per-argument supplier is attached only when argument is
                                // non-null. Otherwise the argument type has none.
                                val p = ReflectedType(
                                    parameter.type(),
                                    if (argument != null) TypeArgumentFunction(type, index, deferrable) else null
                                )
                                // Projection ordinals 0, 1 and 2 map to invariant, in and out. Any
                                // other ordinal throws.
                                when (parameter.projectionKind().ordinal) {
                                    0 -> KTypeProjection.invariant(p)
                                    1 -> KTypeProjection(KVariance.IN, p)
                                    2 -> KTypeProjection(KVariance.OUT, p)
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            }
                        }
                    }
                }
            }
        }
        // This renders an annotation as "@" plus the class's canonical name, then its entries
        // joined by ", " inside parentheses. Example: an empty map gives "@a.B()" for canonical
        // name a.B. The entry format comes from renderEntry.
        10 -> run {
            val javaClass = receiver as Class<*>
            val values = argument as Map<*, *>
            val builder = StringBuilder()
            builder.append('@')
            builder.append(javaClass.canonicalName)
            values.entries.joinTo(builder, ", ", "(", ")", transform = AnnotationLambdas.renderEntry)
            builder.toString()
        }
        // This builds a grid item provider from the current interval content and the state's
        // nearest range. The key-index map covers only that range.
        11 -> run {
            val intervalContent = (receiver as ObservedState<*>).value as GridIntervalContent
            val state = argument as GridState
            val range = state.scrollPosition.nearestRangeState.value as IntRange
            GridItemProvider(state, intervalContent, KeyIndexMap(range, intervalContent))
        }
        // This creates a synthetic abstract interface named by cloneableName, whose only supertype
        // is the built-in Any type. Its container is computed from the module.
        12 -> run {
            val function0 = receiver as BuiltInClassFactory
            val module = function0.moduleDeclaration
            val containingDeclaration = function0.computeContainingDeclaration.invoke(module) as Declaration
            val superInterfaces = listOf(module.builtIns().anyType())
            SyntheticClass(
                containingDeclaration,
                BuiltInClassFactory.cloneableName,
                ModalityKind.ABSTRACT,
                DeclarationKind.INTERFACE,
                superInterfaces,
                argument as StorageProvider
            ).apply {
                // The scope needs the class itself, so it is attached after construction, inside
                // apply.
                initialize(CloneableScope(argument as StorageProvider, this), emptySet(), null)
            }
        }
        // This creates a built-ins customizer for the holder's module and storage. The settings
        // computation is a SwitchFunction0 of kind 19 bound to the holder.
        13 -> run {
            val function0 = receiver as JvmBuiltInsHolder
            val descriptor = function0.builtInsModule()
            val settingsComputation = SwitchFunction0(function0, 19)
            val storage = argument as LockedStorage
            BuiltInsCustomizer(descriptor, storage, settingsComputation)
        }
        // This finds the cloneable class in the settings' owner module and returns its default
        // type. The MissingClasses instance handles a class that is not found.
        14 -> run {
            val type = receiver as BuiltInsCustomizer
            val ownerModule = type.settings().ownerModule
            val classId = BuiltInClassFactory.cloneableClassId
            val dependencyModule = type.settings().ownerModule
            ClassLookup.findNonGenericClass(
                ownerModule,
                classId,
                MissingClasses(argument as StorageProvider, dependencyModule)
            ).defaultType()
        }
        // This rebuilds the lazy Java class for the given class declaration. It uses a copied
        // component set with the same type parameter resolver and default-qualifier delegate, and
        // keeps the container and Java class unchanged.
        15 -> run {
            val function0 = receiver as LazyJavaClass
            val context = function0.context
            val components = context.components as JavaComponents
            // The copy leaves out the resolver cache.
            val copyWithNewContext = JavaComponents(
                components.storageManager,
                components.finder,
                components.kotlinClassFinder,
                components.deserializedDescriptorResolver,
                components.signaturePropagator,
                components.errorReporter,
                components.javaPropertyInitializerEvaluator,
                components.samConversionResolver,
                components.sourceElementFactory,
                components.moduleClassResolver,
                components.packagePartProvider,
                components.supertypeLoopChecker,
                components.lookupTracker,
                components.module,
                components.reflectionTypes,
                components.annotationTypeQualifierResolver,
                components.signatureEnhancement,
                components.javaClassesTracker,
                components.settings,
                components.kotlinTypeChecker,
                components.javaTypeEnhancementState,
                components.javaModuleResolver
            )
            val c5 = ResolverContext(
                copyWithNewContext,
                context.typeParameterResolver as TypeParamResolver,
                context.delegateForDefaultTypeQualifiers
            )
            val k2 = function0.containingDeclaration()
            LazyJavaClass(
                c5,
                k2,
                function0.jClass,
                argument as ClassDeclaration
            )
        }
        // This is the list counterpart of kind 11. It builds a provider from the observed list
        // content and the nearest range.
        16 -> run {
            val intervalContent = (receiver as ObservedState<*>).value as ListIntervalContent
            val state = argument as ListState
            val range = (state.scrollPosition.nearestRangeState as RangeState).value as IntRange
            ListItemProvider(state, intervalContent, KeyIndexMap(range, intervalContent))
        }
        // A non-null receiver rectangle is returned as it is. Otherwise a rectangle is built from
        // the size of the node's coordinates, or null when no coordinates are found.
        17 -> run {
            (receiver as BoundsRect?) ?: (argument as BringIntoViewNode).findCoordinates()?.let {
                RectConversions.toRect(SizeConversions.toSize(it.size()))
            }
        }
        // This opens the named shared-preferences file in private mode. It is the action set up by
        // the Context constructor.
        18 -> run {
            (receiver as Context).getSharedPreferences(argument as String, Context.MODE_PRIVATE)
        }
        // This resolves the preferences file for the delegate's name in the given context.
        19 -> run {
            DataStoreFiles.preferencesFile(receiver as Context, (argument as PreferencesDelegate).name)
        }
        // This substitutes a type-alias constructor. The argument must be both a ClassConstructor
        // and a FunctionDeclarationImpl, since it is cast to each. The copy takes the annotations
        // and kind from the underlying constructor and the source from the alias.
        20 -> run {
            val original = receiver as TypeAliasConstructor
            val storageManager = original.storageManager
            val underlyingConstructor = argument as ClassConstructor
            val annotations = (underlyingConstructor as AnnotationHolder).annotations
            val underlyingFunction = argument as FunctionDeclarationImpl
            val constructorKind = underlyingFunction.kind
            val typeAlias = original.typeAlias
            val source = (typeAlias as DeclarationWithSource).source()
            val copy = TypeAliasConstructor(
                storageManager,
                original.typeAlias,
                underlyingConstructor,
                original,
                annotations,
                constructorKind,
                source
            )
            // When the alias has no class declaration there is no substitutor, the built copy is
            // dropped, and null is returned.
            val substitutor = if (typeAlias.classDeclaration() == null) {
                null
            } else {
                Substitutor.create(typeAlias.expandedType())
            }
            if (substitutor == null) {
                null
            } else {
                // The dispatch receiver and every context receiver are substituted through the
                // alias's expanded type. A missing dispatch receiver stays null.
                val dispatchReceiver = underlyingFunction.dispatchReceiverParameter?.substitute(substitutor)
                val contextReceivers = underlyingFunction.contextReceivers().map { parameter ->
                    parameter.substitute(substitutor)
                }
                // The copy keeps the original's value parameters and return type. It uses the
                // alias's declared type parameters and visibility, with final modality. A null
                // return type throws here.
                copy.initialize(
                    null,
                    dispatchReceiver,
                    contextReceivers,
                    typeAlias.declaredTypeParameters(),
                    original.valueParameters(),
                    original.returnType!!,
                    ModalityKind.FINAL,
                    typeAlias.visibility
                )
                copy
            }
        }
        // This writes the new text value only when the selection range differs, or when the
        // selection matches but the composition differs. Example: the same selection and the same
        // composition mean no write. The text itself is not compared here.
        21 -> run {
            val newValue = receiver as TextValue
            @Suppress("UNCHECKED_CAST")
            val state = argument as MutableObservedState<Any?>
            if (TextSpan.rangeEquals(newValue.selection, (state.value as TextValue).selection)) {
                val composition = (state.value as TextValue).composition
                if (newValue.composition != composition) {
                    state.value = newValue
                }
            } else {
                state.value = newValue
            }
            Unit
        }
        // This passes the options' IME action to the field's callback and always reports true.
        22 -> run {
            val onImeAction = (receiver as TextFieldState).onImeAction
            onImeAction.invoke(ImeActionValue((argument as InputOptions).imeAction))
            true
        }
        // This removes the listener under the tracker's lock. Tracking stops only when this
        // removal actually took something out and left the set empty, so removing an absent
        // listener never stops it.
        23 -> run {
            val tracker = (receiver as ConstraintWatcher).tracker
            val listener = argument as ConstraintListener
            synchronized(tracker.lock) {
                if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                    tracker.stopTracking()
                }
            }
            Unit
        }
        // This computes the magnifier centre. Any missing piece, such as no drag position, empty
        // text, no handle, or no layout or text, yields the unspecified offset.
        24 -> run {
            val magnifierSize = ((argument as MutableObservedState<*>).value as IntSizeValue).packedValue
            val manager = receiver as SelectionManager
            val dragPosition = manager.currentDragPosition()
            val center: Long
            if (dragPosition != null) {
                val text = manager.state?.textDelegate?.annotatedText
                if (text != null && text.text.length != 0) {
                    val handle = manager.draggingHandleState.value as DragHandle?
                    if (handle != null) {
                        // The selection holds its start in the high 32 bits and its end in the low 32 bits.
                        val packedOffset = when (handle) {
                            DragHandle.Cursor, DragHandle.SelectionStart -> manager.value().selection shr 32
                            DragHandle.SelectionEnd -> manager.value().selection and 0xffffffffL
                        }
                        val offset = packedOffset.toInt()
                        val layoutState = manager.state?.layoutResult()
                        if (layoutState != null) {
                            val annotatedText = manager.state?.textDelegate?.annotatedText
                            if (annotatedText != null) {
                                // The selection offset is mapped into transformed text and clamped
                                // to the range from 0 to the text length, so lineForOffset gets a
                                // valid offset.
                                val transformedOffset = manager.offsetMapping.originalToTransformed(offset)
                                    .coerceIn(0, annotatedText.text.length)
                                val dragX = OffsetValue.x(layoutState.toInnerCoordinates(dragPosition.packedValue))
                                val layout = layoutState.layout
                                val line = layout.lineForOffset(transformedOffset)
                                val lineLeft = layout.lineLeft(line)
                                val lineRight = layout.lineRight(line)
                                // The drag X is clamped to the line's horizontal extent, using
                                // whichever end is smaller as the lower bound.
                                val centerX = dragX.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))
                                // The width sits in the high 32 bits of the packed size and is
                                // halved with integer division. Example: width 100 with a line
                                // from 20 to 200 and a drag at 230 gives a centre X of 200 and a
                                // distance of 30, which is within 50. A drag at 260 gives a
                                // distance of 60, so the result is unspecified.
                                if (abs(dragX - centerX) > (magnifierSize shr 32).toInt() / 2) {
                                    center = OffsetValue.unspecified
                                } else {
                                    val lineTop = layout.lineTop(line)
                                    // The vertical centre is the middle of the line. Example: a
                                    // top of 40 and a bottom of 60 give 50.
                                    center = Offsets.of(centerX, (layout.lineBottom(line) - lineTop) / 2 + lineTop)
                                }
                            } else {
                                center = OffsetValue.unspecified
                            }
                        } else {
                            center = OffsetValue.unspecified
                        }
                    } else {
                        center = OffsetValue.unspecified
                    }
                } else {
                    center = OffsetValue.unspecified
                }
            } else {
                center = OffsetValue.unspecified
            }
            OffsetValue(center)
        }
        // This returns the default type of the built-in class named by the source's fully
        // qualified name.
        25 -> run {
            val context = receiver as ResolverContext
            (context.components as JavaComponents).module.builtIns()
                .builtInClassByFqName((argument as FqNameSource).fqName)
                .defaultType()
        }
        // This records a write for each of the first size entries of the set's backing array and
        // ignores the slots past size. A null entry inside that range fails the cast to Any.
        26 -> run {
            val buffer = receiver as IdentitySet
            val elements = buffer.values
            val size = buffer.size
            for (index in 0 until size) {
                (argument as CompositionRecorder).recordWriteOf(elements[index] as Any)
            }
        }
        // This forces the lazy default qualifiers, then merges in the qualifiers found on the
        // declaration's annotations.
        27 -> run {
            val scope = (argument as AnnotatedDeclaration).annotations
            val context = receiver as ResolverContext
            (context.components as JavaComponents).annotationTypeQualifierResolver.extractAndMergeDefaultQualifiers(
                (context.defaultTypeQualifiersDelegate as Lazy<*>).value as DefaultQualifiers,
                scope
            )
        }
        // This does the same as kind 27, but takes the annotation set directly from the argument.
        28 -> run {
            val builder = receiver as ResolverContext
            (builder.components as JavaComponents).annotationTypeQualifierResolver.extractAndMergeDefaultQualifiers(
                (builder.defaultTypeQualifiersDelegate as Lazy<*>).value as DefaultQualifiers,
                argument as AnnotationSet
            )
        }
        else -> run {
            // This handles every kind not listed above, and builds a lazy type parameter from the
            // resolver's context and the Java type parameter.
            val receiver = receiver as LazyTypeParameterResolver
            val argument = argument as JavaTypeParam
            LazyTypeParameter(receiver.context, argument)
        }
    }
}
