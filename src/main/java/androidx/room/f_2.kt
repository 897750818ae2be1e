/*
 * Wraps the start of a flow body as a restartable suspend block. create copies the captured
 * transaction flag, database, table names and callable into a fresh instance and stores the
 * collector on it. invoke builds such an instance and runs it at once. invokeSuspend hands an e_2
 * block built from those values and the collector to Ka.J_2.i, and returns the suspended marker
 * when that call suspends.
 */
package androidx.room

import java.util.concurrent.Callable

/**
 * Suspend block of a flow: hands an [e_2] block for the collecting flow to Ka.J_2.i.
 */
class f_2(
    @JvmField val inTransaction: Boolean,
    @JvmField val database: RoomDatabase,
    @JvmField val tableNames: Array<String>,
    @JvmField val callable: Callable<*>,
    completion: i9.a_2?
) : k9.i_2(2, completion), (Any?, Any?) -> Any? {
    /**
     * Resume state: 0 before the first run and 1 once e_2 has been handed off; any other value
     * throws.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var collector: Any? = null

    override fun create(value: Any?, completion: i9.a_2): i9.a_2 {
        val block = f_2(inTransaction, database, tableNames, callable, completion)
        block.collector = value
        return block
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value as Na.j_2, completion as i9.a_2) as f_2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = j9.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            H6.b_2.S(result)
        } else {
            H6.b_2.S(result)
            val flowCollector = collector as Na.j_2
            val block = e_2(inTransaction, database, flowCollector, tableNames, callable, null)
            // label is set before the call, so a later resume only checks the result and finishes
            // with Unit.
            label = 1
            if (Ka.J_2.i(block, this) == suspended) {
                return suspended
            }
        }
        return Unit
    }
}
