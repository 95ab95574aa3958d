/*
 * Moves a chapter-unlock-success event report onto the IO dispatcher, building a new
 * ChaptersUnlockEventReporter on every dispatch call.
 */
package com.teltavik.helper.utils

import com.teltavik.helper.client.entity.LinkResultParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChaptersUnlockEventDispatcher(
    private val linkResult: LinkResultParam,
    private val bookId: String
) {
  suspend fun dispatch() {
    withContext(Dispatchers.IO) { ChaptersUnlockEventReporter(linkResult, bookId).report() }
  }
}
