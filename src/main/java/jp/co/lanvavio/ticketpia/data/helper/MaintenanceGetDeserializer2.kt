/*
 * Parses a Fuel response into a T by reducing stream, reader and byte input to one String and
 * decoding it with the supplied Json configuration and strategy.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class MaintenanceGetDeserializer2<T : Any>(
    private val json: Json,
    private val loader: DeserializationStrategy<T>
) : ResponseDeserializable<T> {

    override fun deserialize(content: String): T {
        return json.decodeFromString(loader, content)
    }

    override fun deserialize(reader: Reader): T {
        // readText loads the whole body into memory before parsing begins.
        return deserialize(reader.readText())
    }

    override fun deserialize(bytes: ByteArray): T {
        return deserialize(String(bytes, Charsets.UTF_8))
    }

    override fun deserialize(inputStream: InputStream): T {
        // Wrapping in a UTF-8 reader lets this overload reuse the Reader path, and use closes the
        // stream afterwards.
        inputStream.bufferedReader(Charsets.UTF_8).use { return deserialize(it) }
    }

}
