/*
 * View model for the empty screen that only keeps its optional arguments and a CustomScopeWrapper.
 */
package org.cyridex.aiart.app.view.empty

import org.cyridex.aiart.app.di.scope.CustomScopeWrapper
import org.cyridex.aiart.presentation.core.BaseViewModel

class EmptyBaseViewModel(
    private val args: EmptyBaseArgs?,
    private val customScopeWrapper: CustomScopeWrapper,
) : BaseViewModel()
