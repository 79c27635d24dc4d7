/*
 * Contract for checks that report whether their input is valid.
 */
package com.valvilio.shopping.common.validator

interface EditTextValidator {

    fun isValid() : Boolean
}
