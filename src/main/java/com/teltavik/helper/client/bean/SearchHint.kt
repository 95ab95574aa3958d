/*
 * Wraps a list of hint items that may itself be null, so readers must check it first.
 */
package com.teltavik.helper.client.bean

data class SearchHint(val items: List<ItemHintBean>?)
