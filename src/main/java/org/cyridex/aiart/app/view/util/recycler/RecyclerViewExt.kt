/*
 * Helpers that scan only the currently attached children of a RecyclerView for view holders of a
 * given type, plus access to the RecyclerView inside a ViewPager2.
 */
package org.cyridex.aiart.app.view.util.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

inline fun <reified T : RecyclerView.ViewHolder> RecyclerView.findViewHolders(): List<T> {
    val viewHolders = mutableListOf<T>()

    for (position in 0 until this.childCount) {
        val child = getChildAt(position)
        val childViewHolder = getChildViewHolder(child)
        if (childViewHolder is T) {
            viewHolders += childViewHolder
        }
    }
    return viewHolders
}

/**
 * Returns the first match in child order, or null when no attached child has a holder of type T.
 */
inline fun <reified T : RecyclerView.ViewHolder> RecyclerView.findViewHolder(): T? {
    for (position in 0 until this.childCount) {
        val child = getChildAt(position)
        val childViewHolder = getChildViewHolder(child)
        if (childViewHolder is T) {
            return childViewHolder
        }
    }
    return null
}

val ViewPager2.recyclerView: RecyclerView get() = getChildAt(0) as RecyclerView
