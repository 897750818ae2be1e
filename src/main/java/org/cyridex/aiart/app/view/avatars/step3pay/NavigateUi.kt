/*
 * Tells the payment screen whether to stay or advance after purchase.
 */
package org.cyridex.aiart.app.view.avatars.step3pay

sealed class NavigateUi {
    object Nothing : NavigateUi()
    object NextStep : NavigateUi()
}
