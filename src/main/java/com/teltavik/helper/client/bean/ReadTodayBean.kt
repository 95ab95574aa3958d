/*
 * Holds two integer counts, both defaulting to zero when omitted.
 */
package com.teltavik.helper.client.bean

data class ReadTodayBean(var todayAwardAmount: Int = 0, var todayReadTime: Int = 0)
