/*
 * Holds a list of titled links alongside two counts, coNum and boNum.
 */
package com.teltavik.helper.client.bean

data class BuyOrgInfoItem(
    val infoList: List<InfoLink>,
    val coNum: Int,
    val boNum: Int,
) {
    data class InfoLink(
        val linkUrl: String,
        val title: String,
    )
}
