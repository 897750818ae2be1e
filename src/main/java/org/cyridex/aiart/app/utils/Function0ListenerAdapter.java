package org.cyridex.aiart.app.utils;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function0;

import org.cyridex.aiart.presentation.core.extensions.FragmentExtKt;

/**
 * Adapts one stored action to two callback interfaces. Task completion invokes it directly, and
 * fragment results forward it to a helper along with their own arguments.
 */
public final class Function0ListenerAdapter implements OnCompleteListener, FragmentResultListener {
    public final Function0 action;

    public Function0ListenerAdapter(Function0 function0) {
        this.action = function0;
    }

    @Override
    public void onComplete(Task task) {
        this.action.invoke();
    }

    @Override // androidx.fragment.app.FragmentResultListener
    public void onFragmentResult(String str, Bundle bundle) {
        FragmentExtKt.invokeOkListener(this.action, str, bundle);
    }
}
