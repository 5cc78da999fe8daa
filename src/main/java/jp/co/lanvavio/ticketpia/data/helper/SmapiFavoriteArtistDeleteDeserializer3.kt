/*
 * Decodes a JSON response body into an object using a caller-supplied Json configuration and
 * strategy, and routes every input form through the String overload.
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

class SmapiFavoriteArtistDeleteDeserializer3(private val json: Json, private val loader: DeserializationStrategy<Any>) : ResponseDeserializable<Any> {
    /**
     * Malformed or empty text makes decodeFromString throw. The result is typed Any, so callers
     * must cast it.
     */
    override fun deserialize(content: String): Any = json.decodeFromString(loader, content)

    override fun deserialize(reader: Reader): Any = deserialize(reader.readText())

    /**
     * UTF-8 is assumed here, whatever charset the response declares.
     */
    override fun deserialize(bytes: ByteArray): Any = deserialize(String(bytes, Charsets.UTF_8))

    override fun deserialize(inputStream: InputStream): Any =
        BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192).use { deserialize(it) }
}
