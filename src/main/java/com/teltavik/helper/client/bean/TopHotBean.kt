/*
 * Immutable record pairing an id and urlType code with cover and cmd strings.
 */
package com.teltavik.helper.client.bean

data class TopHotBean(
    val id : Int,
    val urlType : Int,
    val cover : String,
    val cmd : String
)
