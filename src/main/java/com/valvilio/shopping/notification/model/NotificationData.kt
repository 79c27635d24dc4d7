/*
 * Sealed base for notification data; NotificationMessage and NotificationPrompt extend it, so a
 * when over it can cover every case.
 */
package com.valvilio.shopping.notification.model

sealed class NotificationData
