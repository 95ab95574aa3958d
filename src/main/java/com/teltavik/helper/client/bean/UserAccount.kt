/*
 * Account record: profile strings may be null but phone may not; gender and loginType are plain
 * Int codes.
 */
package com.teltavik.helper.client.bean

data class UserAccount(
    val userId : Long,
    val avatar : String?,
    val contactEmail : String?,
    val email : String?,
    val nickName : String?,
    val birthday : String?,
    val gender : Int,
    val coin : Int,
    val bonus : Int,
    val phone : String,
    val loginType : Int
)
