/*
 * Immutable holder for a download URL, an integer update value and a version string, with nested
 * login and page settings.
 */
package com.teltavik.helper.client.bean

data class ConfigItem(
    val downloadUrl: String,
    val update: Int,
    val version: String,
    val config: Inner
) {

    /**
     * The two page flags and serviceEmail are nullable, but the other settings are required.
     */
    data class Inner(
        val sign: String,
        val googleLogin: Boolean,
        val facebookLogin: Boolean,
        val emailLogin: Boolean,
        val isFirstLoginPageOpen: Boolean?,
        val isPreferencePageOpen: Boolean?,
        val serviceEmail: String?
    )
}
