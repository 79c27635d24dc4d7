/*
 * Sealed root for configuration types, which IdSdkConfiguration extends.
 */
package com.valvilio.authentication.sdk

sealed class Configuration
