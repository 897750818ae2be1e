/*
 * Gathers many unrelated one-argument callbacks into one class. The constructor's kind picks a
 * branch of invoke, which casts arg1, arg2 and the input to whatever that branch needs. The
 * branches cover cancelling a query, filling navigation options, mapping back-stack entries
 * through a navigator, queueing paging loads and building their keys, copying zoom and pan
 * animation values, completing a future from a job's result, placing layouts, launching a billing
 * flow, forwarding touch events and picking size-change specs. Branches that return Unit act only
 * through side effects; the rest return a value the caller uses.
 */
package androidx.room

import B0.a0_2
import Ka.M_2
import Ka.p0_2
import T.Q0_2
import android.animation.ValueAnimator
import android.app.Activity
import android.os.Bundle
import android.os.CancellationSignal
import android.text.TextUtils
import android.view.MotionEvent
import androidx.paging.compose.PagingPlaceholderKey
import c3.S_2
import c3.U_2
import c3.V_2
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.Builder
import com.google.android.gms.internal.play_billing.zzaa
import app.bridge.h1_2
import app.bridge.v1_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import app.media.X_2
import y0.N_2
import y0.O_2
import z.Y_2
import z.d0_2
import z.f0_2
import z.g0_2

/**
 * One function object for several captured one-argument lambdas; [kind] selects the body,
 * [arg1] and [arg2] hold the captured values.
 */
