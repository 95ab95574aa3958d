/*
 * One award entry with an amount and a type, plus a book id that may be null.
 */
package com.teltavik.helper.client.bean

data class SignAwardItem(val awardAmount: Int, val awardType: Int, val bookId: Int?)
