/*
 * Holds two award lists, and either one may be null rather than empty.
 */
package com.teltavik.helper.client.bean

data class SignSuccessBean(
    val awardList: List<SignAwardItem>?,
    val tomorrowAwardList: List<SignAwardItem>?
)
