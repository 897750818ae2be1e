/*
 * Extension functions for Fragment that wire up Material motion transitions, run navigation
 * commands and pass status-tagged results between fragments. A sender such as navigate or
 * setFragmentResultOk writes a Bundle into the parent FragmentManager under the key's requestKey.
 * The Bundle carries a status string under KEY_STATUS and, for data results, a nested Bundle under
 * KEY_DATA_PARENT_BUNDLE. The matching listener registered on the same parent FragmentManager
 * reads that status and unpacks the data. Sender and listener must therefore share the same parent
 * FragmentManager and the same request key.
 */
package org.cyridex.aiart.app.view.util.extensions

import android.Manifest.permission
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import org.cyridex.aiart.app.navigation.FragmentResult
import org.cyridex.aiart.app.navigation.NavigationCommand
import com.google.android.material.transition.Hold
import com.google.android.material.transition.MaterialSharedAxis

/**
 * Returns the nearest ancestor of type T, or null if none matches; the walk starts at the direct
 * parent, so the fragment itself is never returned, and the lazy sequence stops at the first
 * match.
 */
inline fun <reified T : Fragment> Fragment.findParentFragment(): T? {
    return generateSequence(parentFragment) { it.parentFragment }
        .filterIsInstance<T>()
        .firstOrNull()
}

/**
 * Yields null when the fragment is not attached to an activity.
 */
fun Fragment.hideKeyboard(view: View? = null): Unit? = activity?.hideKeyboard(view)

fun Fragment.openCustomTabWithUrl(url: String) {
    activity?.openCustomTabWithUrl(url)
}

///////////////////////////////////
////////// TRANSITIONS ///////////
/////////////////////////////////

fun Fragment.setupHoldExitReenterTransitions() {
    // Hold keeps this fragment's views in place while the incoming screen animates over them,
    // instead of fading or sliding them out.
    exitTransition = Hold()
    reenterTransition = Hold()
}

fun Fragment.setupNoneExitReenterTransitions() {
    // Setting null clears any transition set earlier, so the default fragment behaviour applies
    // again.
    exitTransition = null
    reenterTransition = null
}

///////////////////////////////////
/// MATERIAL SHARED AXIS X ///
//////////////////////////////

fun Fragment.setupMaterialSharedXEnterReturnTransitions(@IdRes targetId: Int = 0) {
    // Forward is true for enter and false for return, so going back plays the same axis motion in
    // reverse; a targetId of 0 adds no target, so the whole view animates.
    enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).also {
        if (targetId != 0) it.addTarget(targetId)
    }

    returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).also {
        if (targetId != 0) it.addTarget(targetId)
    }
}

fun Fragment.setupMaterialSharedXExitReenterTransitions(@IdRes targetId: Int = 0) {
    // Same pairing as the enter/return variant: forward motion on exit, reversed motion on
    // reenter, limited to targetId when it is non-zero.
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true).also {
        if (targetId != 0) it.addTarget(targetId)
    }

    reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false).also {
        if (targetId != 0) it.addTarget(targetId)
    }
}

///////////////////////////////////
/// MATERIAL SHARED AXIS Y ////////
/////////////////////////////////

fun Fragment.setupMaterialSharedYEnterReturnTransitions() {
    setupMaterialSharedYEnterTransitions()
    setupMaterialSharedYReturnTransitions()
}

fun Fragment.setupMaterialSharedYExitReenterTransitions() {
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
    reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
}

fun Fragment.setupMaterialSharedYEnterTransitions() {
    enterTransition = MaterialSharedAxis(MaterialSharedAxis.Y, true)
}

fun Fragment.setupMaterialSharedYReturnTransitions() {
    returnTransition = MaterialSharedAxis(MaterialSharedAxis.Y, false)
}

///////////////////////////////////
/// MATERIAL SHARED AXIS Z ////////
/////////////////////////////////

fun Fragment.setupMaterialSharedZEnterReturnTransitions() {
    setupMaterialSharedZEnterTransitions()
    setupMaterialSharedZReturnTransitions()
}

fun Fragment.setupMaterialSharedZExitReenterTransitions() {
    exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
    reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
}

fun Fragment.setupMaterialSharedZEnterTransitions() {
    enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
}

fun Fragment.setupMaterialSharedZReturnTransitions() {
    returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
}

///////////////////////////////////
////////// NAVIGATION ///////////
/////////////////////////////////

fun Fragment.navigate(command: NavigationCommand.FragmentNavigationCommand) {
    // Each branch ignores the Boolean from popBackStack, so popping an empty or unmatched back
    // stack is silent.
    when (command) {
        NavigationCommand.Back -> {
            findNavController().popBackStack()
        }

        is NavigationCommand.BackTo -> {
            // With popUpInclusive true, the destination itself is removed as well; otherwise it
            // becomes the visible entry.
            findNavController().popBackStack(
                /* destinationId = */ command.destinationId,
                /* inclusive = */ command.popUpInclusive,
            )
        }

        is NavigationCommand.BackToFindFirst -> {
            val navController = findNavController()

            navController.popBackStackToFirst(command.destinations)
        }

        is NavigationCommand.BackWithResult<*> -> {
            // The result is posted before the pop, so it is already stored in the FragmentManager
            // when the previous destination becomes visible and its listener fires.
            setFragmentResultOkWithAnyData(command.fragmentResultKey, command.result)

            findNavController().popBackStack()
        }

        is NavigationCommand.BackWithOkResult -> {
            setFragmentResultOk(command.fragmentResultKey)

            findNavController().popBackStack()
        }

        is NavigationCommand.To -> {
            findNavController().navigate(command)
        }
    }
}

///////////////////////////////////
////// FRAGMENT RESULT //////////
/////////////////////////////////

