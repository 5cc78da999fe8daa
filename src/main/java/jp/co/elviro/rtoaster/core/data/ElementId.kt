/*
 * Wraps an element ID and rejects blank or over-long values when it is constructed, so any
 * existing instance holds a valid ID.
 */
package jp.co.elviro.rtoaster.core.data

import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException

data class ElementId(val value: String) {
    init {
        if (value.isBlank()) {
            throw RtoasterIllegalParameterException("The element ID must not be empty string or blank string.")
        }
        // The check uses String.length (characters), so 50 characters pass and 51 throw.
        if (value.length > MAX_LENGTH) {
            throw RtoasterIllegalParameterException("An element id must be less than or equal to $MAX_LENGTH bytes")
        }
    }

    override fun toString() : String {
        return value
    }

    companion object {
        private const val MAX_LENGTH = 50
    }
}
