/*
 * Keeps each role's state in two untyped fields that the constructors fill differently. Each
 * method casts those fields to the type its own role expects, so calling a method from another
 * role fails with a ClassCastException. register and unregisterReceiver depend on the HostContext
 * constructor, wrapMenuItem on the Context one, and setRange on the no-argument one.
 */
package app.ui.util

import android.content.Context
import android.content.IntentFilter
import android.view.MenuItem
import app.collection.WeakMap
import app.menu.MenuItemWrapper
import app.menuview.MenuItemAdapter
import app.receiver.ReceiverCallback
import app.restore.HostContext

// Shared base whose fields are used differently depending on the constructor:
// a receiver registered through a HostContext, a cache of wrapped menu items,
// or a two-slot range buffer together with a text value.
abstract class ReceiverMenuHelper {
    var menuCache: Any? = null
    var receiverOrText: Any? = null

    constructor() {
        this.menuCache = IntArray(2)
    }

    constructor(hostContext: HostContext) {
        this.menuCache = hostContext
    }

    constructor(context: Context) {
        this.receiverOrText = context
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver it does not know;
     * that exception is swallowed and the field is cleared either way, so a repeated call does
     * nothing.
     */
    fun unregisterReceiver() {
        val receiver = receiverOrText as ReceiverCallback?
        if (receiver != null) {
            try {
                (menuCache as HostContext).context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
            }
            receiverOrText = null
        }
    }

    abstract fun createIntentFilter(): IntentFilter

    abstract fun getSteps(offset: Int): IntArray

    abstract fun getStepCount(): Int

    fun wrapMenuItem(item: MenuItem): MenuItem {
        if (item is MenuItemWrapper) {
            val supportItem = item as MenuItemWrapper?
            if (menuCache == null) {
                menuCache = WeakMap<Any?, Any?>()
            }
            // Adapters are cached per support item in the weak map, so repeated calls for the same
            // item return the same adapter, built from the Context held in receiverOrText.
            var item1 = (menuCache as WeakMap<Any?, Any?>).get(supportItem) as MenuItem?
            if (item1 == null) {
                item1 = MenuItemAdapter(receiverOrText as Context, supportItem)
                (menuCache as WeakMap<Any?, Any?>).put(supportItem, item1)
            }
            return item1
        } else {
            return item
        }
    }

    fun setRange(a: Int, b: Int): IntArray? {
        // Negative ends and empty ranges are rejected; setRange(3, 3) returns null, while
        // setRange(5, 2) stores [5, 2] unordered and returns the shared buffer, which the next
        // call overwrites.
        if (a < 0 || b < 0 || a == b) {
            return null
        }
        val b1 = menuCache as IntArray
        b1[0] = a
        b1[1] = b
        return b1
    }

    fun getText(): String {
        return receiverOrText as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    abstract fun reset()

    abstract fun getOffsets(pos: Int): IntArray

    /**
     * Any earlier receiver is removed first, so at most one stays registered; a filter with no
     * actions leaves nothing registered.
     */
    fun register() {
        unregisterReceiver()
        val filter = createIntentFilter()
        var actions = filter.countActions()
        if (actions == 0) {
            return
        }
        if (receiverOrText == null) {
            receiverOrText = ReceiverCallback(this, 3)
        }
        (menuCache as HostContext).context.registerReceiver(receiverOrText as ReceiverCallback, filter)
    }
}
