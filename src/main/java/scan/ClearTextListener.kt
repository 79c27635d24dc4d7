package scan

import tw.com.valvilio.rakuemon.scanning.ScanningNotSearchActivity
import tw.com.valvilio.rakuemon.utility.ClearableEditText

/**
 * The store-number field's clear-text listener (ClearableEditText.ClearTextListener declares no
 * callbacks).
 */
class ClearTextListener(private val activity: ScanningNotSearchActivity) : ClearableEditText.ClearTextListener
