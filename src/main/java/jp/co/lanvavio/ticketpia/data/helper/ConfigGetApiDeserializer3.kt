/*
 * Maps a Fuel response body onto an object using an injected kotlinx.serialization Json and
 * strategy. Every overload ends up in deserialize(content): streams pass through a buffered
 * reader, readers are drained to a String, and bytes are decoded as UTF-8 before parsing.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class ConfigGetApiDeserializer3(
    private val json: Json,
    private val loader: DeserializationStrategy<Any?>
) : ResponseDeserializable<Any> {

    override fun deserialize(response: Response): Any {
        return super.deserialize(response)
    }

    override fun deserialize(content: String): Any? {
        return json.decodeFromString(loader, content)
    }

    override fun deserialize(reader: Reader): Any? {
        // For an empty body readText returns an empty string, which decodeFromString then rejects
        // by throwing rather than returning null.
        return deserialize(reader.readText())
    }

    override fun deserialize(bytes: ByteArray): Any? {
        return deserialize(String(bytes, Charsets.UTF_8))
    }

    override fun deserialize(inputStream: InputStream): Any? {
        return inputStream.bufferedReader().use { reader ->
            deserialize(reader)
        }
    }
}
