/*
 * Another field-less TokenConfiguration singleton with generated equals and toString.
 */
package com.valvilio.authentication.sdk

data object RidAccessToken : TokenConfiguration()