fun Fragment.setFragmentResultOk(fragmentResultKey: FragmentResult.Key<*>) {
    // Carries only the status and no data, so setFragmentResultOkDataListener ignores it because
    // it finds no data bundle.
    setFragmentResult(
        requestKey = fragmentResultKey.requestKey,
        result = bundleOf(
            KEY_STATUS to KEY_RESULT_OK
        ),
    )
}

fun Fragment.setFragmentResultCancel(fragmentResultKey: FragmentResult.Key<*>) {
    setFragmentResult(
        requestKey = fragmentResultKey.requestKey,
        result = bundleOf(
            KEY_STATUS to KEY_RESULT_CANCEL
        ),
    )
}

/**
 * Ties the result type to the key's T at compile time; the private Any? variant exists so navigate
 * can forward a BackWithResult payload whose type is erased.
 */
fun <T> Fragment.setFragmentResultOkWithData(fragmentResultKey: FragmentResult.Key<T>, result: T) {
    setFragmentResultOkWithAnyData(fragmentResultKey, result)
}

private fun <T> Fragment.setFragmentResultOkWithAnyData(fragmentResultKey: FragmentResult.Key<T>, result: Any?) {
    val resultBundle = Bundle().also {
        it.putString(KEY_STATUS, KEY_RESULT_OK)
        // The value is wrapped in its own Bundle under the same key used for the outer entry;
        // bundleOf throws IllegalArgumentException if the value's type cannot be stored in a
        // Bundle.
        it.putBundle(KEY_DATA_PARENT_BUNDLE, bundleOf(KEY_DATA_PARENT_BUNDLE to result))
    }

    setFragmentResult(
        requestKey = fragmentResultKey.requestKey,
        result = resultBundle,
    )
}

fun Fragment.setFragmentResultListener(
    fragmentResultKey: FragmentResult.Key<*>,
    lifecycleOwner: LifecycleOwner = this,
    onResult: (String) -> Unit,
) {
    // FragmentManager keeps one listener per request key, so a later registration for the same key
    // replaces this one; a result with no status string never reaches onResult.
    parentFragmentManager.setFragmentResultListener(fragmentResultKey.requestKey, lifecycleOwner) { _, bundle ->
        bundle.getString(KEY_STATUS)?.let(onResult)
    }
}

fun Fragment.setFragmentResultOkListener(
    fragmentResultKey: FragmentResult.Key<*>,
    lifecycleOwner: LifecycleOwner = this,
    onResult: () -> Unit,
) {
    // Any status other than OK, including cancel, is dropped without a callback.
    parentFragmentManager.setFragmentResultListener(fragmentResultKey.requestKey, lifecycleOwner) { _, bundle ->
        val isSuccess = bundle.getString(KEY_STATUS) == KEY_RESULT_OK
        if (isSuccess) {
            onResult()
        }
    }
}

fun Fragment.setFragmentResultOkListener(
    fragmentResultKey: FragmentResult.Key<*>,
    lifecycleOwner: LifecycleOwner = this,
    onResult: () -> Unit,
    onCancel: () -> Unit = {},
) {
    // Only the two known statuses trigger a callback; an unknown or missing status calls neither
    // lambda.
    parentFragmentManager.setFragmentResultListener(fragmentResultKey.requestKey, lifecycleOwner) { _, bundle ->
        val isSuccess = bundle.getString(KEY_STATUS) == KEY_RESULT_OK
        if (isSuccess) {
            onResult()
        }
        val isCancel = bundle.getString(KEY_STATUS) == KEY_RESULT_CANCEL
        if (isCancel) {
            onCancel()
        }
    }
}

inline fun <reified T> Fragment.setFragmentResultOkDataListener(
    fragmentResultKey: FragmentResult.Key<T>,
    lifecycleOwner: LifecycleOwner = this,
    noinline onResult: (T) -> Unit,
) {
    // If the status is OK but the data bundle is missing, as with setFragmentResultOk, onResult is
    // not called.
    parentFragmentManager.setFragmentResultListener(fragmentResultKey.requestKey, lifecycleOwner) { _, bundle ->
        val isSuccess = bundle.getString(KEY_STATUS) == KEY_RESULT_OK
        if (isSuccess) {
            bundle.getBundle(KEY_DATA_PARENT_BUNDLE)?.let { dataBundle ->
                onResult(dataBundle.get(KEY_DATA_PARENT_BUNDLE) as T)
            }
        }
    }
}

////////////////////////
//// PERMISSIONS ////
//////////////////////

fun Fragment.shouldShowRequestAnyLocalePermissionRationale(): Boolean {
    // True when the rationale should be shown for either the coarse or the fine location
    // permission.
    return shouldShowRequestPermissionRationale(permission.ACCESS_COARSE_LOCATION) ||
            shouldShowRequestPermissionRationale(permission.ACCESS_FINE_LOCATION)
}

////////////////////////
//// WINDOW SIZE ////
//////////////////////

val Fragment.windowWidth: Int
    get() = activity?.windowWidth ?: 0

/**
 * Both window sizes read 0 while the fragment is detached from its activity.
 */
val Fragment.windowHeight: Int
    get() = activity?.windowHeight ?: 0

////////////////////
////// PRIVATE ///
//////////////////

@PublishedApi
internal const val KEY_STATUS = "key_status"

@PublishedApi
internal const val KEY_RESULT_OK = "result_ok"

@PublishedApi
internal const val KEY_RESULT_CANCEL = "result_cancel"

/**
 * Used both as the outer key holding the nested Bundle and as the key of the value inside it.
 */
@PublishedApi
internal const val KEY_DATA_PARENT_BUNDLE = "key_data_bundle"
