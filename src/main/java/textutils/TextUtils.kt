/*
 * Finds words and substring positions in text. A letters-and-digits regex yields word spans with
 * their offsets, and a repeated indexOf loop yields every start of a search string.
 */
package textutils

/** One word of a text and where it stands in it (start inclusive, end exclusive). */
data class WordMatch(
    val text: String,
    val start: Int,
    val end: Int,
) {
    val word: String get() = text
}

/**
 * Uses Unicode letters and digits, so punctuation and spaces split words: "it's 2x" gives "it",
 * "s" and "2x".
 */
private val WORD = Regex("[\\p{L}\\p{N}]+")

/** The words of this text (runs of letters and digits), lower-cased when [isLowerCase]. */
fun String.tokenize(isLowerCase: Boolean): List<WordMatch> =
    WORD.findAll(this).map { match ->
        WordMatch(
            text = if (isLowerCase) match.value.lowercase() else match.value,
            start = match.range.first,
            end = match.range.last + 1,
        )
    }.toList()

/** Every index at which [search] starts in this text, overlapping matches included. */
fun String.indexesOf(search: String): List<Int> {
    // An empty search would match at every index, so the function returns no indexes for it.
    if (search.isEmpty()) return emptyList()
    val result = mutableListOf<Int>()
    var index = indexOf(search)
    while (index >= 0) {
        result.add(index)
        // Resuming one past the last hit keeps overlapping matches: "aa" in "aaa" gives 0 and 1.
        index = indexOf(search, index + 1)
    }
    return result
}

fun findIndices(text: String, searchText: String): List<Int> = text.indexesOf(searchText)

fun findWords(text: String, isLowerCase: Boolean): List<WordMatch> = text.tokenize(isLowerCase)
