/*
 * Adapts kotlinx.serialization to Fuel's deserializer interface: the String overload decodes with
 * json and loader, and each other overload reads its input completely into text before calling
 * that String overload.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class `RequestHelper$smapiAuthAppTokenUpdateApiRequest$$inlined$apiRequest$3`<T : Any>(
    private val json: Json,
    private val loader: DeserializationStrategy<T>
) : ResponseDeserializable<T> {

    override fun deserialize(content: String): T {
        return json.decodeFromString(loader, content)
    }

    override fun deserialize(reader: Reader): T {
        return deserialize(reader.readText())
    }

    override fun deserialize(bytes: ByteArray): T {
        return deserialize(String(bytes))
    }

    override fun deserialize(inputStream: InputStream): T {
        // The reader is closed once decoding returns or throws.
        return inputStream.bufferedReader().use { deserialize(it) }
    }
}
