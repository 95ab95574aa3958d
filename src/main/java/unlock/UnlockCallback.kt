package unlock

/** What a lock page's auto-unlock switch calls: the page's chapter, the chapter to unlock, whether it is automatic. */
typealias UnlockCallback = (oriChapterIndex: Int, targetChapterIndex: Int, autoType: Boolean) -> Unit
