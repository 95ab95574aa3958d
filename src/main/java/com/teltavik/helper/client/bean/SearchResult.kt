/*
 * Wraps a non-null list of result items, unlike the nullable list in SearchHint.
 */
package com.teltavik.helper.client.bean

data class SearchResult(
    val items: List<ItemResultBean>
)
