/*
 * Keeps the last StateValue and calls onChange only for an update unequal to it, so onChange must
 * be assigned before the first such update.
 */
package ui.state

import node.StateBase

class StateHolder : StateBase(), StateUpdater {

    var value: StateValue? = null

    lateinit var onChange: (StateValue) -> Unit

    override fun update(value: StateValue) {
        if (this.value != value) {
            this.value = value
            onChange(value)
        }
    }
}
