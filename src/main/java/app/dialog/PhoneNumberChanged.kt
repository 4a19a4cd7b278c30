package app.dialog

import app.text.TextValue

/**
 * Carries the whole new field value, which replaces the stored one.
 */
data class PhoneNumberChanged(val newValue: TextValue): LoginEvent
