/*
 * Routes each collected value to one of several behaviours chosen by `kind`, casting `target` and
 * `state` to whatever that branch needs only when a value arrives. The branches cover loader
 * messages turned into screen messages, screen events, rethrow bookkeeping, one-shot start
 * signals, offset updates, list interaction events that drive fade animations, paging dispatch and
 * presentation, and ad or purchase events turned into AdState emissions. A `target` or `state`
 * that does not match the chosen `kind` fails with a ClassCastException on the first emitted
 * value, not at construction.
 */
package app.flow

import android.util.Log
import app.adevent.AdEvent
import app.adevent.AdHolder
import app.adflow.AdFlowEvent
import app.adflow.AdGate
import app.adrepo.AdRepositoryImpl
import app.adstate.AdState
import app.anim.Easings
import app.anim.FadeSpec
import app.anim.OffsetHolder
import app.billing.BillingManager
import app.billing.ShowRecord
import app.debug.DebugLog
import app.diagnostics.Logger2
import app.errors.ErrorReporting
import app.events.EventHandler
import app.events.ScreenEvent
import app.geometry.PackedOffset
import app.layer.ListAnimations
import app.list.ListEvent
import app.loader.LoaderEvent
import app.logging.LogTree
import app.node.ListOwner
import app.paging.PageWorker
import app.paging.PagingLog
import app.paging.PagingOwner
import app.paging.Request
import app.paging.Work
import app.paging.WorkItem
import app.presenter.Holder
import app.purchase.Action
import app.purchase.PurchaseEvent
import app.purchasing.PurchaseManager
import app.purchasing.PurchaseStarted
import app.support.WorkSpecConstants
import app.util.OffsetChecks
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

/**
 * `kind` picks the branch in emit; anything from 10 upward falls through to handleEvent. `target`
 * is usually the downstream receiver and `state` the extra object that branch reads or mutates.
 */
