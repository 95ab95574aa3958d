/*
 * Wraps a single integer libraryId; equality and copies compare only that id.
 */
package com.teltavik.helper.client.entity

data class DeleteOps (
    val libraryId: Int
)
