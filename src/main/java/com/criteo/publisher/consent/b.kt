/*
 * Builds log messages for a MoPub consent string, where null prints as the text "null", and for a
 * CCPA opt-out flag.
 */
package com.criteo.publisher.consent

import com.criteo.publisher.logging.LogMessage

internal object b {

    @JvmStatic
    fun a(value: String?): LogMessage {
        return LogMessage(message = "MoPub consent set: $value")
    }

    @JvmStatic
    fun a(value: Boolean): LogMessage {
        return LogMessage(message = "CCPA opt-out set: $value")
    }
}