class FlowDispatcher(val kind: Int, val target: Any?, val state: Any?) :
    FlowCollector<Any?> {

    /**
     * Fixes kind 3, so every emitted value goes to take, with `state` as the once-only flag and
     * `target` as the collector that receives SharingCommand.START.
     */
    constructor(state: Ref.BooleanRef, target: FlowCollector<Any?>?) : this(3, target, state)

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val message = value as LoaderEvent
                val text = message.get(Keys.TEXT) as String?
                (target as FlowCollector<Any?>).emit(ScreenMessage(text))
            }
            1 -> (target as EventHandler).handle(state as WorkSpecConstants, value as ScreenEvent)
            // Stores the downstream failure in the shared ObjectRef before rethrowing, so code
            // holding that ref can tell that the throwable came from this emit.
            2 -> try {
                (target as FlowCollector<Any?>).emit(value)
            } catch (t: Throwable) {
                (state as Ref.ObjectRef<Throwable?>).element = t
                throw t
            }
            // Only the numeric value is used; it must be a Number or the cast throws.
            3 -> take((value as Number).toInt())
            4 -> {
                val offset = (value as PackedOffset).packed
                val partner = (target as OffsetHolder)
                // When both the current and the new offset are valid and their vertical parts
                // differ, the update runs in a coroutine launched on `state`, so emit returns
                // without waiting for it. In every other case the update runs inline before emit
                // returns.
                if (OffsetChecks.isValid(partner.current().packed) &&
                    OffsetChecks.isValid(offset) &&
                    PackedOffset.vertical(partner.current().packed) != PackedOffset.vertical(offset)
                ) {
                    (state as CoroutineScope).launch {
                        (target as OffsetHolder).update(PackedOffset(offset))
                    }
                } else {
                    (target as OffsetHolder).update(PackedOffset(offset))
                }
            }
            5 -> {
                val event = value as ListEvent
                val scope = state as CoroutineScope
                val list = target as ListOwner
                // Pinned, Released and Dropped go straight to the list owner; Released and Dropped
                // both hand back the Pinned event they refer to.
                when (event) {
                    is ListEvent.Pinned -> list.onPinned(event, scope)
                    is ListEvent.Released -> list.onReleased(event.pinned)
                    is ListEvent.Dropped -> list.onReleased(event.pinned)
                    else -> {
                        val layer = list.layer
                        val items = layer.items
                        // Start events are pushed onto `items` and each end event removes its
                        // matching start event. Any other event returns here, so the fade logic
                        // below never runs for it.
                        when (event) {
                            is ListEvent.Entered -> items.add(event)
                            is ListEvent.Exited -> items.remove(event.entered)
                            is ListEvent.Focused -> items.add(event)
                            is ListEvent.Unfocused -> items.remove(event.focused)
                            is ListEvent.DragStarted -> items.add(event)
                            is ListEvent.DragStopped -> items.remove(event.started)
                            is ListEvent.DragCancelled -> items.remove(event.started)
                            else -> return
                        }
                        // The most recently added event still present decides the fade. Example:
                        // Entered then Focused leaves [Entered, Focused], so the layer fades to
                        // the focused alpha with a 45 linear spec. A following Unfocused leaves
                        // Entered on top, so it fades to the entered alpha with the default spec.
                        val last = items.lastOrNull()
                        if (last != layer.current) {
                            if (last != null) {
                                // target alpha and the spec both follow the new top item
                                val targetAlpha = when (last) {
                                    is ListEvent.Entered -> layer.alpha.value.entered
                                    is ListEvent.Focused -> layer.alpha.value.focused
                                    is ListEvent.DragStarted -> layer.alpha.value.dragged
                                    else -> 0f
                                }
                                val spec = when (last) {
                                    is ListEvent.Entered -> ListAnimations.defaultSpec
                                    is ListEvent.Focused -> FadeSpec(45, easing = Easings.linear)
                                    is ListEvent.DragStarted -> FadeSpec(45, easing = Easings.linear)
                                    else -> ListAnimations.defaultSpec
                                }
                                // The fade is launched on the scope, so emit does not suspend for
                                // the animation.
                                scope.launch { layer.fadeTo(targetAlpha, spec) }
                            } else {
                                // With the stack empty, the fade-out spec depends on the item that
                                // was showing; only a drag uses the longer 150 linear spec.
                                val previous = layer.current
                                val spec = when (previous) {
                                    is ListEvent.Entered -> ListAnimations.defaultSpec
                                    is ListEvent.Focused -> ListAnimations.defaultSpec
                                    is ListEvent.DragStarted -> FadeSpec(150, easing = Easings.linear)
                                    else -> ListAnimations.defaultSpec
                                }
                                scope.launch { layer.fadeOut(spec) }
                            }
                            // Recording the new top means an event that leaves the top unchanged
                            // starts no animation.
                            layer.current = last
                        }
                    }
                }
            }
            6 -> PageWorker.dispatch(
                target as PageWorker,
                state as Work,
                value as Request
            )
            7 -> {
                val event = value as WorkItem
                // Priority 2 is Log.VERBOSE, so the event is logged only when a paging logger is
                // set and the "Paging" tag is loggable at verbose level.
                if (PagingLog.logger != null && Log.isLoggable("Paging", 2)) {
                    DebugLog.log(2, "Collected $event")
                }
                val holder = target as Holder
                val owner = state as PagingOwner
                // Presents the item in the holder's scope context and suspends until present
                // returns, which keeps collection in step with presentation.
                withContext(holder.scope) { holder.present(event, owner) }
            }
            8 -> {
                val event = value as AdEvent
                val repo = target as AdRepositoryImpl
                // The four lifecycle events map one-to-one onto AdState. Every other event first
                // casts `state` to the holder.
                when (event) {
                    AdEvent.Loading -> repo.flow.emit(AdState.Loading)
                    AdEvent.Loaded -> repo.flow.emit(AdState.Loaded)
                    AdEvent.Shown -> repo.flow.emit(AdState.Shown)
                    AdEvent.Clicked -> repo.flow.emit(AdState.Clicked)
                    else -> {
                        val holder = state as AdHolder
                        when (event) {
                            AdEvent.Closed -> holder.release()
                            // Completion releases the holder and then reports Shown again.
                            AdEvent.Completed -> {
                                holder.release()
                                repo.flow.emit(AdState.Shown)
                            }
                            is AdEvent.Failed -> {
                                holder.release()
                                val cause = event.cause
                                // A failure without a cause is reported as Loaded, not as an
                                // error; with a cause, ErrorReporting receives both the cause and
                                // the flow.
                                if (cause == null) repo.flow.emit(AdState.Loaded)
                                else ErrorReporting.emitError(cause, repo.flow)
                            }
                            else -> Unit
                        }
                    }
                }
            }
            9 -> handleState(value as PurchaseEvent)
            else -> handleEvent(value as AdFlowEvent)
        }
    }

    /**
     * Loaded, Start, Closed and Failed run the action before emitting; Shown, Dismissed and
     * Clicked only emit. Start also records the current time in `manager.started`.
     */
    suspend fun handleState(event: PurchaseEvent) {
        val action = target as Action
        val manager = state as PurchaseManager
        when (event) {
            PurchaseEvent.Loaded -> {
                action.execute()
                manager.state.emit(AdState.Loaded)
            }
            PurchaseEvent.Shown -> manager.state.emit(AdState.Shown)
            PurchaseEvent.Dismissed -> manager.state.emit(AdState.Dismissed)
            PurchaseEvent.Clicked -> manager.state.emit(AdState.Clicked)
            PurchaseEvent.Start -> {
                action.execute()
                manager.state.emit(AdState.Completed)
                manager.started.value = PurchaseStarted(System.currentTimeMillis())
            }
            PurchaseEvent.Closed -> {
                action.execute()
                manager.state.emit(AdState.Completed)
            }
            is PurchaseEvent.Failed -> {
                action.execute()
                val cause = event.cause
                // As in the ad branch, a causeless failure maps to a normal state, here Completed,
                // instead of an error.
                if (cause == null) manager.state.emit(AdState.Completed)
                else ErrorReporting.emitError(cause, manager.state)
            }
            else -> Unit
        }
    }

    /**
     * Maps ad flow events onto `manager.events`. Closed and Failed set the gate inactive, and both
     * Started variants set it active and store a ShowRecord whose flag is false for Started and
     * true for StartedFlagged.
     */
    suspend fun handleEvent(event: AdFlowEvent) {
        LogTree.instance.tag("ADS:")
        Objects.toString(event)
        Logger2.flush()
        val manager = target as BillingManager
        when (event) {
            AdFlowEvent.Loading -> manager.events.emit(AdState.Loading)
            AdFlowEvent.Loaded -> manager.events.emit(AdState.Loaded)
            AdFlowEvent.Shown -> manager.events.emit(AdState.Shown)
            AdFlowEvent.Clicked -> manager.events.emit(AdState.Clicked)
            else -> {
                val gate = state as AdGate
                when (event) {
                    AdFlowEvent.Closed -> gate.setActive(false)
                    AdFlowEvent.Started -> {
                        gate.setActive(true)
                        manager.shown.value = ShowRecord(System.currentTimeMillis(), false)
                        gate.setActive(true)
                        manager.shown.value = ShowRecord(System.currentTimeMillis(), false)
                    }
                    AdFlowEvent.StartedFlagged -> {
                        gate.setActive(true)
                        manager.shown.value = ShowRecord(System.currentTimeMillis(), true)
                        gate.setActive(true)
                        manager.shown.value = ShowRecord(System.currentTimeMillis(), true)
                    }
                    is AdFlowEvent.Failed -> {
                        gate.setActive(false)
                        val cause = event.cause
                        // A causeless failure emits Loaded; otherwise the cause goes to
                        // ErrorReporting along with `manager.events`.
                        if (cause == null) manager.events.emit(AdState.Loaded)
                        else ErrorReporting.emitError(cause, manager.events)
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Emits START at most once for the lifetime of the shared flag. Example: counts 0, 1, 2
     * arriving in order give nothing for 0, then set the flag and emit START for 1, then ignore 2.
     * Negative counts are ignored like 0.
     */
    suspend fun take(count: Int) {
        if (count <= 0) return
        val consumed = state as Ref.BooleanRef
        if (consumed.element) return
        // Sets the flag before the suspending emit, so a later call returns early even if the
        // downstream emit has not finished or throws.
        consumed.element = true
        (target as FlowCollector<Any?>).emit(SharingCommand.START)
    }
}
