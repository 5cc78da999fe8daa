/*
 * Supplies Fuel with a ResponseDeserializable for T whose overloads chain stream to reader to
 * String, decoding the full text with the held Json and strategy.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class SmapiArtistSearchDeserializer3<T : Any>(
    private val json: Json,
    private val loader: DeserializationStrategy<T>
) : ResponseDeserializable<T> {

    override fun deserialize(content: String): T {
        return json.decodeFromString(loader, content)
    }

    override fun deserialize(reader: Reader): T {
        // The entire body is read before decoding, so large responses are held whole in memory.
        return deserialize(reader.readText())
    }

    override fun deserialize(bytes: ByteArray): T {
        return deserialize(String(bytes, Charsets.UTF_8))
    }

    override fun deserialize(inputStream: InputStream): T {
        // use closes the stream whether or not decoding succeeds.
        inputStream.bufferedReader(Charsets.UTF_8).use { return deserialize(it) }
    }

}
