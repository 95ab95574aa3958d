package reader

/** Names of the cached chapter files: "$bookId-$chapter-" followed by the chapter name made safe for a file name. */
object ChapterFiles {
    @JvmStatic
    fun nameOf(name: String?): String = (name ?: "").replace(Regex("[\\\\/:*?\"<>|\\s]"), "_")
}
