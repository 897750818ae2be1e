/*
 * Builds an Aho-Corasick automaton from the keyword list during construction: first a trie of the
 * keywords, then failure links set breadth-first. After that, search reads the automaton in one
 * pass over the text. It reports each keyword occurrence as a pair of the start index and the
 * keyword.
 */
package org.cyridex.aiart.repositories.managers

/**
 * Aho-Corasick Algorithm
 * A kind of dictionary-matching algorithm that locates elements of a finite set of strings within an input text.
 */
class AhoCorasick(private val keywords: List<String>) {

    class Node {
        val children: MutableMap<Char, Node> = mutableMapOf()
        var fail: Node? = null
        val outputs: MutableList<String> = mutableListOf()
    }

    private val root = Node()

    init {
        buildTrie()
        buildFailures()
    }

    private fun buildTrie() {
        for (keyword in keywords) {
            var node = root
            for (char in keyword) {
                node = node.children.computeIfAbsent(char) { Node() }
            }
            node.outputs.add(keyword)
        }
    }

    private fun buildFailures() {
        val queue = ArrayDeque<Node>()
        root.children.values.forEach { child ->
            child.fail = root
            queue.addLast(child)
        }

        while (queue.isNotEmpty()) {
            val node = queue.removeFirst()
            for ((char, child) in node.children) {
                var fallback = node.fail
                while (fallback != null && !fallback.children.containsKey(char)) {
                    fallback = fallback.fail
                }
                child.fail = fallback?.children?.get(char) ?: root
                // The failure target is shallower and was already processed in breadth-first
                // order, so its outputs are complete; copying them makes this node also report
                // keywords that are suffixes of its path.
                child.outputs.addAll(child.fail!!.outputs)
                queue.addLast(child)
            }
        }
    }

    fun search(text: String): List<Pair<Int, String>> {
        val results = mutableListOf<Pair<Int, String>>()
        var node = root
        for (i in text.indices) {
            val char = text[i]
            while (node != root && !node.children.containsKey(char)) {
                node = node.fail!!
            }
            node = node.children[char] ?: root
            for (output in node.outputs) {
                // The start index comes from the end index, e.g. "he" ending at i=3 starts at
                // 3-2+1=2.
                results.add(Pair(i - output.length + 1, output))
            }
        }
        return results
    }
}
