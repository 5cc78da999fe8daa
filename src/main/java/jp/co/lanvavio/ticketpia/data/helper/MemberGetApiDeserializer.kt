/*
 * Decodes a response body into an object through the injected Json instance and loader strategy.
 * Every input overload reduces its input to text and funnels into the String overload, so the
 * decoding lives in one place.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlin.io.readText
import kotlin.text.Charsets
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class MemberGetApiDeserializer(private val json: Json, private val loader: DeserializationStrategy<Any>) : ResponseDeserializable<Any> {
    override fun deserialize(content: String): Any {
        // Malformed JSON, or a shape the loader rejects, makes kotlinx throw. The result is typed
        // Any, so callers cast it to whatever the loader builds.
        return json.decodeFromString<Any>(loader, content)
    }

    override fun deserialize(reader: Reader): Any {
        return deserialize(reader.readText())
    }

    override fun deserialize(bytes: ByteArray): Any {
        return deserialize(String(bytes, Charsets.UTF_8))
    }

    override fun deserialize(inputStream: InputStream): Any {
        return inputStream.bufferedReader(Charsets.UTF_8).use { deserialize(it) }
    }
}
