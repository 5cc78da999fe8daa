/*
 * Decodes JSON response text into an object with an injected Json instance and strategy, reading
 * each raw input form fully as UTF-8 text and passing it to the string decoder.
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

/**
 * Both the Json settings and the target shape come from the constructor, so this class holds no
 * decoding rules of its own.
 */
class SmapiFavoriteArtistGetDeserializer1(private val json: Json, private val loader: DeserializationStrategy<Any>) : ResponseDeserializable<Any> {
    override fun deserialize(content: String): Any = json.decodeFromString(loader, content)

    override fun deserialize(reader: Reader): Any = deserialize(reader.readText())

    override fun deserialize(bytes: ByteArray): Any = deserialize(String(bytes, Charsets.UTF_8))

    override fun deserialize(inputStream: InputStream): Any =
        BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8), 8192).use { deserialize(it) }
}
