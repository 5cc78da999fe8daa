/*
 * Turns a response body into an object by decoding JSON with the injected Json instance and
 * strategy. The byte, stream and reader overloads each convert their input to text and hand it to
 * the String overload, so decoding happens in one place.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import kotlin.text.Charsets
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class SmapiFavoriteArtistDeleteDeserializer2(private val json: Json, private val loader: DeserializationStrategy<Any>) : ResponseDeserializable<Any> {
    override fun deserialize(content: String): Any = json.decodeFromString(loader, content)

    override fun deserialize(reader: Reader): Any = deserialize(reader.readText())

    override fun deserialize(bytes: ByteArray): Any = deserialize(String(bytes, Charsets.UTF_8))

    /**
     * Closing the buffered reader through use also closes the passed stream.
     */
    override fun deserialize(inputStream: InputStream): Any =
        BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192).use { deserialize(it) }
}