class h_2(
    @JvmField val kind: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Builds kind 17 with g0_2.a as the second value; branch 17 calls this function with the
     * state's value and its converted f.
     */
    constructor(function: Function2<*, *, *>) : this(17, function, g0_2.a)

    /**
     * Builds kind 12. The two strings are not stored, so only the billing object and the activity
     * reach invoke.
     */
    constructor(billing: q4.j_2, firstText: String, secondText: String, activity: Activity) : this(12, billing, activity)

    override fun invoke(input: Any?): Any? {
        val refresh = app.bridge.K_2.REFRESH
        // In branch 4, added starts true so that accepted becomes true on the UNBLOCKED or refresh
        // path unless state.b already holds an entry for that load type.
        var added = true
        var accepted = false
        var offerToken: String? = null
        var result: Any? = null
        val second = arg2
        val first = arg1
        return when (kind) {
            // Cancels the optional signal first and then the job; a null signal only skips the
            // first step.
            0 -> {
                val signal = first as CancellationSignal?
                signal?.cancel()
                (second as p0_2).cancel(null)
                Unit
            }
            // Fills navigation options. Both enter fields start at -1 and c3.b_2.j may overwrite
            // them, while c and d are always -1. For a c3.B_2 destination it walks the sequence
            // built from c3.b_2.l and sets pop-up-to the graph start id, using the settings from
            // c3.b_2.k, only when no element matches.
            1 -> {
                val builder = input as c3.H_2
                val animBuilder = c3.b_2.j
                val anim = c3.d_2()
                anim.a = -1
                anim.b = -1
                animBuilder.invoke(anim)
                val enterAnim = anim.a
                val options = builder.a
                options.a = enterAnim
                options.b = anim.b
                options.c = -1
                options.d = -1
                val destination = first as c3.z_2
                if (destination is c3.B_2) {
                    val iterator = Ia.u_2.g(c3.b_2.l, destination).iterator()
                    do {
                        val hasNext = iterator.hasNext()
                        val controller = second as c3.q_2
                        if (!hasNext) {
                            val startId = Q3.f_2.W(controller.h()).j
                            val popUpToBuilder = c3.b_2.k
                            builder.d = startId
                            builder.e = false
                            val popUpTo = V_2()
                            popUpToBuilder.invoke(popUpTo)
                            builder.e = popUpTo.a
                            builder.f = popUpTo.b
                            break
                        }
                        // The loop stops early, leaving the pop-up settings untouched, as soon as
                        // an element equals c of the controller's current entry; controller.g() is
                        // read again on every pass.
                        val parent = iterator.next() as c3.z_2
                        val current = controller.g()
                    } while (parent != current?.c)
                }
                Unit
            }
            // Returns null when the entry's c is not a c3.z_2 or when the navigator's c returns
            // null. It returns the same entry when the target is that destination. Otherwise it
            // builds a new entry from the navigator state's controller, with the target's
            // arguments taken from the entry's bundle.
            2 -> {
                val backStackEntry = input as c3.m
                val destination = backStackEntry.c as? c3.z_2
                if (destination != null) {
                    val bundle: Bundle = backStackEntry.a()
                    val navOptions = second as c3.G_2
                    val navigator = first as S_2
                    val target = navigator.c(destination, bundle, navOptions)
                    if (target != null) {
                        if (target == destination) {
                            result = backStackEntry
                        } else {
                            val navigatorState: U_2 = navigator.b()
                            val arguments = target.b(backStackEntry.a())
                            val state = navigatorState as c3.n_2
                            val controller = state.h
                            result = c3.h_2.a(controller.a, target, arguments, controller.i(), controller.p)
                        }
                    }
                }
                result
            }
            3 -> {
                val zIndex = (second as f0.q_2).p
                // Places first through N_2.c, passing zeros for the middle arguments and second's
                // p last; branches 10, 11 and 15 follow the same pattern.
                N_2.c(first as O_2, 0, 0, zIndex)
                Unit
            }
            // Queues a paging load request. An entry already queued for the same load type only
            // gets its state replaced, and the branch returns false. Otherwise a non-refresh type
            // blocked as REQUIRES_REFRESH is queued and still returns false. An UNBLOCKED type, or
            // any refresh (after state.e(refresh, null)), is queued and returns true only if
            // state.b has nothing at its ordinal. Any other block state does nothing and returns
            // false.
            4 -> {
                val state = input as g3.d_2
                val loadType = first as app.bridge.K_2
                val pagingState = second as h1_2
                val queue = state.c
                val iterator = queue.iterator()
                var match: Any?
                do {
                    if (!iterator.hasNext()) {
                        match = null
                        break
                    }
                    match = iterator.next()
                } while ((match as g3.b_2).a != loadType)
                val pending = match as g3.b_2?
                if (pending != null) {
                    pending.b = pagingState
                } else {
                    val blockState = state.a[loadType.ordinal]
                    if (blockState == g3.a_2.REQUIRES_REFRESH && loadType != refresh) {
                        queue.addLast(g3.b_2(loadType, pagingState))
                    } else if (blockState == g3.a_2.UNBLOCKED || loadType == refresh) {
                        if (loadType == refresh) {
                            state.e(refresh, null)
                        }
                        if (state.b[loadType.ordinal] == null) {
                            queue.addLast(g3.b_2(loadType, pagingState))
                        } else {
                            added = false
                        }
                        accepted = added
                    }
                }
                accepted
            }
            // Runs the refresh fetch at most once per flag. d is cleared before fetcher.b is
            // called, so a repeat call with d false does nothing.
            5 -> {
                val state = input as g3.d_2
                if (state.d) {
                    state.d = false
                    val fetcher = first as v1_2
                    fetcher.b(fetcher.c, refresh, second as h1_2)
                }
                Unit
            }
            // Builds the key for a list position. Without a key function, or when the item at
            // index is null, it returns PagingPlaceholderKey(index), so index 3 with a null item
            // gives PagingPlaceholderKey(3); otherwise it returns key(item).
            6 -> {
                val index = (input as Number).toInt()
                val key = first as ((Any?) -> Any?)?
                if (key == null) {
                    PagingPlaceholderKey(index)
                } else {
                    val item = ((second as h3.c_2).d.value as app.bridge.F_2).get(index)
                    if (item == null) PagingPlaceholderKey(index) else key.invoke(item)
                }
            }
            // Copies animated values into the update. Zoom is set only when request.a is not NaN.
            // Pan goes into c when request.c is set, or into d when only request.d is set, and the
            // other field is cleared. g, h and i are always copied.
            7 -> {
                val update = input as h8.b_2
                val request = first as h8.c_2
                val hasZoom = !request.a.isNaN()
                val animator = second as ValueAnimator
                if (hasZoom) {
                    update.a = animator.getAnimatedValue("zoom") as Float
                    update.b = request.b
                }
                val requestFlag = request.f
                if (request.c != null) {
                    val panX = animator.getAnimatedValue("panX") as Float
                    val panY = animator.getAnimatedValue("panY") as Float
                    val pan = e8.a_2(panX, panY)
                    update.d = null
                    update.c = pan
                    update.e = false
                    update.f = requestFlag
                } else if (request.d != null) {
                    val panX = animator.getAnimatedValue("panX") as Float
                    val panY = animator.getAnimatedValue("panY") as Float
                    update.d = e8.e_2(panX, panY)
                    update.c = null
                    update.e = false
                    update.f = requestFlag
                }
                update.g = request.g
                update.h = request.h
                update.i = request.i
                Unit
            }
            // Completes the a1.h_2 completer from a job's outcome: a cancellation cancels its
            // future, any other error fails it, and a null error passes the job's completed value.
            // d is set in every case, while a, b and c are cleared only when the future call
            // returns true.
            8 -> {
                val error = input as Throwable?
                val completer = first as a1.h_2
                if (error != null) {
                    if (error is CancellationException) {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.c.cancel(true)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    } else {
                        completer.d = true
                        val future = completer.b
                        if (future != null && future.c.i(error)) {
                            completer.a = null
                            completer.b = null
                            completer.c = null
                        }
                    }
                } else {
                    val completed = (second as M_2).completed
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.c.h(completed)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
                Unit
            }
            // Calls the optional callback with lb.k_2.g applied to second; a null callback makes
            // this a no-op.
            9 -> {
                val callback = first as ((Any?) -> Any?)?
                if (callback != null) {
                    callback.invoke(lb.k_2.g(second as q8.d_2))
                }
                Unit
            }
            10 -> {
                val scope = input as N_2
                val layerBlock = (second as l0.l_2).p
                N_2.l(scope, first as O_2, 0, 0, layerBlock, 4)
                Unit
            }
            11 -> {
                val scope = input as N_2
                val layerBlock = (second as X_2).G
                N_2.l(scope, first as O_2, 0, 0, layerBlock, 4)
                Unit
            }
            // Launches a purchase for the product details. It takes the first offer's c as the
            // offer token and otherwise keeps any one-time token from details.a(), calling
            // billing.g() before the params are built. It then wraps one product-params entry in
            // flow params, with an update builder set to d = 0 and c = true, and passes them with
            // the activity to billing.e.d. Null details does nothing.
            12 -> {
                val details = input as Y4.r_2?
                if (details != null) {
                    val offers = details.j
                    if (offers != null) {
                        val offer = offers.firstOrNull() as Y4.q_2?
                        if (offer != null) {
                            offerToken = offer.c
                            result = offerToken
                        }
                    }
                    val billing = first as q4.j_2
                    billing.g()
                    val paramsBuilder = Y4.g_2()
                    paramsBuilder.a = details
                    if (details.a() != null) {
                        val oneTimeToken = details.a()!!.d
                        if (oneTimeToken != null) {
                            paramsBuilder.b = oneTimeToken
                        }
                    }
                    // result is non-null only when an offer token was found; that token then
                    // overrides any one-time token, and an empty token throws.
                    if (result != null) {
                        if (TextUtils.isEmpty(offerToken)) {
                            throw IllegalArgumentException("offerToken can not be empty")
                        }
                        paramsBuilder.b = offerToken
                    }
                    zzaa.zzc(paramsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.")
                    // Details that carry offers in j also need b, so an offer-bearing product
                    // without any token fails this check.
                    if (paramsBuilder.a.j != null) {
                        zzaa.zzc(paramsBuilder.b, "offerToken is required for constructing ProductDetailsParams for subscriptions.")
                    }
                    val productParams = kotlin.collections.C_2.b(Y4.h_2(paramsBuilder))
                    val flowBuilder = Y4.f_2()
                    val updateBuilder = Builder()
                    updateBuilder.d = 0
                    updateBuilder.c = true
                    flowBuilder.c = updateBuilder
                    flowBuilder.a = ArrayList(productParams)
                    val flowParams = flowBuilder.a()
                    val activity = second as Activity
                    billing.e.d(activity, flowParams)
                }
                Unit
            }
            // Forwards every touch event to filter.b, which must be set before the first event
            // arrives. On action 0 (ACTION_DOWN), its Boolean result sets first's c to 2 when true
            // or 3 when false; other actions ignore the result.
            13 -> {
                val event = input as MotionEvent
                val actionMasked = event.actionMasked
                val filter = second as v0.u_2
                if (actionMasked == 0) {
                    val onTouchEvent = filter.b
                        ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                    val state = if (onTouchEvent.invoke(event) as Boolean) 2 else 3
                    (first as B6.o_2).c = state
                } else {
                    val onTouchEvent = filter.b
                        ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                    onTouchEvent.invoke(event)
                }
                Unit
            }
            // Looks name up in the registry's map. When an entry is found, it builds the result
            // through K9.t_2.l from the owner, the name, registry.d and a va.a_2 wrapping U9.w_2
            // of kind 12; otherwise it returns null.
            14 -> {
                val name = input as ga.f_2
                val registry = first as com.google.firebase.messaging.q_2
                val entry = (registry.b as LinkedHashMap<Any?, Any?>)[name] as ba.t_2?
                if (entry != null) {
                    val owner = second as va.g_2
                    result = K9.t_2.l(
                        (owner.n.b as ta.j_2).a, owner, name, registry.d as wa.i_2,
                        va.a_2((owner.n.b as ta.j_2).a, U9.w_2(12, owner, entry)), H9.S_2.a
                    )
                }
                result
            }
            15 -> {
                val zIndex = (second as y.w_2).c.e()
                N_2.c(first as O_2, 0, 0, zIndex)
                Unit
            }
            // Chooses a spec for a size change. The initial and target sizes come from scope.d and
            // default to 0 when a state is missing. The size transform's b picks the spec, and
            // when there is no transform or it returns null, the result falls back to z.d_2.o(0f,
            // null, 7).
            16 -> {
                val transition = input as Y_2
                val scope = first as y.o_2
                val initialState = scope.d.get(transition.b()) as Q0_2?
                var targetSize = 0L
                val initialSize = if (initialState != null) (initialState.value as V0.l_2).a else 0L
                val targetState = scope.d.get(transition.a()) as Q0_2?
                if (targetState != null) {
                    targetSize = (targetState.value as V0.l_2).a
                }
                val sizeTransform = (second as y.n_2).c.value as y.S_2?
                if (sizeTransform != null) {
                    val spec = sizeTransform.b.invoke(V0.l_2(initialSize), V0.l_2(targetSize)) as z.B_2?
                    if (spec != null) {
                        return spec
                    }
                }
                z.d_2.o(0.0f, null, 7)
            }
            // Calls the two-argument function with the state's current e value and with its f
            // converted through second's b.
            17 -> {
                val state = input as z.k_2
                val value = state.e.value
                val converted = (second as f0_2).b.invoke(state.f)
                (first as (Any?, Any?) -> Any?).invoke(value, converted)
                Unit
            }
            // Adds the child to owner.i and then returns an a0_2 of kind 4 over the pair. Branch
            // 19 only wraps its values as kind 5, while the else branch adds the animation to
            // owner.h under kind 6.
            18 -> {
                val owner = first as d0_2
                val children = owner.i
                val child = second as d0_2
                children.add(child)
                a0_2(4, owner, child)
            }
            19 -> {
                a0_2(5, first as d0_2, second as z.X_2)
            }
            else -> {
                val owner = first as d0_2
                val animations = owner.h
                val animation = second as z.a0_2
                animations.add(animation)
                a0_2(6, owner, animation)
            }
        }
    }
}
