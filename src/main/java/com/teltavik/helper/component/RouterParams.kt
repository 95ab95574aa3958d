package com.teltavik.helper.component

/** Argument keys of the batch-unlock dialog, as the catalog hands them over. */
object RouterParams {
    const val BOOK_ID = "ARG_BOOK_ID"
    const val CHAPTER_ID = "ARG_BOOK_INDEX"
    /** The dialog shows this number after its tx_start label; the catalog hands only the chapter, under CHAPTER_ID's key. */
    const val PRICE_PAGE_SIZE = "ARG_BOOK_INDEX"
}
