/*
 * Parses a response body as JSON into an object shaped by the injected strategy. Every overload
 * ends at the String one, which calls decodeFromString on the injected Json.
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

class SmapiFavoriteArtistGetDeserializer3(private val json: Json, private val loader: DeserializationStrategy<Any>) : ResponseDeserializable<Any> {
    override fun deserialize(content: String): Any = json.decodeFromString(loader, content)

    override fun deserialize(reader: Reader): Any = deserialize(reader.readText())

    override fun deserialize(bytes: ByteArray): Any = deserialize(String(bytes, Charsets.UTF_8))

    /**
     * Reads the stream as UTF-8 through a buffered reader, then delegates to the Reader overload.
     * use closes both afterward, also on failure.
     */
    override fun deserialize(inputStream: InputStream): Any =
        BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192).use { deserialize(it) }
}
