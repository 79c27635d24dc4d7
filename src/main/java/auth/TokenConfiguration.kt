package auth

/**
 * What an access token is requested for: RTokenConfig, WebToken or RidConfig.
 */
sealed class TokenConfiguration
