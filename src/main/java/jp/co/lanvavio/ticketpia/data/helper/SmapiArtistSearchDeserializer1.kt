/*
 * Builds a T from a Fuel response body using the given Json and strategy; the byte, stream and
 * reader overloads all end in the String overload, which parses once.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class SmapiArtistSearchDeserializer1<T : Any>(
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
        // The charset is fixed at UTF-8, so a body in another encoding decodes wrongly.
        return deserialize(String(bytes, Charsets.UTF_8))
    }

    override fun deserialize(inputStream: InputStream): T {
        // use ensures the stream is closed once decoding returns or throws.
        inputStream.bufferedReader(Charsets.UTF_8).use { return deserialize(it) }
    }

}
