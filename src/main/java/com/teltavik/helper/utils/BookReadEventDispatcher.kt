/*
 * Moves a BookRead event report onto the IO dispatcher, building a new BookReadEventReporter on
 * every dispatch call.
 */
package com.teltavik.helper.utils

import com.teltavik.helper.client.entity.LinkResultParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookReadEventDispatcher(
    private val linkResult: LinkResultParam,
    private val bookId: String
) {
  suspend fun dispatch() {
    withContext(Dispatchers.IO) { BookReadEventReporter(linkResult, bookId).report() }
  }
}
