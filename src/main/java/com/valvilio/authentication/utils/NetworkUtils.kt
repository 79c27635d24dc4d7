/*
 * Swaps the HTTP client behind DefaultClientBuilder's companion property defaultHttpClient for a
 * Ktor client built on the caller's OkHttpClient, using reflection. It finds the property by name,
 * reaches its lazy backing delegate, and writes the new client into the cached value. Every
 * exception is printed and handed to exceptionLogger instead of being thrown, so on failure the
 * library keeps its own client.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class)

package com.valvilio.authentication.utils

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.lang.reflect.Field
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import okhttp3.OkHttpClient
import r10.one.auth.DefaultClientBuilder
import r10.one.auth.network.jsonContent
import r10.one.auth.network.retryOnNetworkError

object NetworkUtils {
    fun replaceDefaultHttpClient(newHttpClient: OkHttpClient, exceptionLogger: (Exception) -> Unit) {
        try {
            val companionClass = DefaultClientBuilder.Companion::class

            // first throws NoSuchElementException if no member has that name, and the catch below
            // handles it.
            val property = companionClass.members
                .first { it.name == "defaultHttpClient" } as KProperty<*>
            property.isAccessible = true

            // The property is backed by a lazy delegate; overwrite its cached value
            val propertyDelegateField: Field? = property.javaField?.declaringClass?.getDeclaredField(property.name + "\$delegate")
            propertyDelegateField?.isAccessible = true
            val propertyDelegate = propertyDelegateField?.get(DefaultClientBuilder.Companion)
            check(propertyDelegate is Lazy<*>) { "Expected Lazy delegate" }

            // This relies on the Lazy implementation class declaring a field named _value. Without
            // it, NoSuchFieldException is thrown and caught below.
            val valueField = propertyDelegate::class.java.getDeclaredField("_value")
            valueField.isAccessible = true
            valueField.set(propertyDelegate, HttpClient(OkHttp) {
                jsonContent()
                retryOnNetworkError(2)
                engine {
                    preconfigured = newHttpClient
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            exceptionLogger(e)
        }
    }
}
