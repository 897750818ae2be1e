/*
 * Adds each string it is invoked with to the wrapped list.
 */
package app.util

public class ListAppender(private val receiver: ArrayList<String>) : Function1<String, Unit> {
    override fun invoke(it: String) {
        receiver.add(it)
    }
}
