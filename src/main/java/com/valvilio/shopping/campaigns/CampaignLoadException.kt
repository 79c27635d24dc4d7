/*
 * Wraps an underlying failure, kept as the cause, in one exception type.
 */
package com.valvilio.shopping.campaigns

/**
 * A null cause leaves both cause and message null.
 */
class CampaignLoadException(e: Throwable?) : Exception(e)
