/*
 * Login result carrying the token, a new-registration flag and a nullable avatar URL.
 */
package com.teltavik.helper.client.bean

data class UserLogin(
	val token: String,			// Token
	val isRegister: Boolean,	// 是否是注册，如果是注册，返回true
	val avatar: String?			// 用户头像的URL地址
)
