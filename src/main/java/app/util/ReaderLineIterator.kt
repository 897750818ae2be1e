/*
 * Iterates the holder reader's lines, reading one ahead so hasNext can answer.
 */
package app.util

import app.io.ReaderHolder
import java.io.BufferedReader
import java.util.NoSuchElementException

public class ReaderLineIterator public constructor(private val holder: ReaderHolder) : Iterator<String> {

    /**
     * Line read by hasNext but not yet handed out by next.
     */
    private var pendingLine: String? = null
    /**
     * Set once readLine returns null, so the reader is not read again.
     */
    private var finished = false

    override fun hasNext(): Boolean {
        if (pendingLine == null && !finished) {
            // The cast throws if the holder's reader is not a BufferedReader.
            pendingLine = (holder.reader as BufferedReader).readLine()
            if (pendingLine == null) {
                finished = true
            }
        }
        return pendingLine != null
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        val line = pendingLine
        pendingLine = null
        return line!!
    }
}
