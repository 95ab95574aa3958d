/*
 * Holds a count, one entry per day and today's flag.
 */
package com.teltavik.helper.client.bean

data class SignPanelBean(
    val continuousSignIn: Int,
    val items: List<AwardInnerBean>,
    val signedToday: Boolean
) {
    /**
     * Each day keeps two separate SignAwardItem lists, a day number and a state code.
     */
    data class AwardInnerBean(
        val awardList: List<SignAwardItem>,
        val continuousAwardList: List<SignAwardItem>,
        val day: Int,
        val state: Int
    )
}
