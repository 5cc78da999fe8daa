/*
 * Converts a Fuel response into a T: raw input is read fully as UTF-8 text and decoded by the
 * supplied Json with the supplied deserialization strategy.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class SmapiArtistSearchDeserializer2<T : Any>(
    private val json: Json,
    private val loader: DeserializationStrategy<T>
) : ResponseDeserializable<T> {

    override fun deserialize(content: String): T {
        // decodeFromString throws when the text is not valid JSON or does not fit the strategy.
        return json.decodeFromString(loader, content)
    }

    override fun deserialize(reader: Reader): T {
        return deserialize(reader.readText())
    }

    override fun deserialize(bytes: ByteArray): T {
        return deserialize(String(bytes, Charsets.UTF_8))
    }

    override fun deserialize(inputStream: InputStream): T {
        // The reader from use closes the stream afterwards, including when parsing fails.
        inputStream.bufferedReader(Charsets.UTF_8).use { return deserialize(it) }
    }

}
