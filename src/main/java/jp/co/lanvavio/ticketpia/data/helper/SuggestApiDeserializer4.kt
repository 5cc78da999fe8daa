/*
 * Wraps a Json instance and a DeserializationStrategy so Fuel can turn a response body into T.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class SuggestApiDeserializer4<T : Any> (private val json: Json, private val loader: DeserializationStrategy<T>): ResponseDeserializable<T> {

    override fun deserialize(content: String): T {
        return json.decodeFromString(loader, content)
    }

    /**
     * Every non-String overload converts its input to text and delegates to the String overload,
     * so decoding happens in one place.
     */
    override fun deserialize(reader: Reader): T = deserialize(reader.readText())

    override fun deserialize(bytes: ByteArray): T = deserialize(String(bytes))

    /**
     * use closes the reader and the underlying stream even if an exception is thrown.
     */
    override fun deserialize(inputStream: InputStream): T = inputStream.bufferedReader().use { deserialize(it) }
}
