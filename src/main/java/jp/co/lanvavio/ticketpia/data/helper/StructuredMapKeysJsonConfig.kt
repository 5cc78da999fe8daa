/*
 * Json builder block that enables structured map keys, so maps with non-primitive keys encode as
 * flat key-value arrays.
 */
package jp.co.lanvavio.ticketpia.data.helper

import kotlinx.serialization.json.JsonBuilder

object StructuredMapKeysJsonConfig : (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.allowStructuredMapKeys = true
    }
}
