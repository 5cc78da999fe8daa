/*
 * Wraps a session identifier that must contain at least one non-whitespace character. Construction
 * throws RtoasterIllegalParameterException for empty or blank input, and toString returns the raw
 * value.
 */
package jp.co.elviro.rtoaster.core.data

import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException

data class SessionId @Throws(RtoasterIllegalParameterException::class) constructor(val value: String) {
    init {
        if (value.isBlank())
            throw RtoasterIllegalParameterException("Don't allow to specify empty string or blank string.")
    }

    override fun toString(): String = value
}
