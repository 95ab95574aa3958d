/*
 * Empty base class that both LoginGuestApi and LoginPlatformApi extend; it adds no fields or
 * methods.
 */
package com.teltavik.helper.client.api;

public class LoginApi {

}
