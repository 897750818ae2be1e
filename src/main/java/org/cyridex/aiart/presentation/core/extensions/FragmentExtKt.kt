/*
 * Passes results between fragments with the fragment result API. Each bundle carries a
 * "key_status" of "result_ok" or "result_cancel", and data results nest their payload under
 * "key_data_bundle" twice. Senders go through the library setFragmentResult and listeners register
 * on parentFragmentManager, so both sides use the same manager, matched by the key's requestKey.
 * navigate turns navigation commands into NavController calls. When a command carries a result, it
 * posts that result before popping.
 */
package org.cyridex.aiart.presentation.core.extensions

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import org.cyridex.aiart.presentation.core.navigate
import org.cyridex.aiart.presentation.core.popBackStackToFirst
import org.cyridex.aiart.presentation.navigation.NavigationCommand
import org.cyridex.aiart.presentation.navigation.models.IFragmentResult

/**
 * Sends only a cancel status with no payload. The listener below that takes onCancel, or
 * setFragmentResultListener, can observe it.
 */
fun Fragment.setFragmentResultCancel(fragmentResultKey: IFragmentResult.Key<*>) {
    setFragmentResult(
        requestKey = fragmentResultKey.requestKey,
        result = bundleOf("key_status" to "result_cancel")
    )
}

fun Fragment.setFragmentResultOkListener(
    fragmentResultKey: IFragmentResult.Key<*>,
    lifecycleOwner: LifecycleOwner = this,
    onResult: () -> Unit
) {

    // Reacts only to "result_ok", so a cancel or a missing status is ignored. Tied to
    // lifecycleOwner, the listener gets results only while that owner is at least STARTED and is
    // removed when it is destroyed.
    parentFragmentManager.setFragmentResultListener(
        fragmentResultKey.requestKey,
        lifecycleOwner,
    ) { _, bundle ->
        if (bundle.getString("key_status") == "result_ok") {
            onResult()
        }
    }
}

fun Fragment.setFragmentResultOkListener(
    fragmentResultKey: IFragmentResult.Key<*>,
    lifecycleOwner: LifecycleOwner = this,
    onResult: () -> Unit,
    onCancel: () -> Unit = {}
) {
    // The two checks are exclusive. Any status other than the two known strings runs neither
    // callback.
    parentFragmentManager.setFragmentResultListener(
        fragmentResultKey.requestKey,
        lifecycleOwner
    ) { _, bundle ->
        if (bundle.getString("key_status") == "result_ok") {
            onResult()
        }
        if (bundle.getString("key_status") == "result_cancel") {
            onCancel()
        }
    }
}

fun Fragment.setFragmentResultListener(
    fragmentResultKey: IFragmentResult.Key<*>,
    lifecycleOwner: LifecycleOwner = this,
    onResult: (String) -> Unit
) {
    // Hands over the raw status string, so the caller sees "result_ok" or "result_cancel". A
    // bundle without a status is dropped.
    parentFragmentManager.setFragmentResultListener(
        fragmentResultKey.requestKey,
        lifecycleOwner,
    ) { _, bundle ->
        bundle.getString("key_status")?.let { status -> onResult(status) }
    }
}

inline fun <reified T : Any> Fragment.setFragmentResultOkDataListener(
    fragmentResultKey: IFragmentResult.Key<T>,
    lifecycleOwner: LifecycleOwner = this,
    crossinline onResult: (T) -> Unit,
) {
    // T is reified so the cast below checks the real type at the call site. onResult is
    // crossinline because it is invoked from inside the listener object.
    parentFragmentManager.setFragmentResultListener(
        fragmentResultKey.requestKey,
        lifecycleOwner, object : FragmentResultListener {
            override fun onFragmentResult(requestKey: String, bundle: Bundle) {
                val result = bundle.getString("key_status")
                if (result == "result_ok") {
                    // The outer "key_data_bundle" holds a bundle whose own "key_data_bundle" entry
                    // is the value, mirroring setFragmentResultOkWithAnyData.
                    val resultBundle = bundle.getBundle("key_data_bundle")
                    val anyResult: Any? = resultBundle?.get("key_data_bundle")
                    // Only a payload of the expected type is delivered
                    (anyResult as? T)?.let { realResult ->
                        onResult.invoke(realResult)
                    }
                }
            }
        }
    )
}

fun Fragment.setFragmentResultOk(fragmentResultKey: IFragmentResult.Key<*>) {
    setFragmentResult(
        requestKey = fragmentResultKey.requestKey,
        result = bundleOf("key_status" to "result_ok")
    )
}

/**
 * Takes Any? so navigate can forward a BackWithResult whose type argument is unknown. bundleOf
 * throws IllegalArgumentException for a value a Bundle cannot hold. A null result is stored as
 * null, and the listener's safe cast then drops it.
 */
private fun <T : Any> Fragment.setFragmentResultOkWithAnyData(
    fragmentResultKey: IFragmentResult.Key<T>,
    result: Any?
) {
    setFragmentResult(
        requestKey = fragmentResultKey.requestKey,
        result = bundleOf(
            "key_status" to "result_ok",
        ).apply {
            putBundle(
                "key_data_bundle",
                bundleOf(
                    "key_data_bundle" to result
                )
            )
        }
    )
}

/**
 * Binding result to the key's T lets a listener declared with the same key cast it back.
 */
fun <T : Any> Fragment.setFragmentResultOkWithData(
    fragmentResultKey: IFragmentResult.Key<T>,
    result: T
) {
    setFragmentResultOkWithAnyData(fragmentResultKey, result)
}

fun Fragment.navigate(command: NavigationCommand.FragmentNavigationCommand) {
    when (command) {
        NavigationCommand.Back -> this.findNavController().popBackStack()
        is NavigationCommand.BackTo -> findNavController().popBackStack(
            destinationId = command.destinationId,
            inclusive = command.popUpInclusive
        )

        is NavigationCommand.BackToFindFirst -> findNavController().popBackStackToFirst(
            command.destinations
        )

        is NavigationCommand.BackWithResult<*> -> {
            // The result is set before popping, so it is already waiting in the fragment manager
            // when the listening destination becomes active again.
            setFragmentResultOkWithAnyData(
                fragmentResultKey = command.fragmentResultKey,
                result = command.result,
            )

            this.findNavController().popBackStack()
        }

        is NavigationCommand.BackWithOkResult -> {
            setFragmentResultOk(
                fragmentResultKey = command.fragmentResultKey,
            )

            this.findNavController().popBackStack()
        }

        is NavigationCommand.To -> this.findNavController().navigate(command)
    }
}
