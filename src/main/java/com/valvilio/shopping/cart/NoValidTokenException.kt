/*
 * Exception carrying the fixed message "No valid Token".
 */
package com.valvilio.shopping.cart

class NoValidTokenException : IllegalArgumentException("No valid Token")
