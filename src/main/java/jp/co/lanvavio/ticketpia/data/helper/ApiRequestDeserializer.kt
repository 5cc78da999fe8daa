/*
 * Turns a Fuel response body into a T with the given Json settings and strategy; every overload
 * funnels into the String one, so input is read whole, taken as UTF-8 and parsed once.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class ApiRequestDeserializer<T : Any> constructor(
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
        return deserialize(String(bytes, Charsets.UTF_8))
    }

    override fun deserialize(inputStream: InputStream): T {
        // use closes the reader and its stream even when decoding throws on malformed or
        // mismatched JSON.
        inputStream.bufferedReader(Charsets.UTF_8).use { return deserialize(it) }
    }
}
