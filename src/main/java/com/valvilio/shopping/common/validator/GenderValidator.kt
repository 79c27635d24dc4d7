/*
 * Validator whose check always passes, returning true without inspecting anything.
 */
package com.valvilio.shopping.common.validator

class GenderValidator : EditTextValidator {
    override fun isValid(): Boolean {
        return true
    }
}
