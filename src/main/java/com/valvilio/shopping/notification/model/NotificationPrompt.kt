/*
 * A singleton case of NotificationData that, unlike NotificationMessage, carries no fields.
 */
package com.valvilio.shopping.notification.model

object NotificationPrompt : NotificationData()
