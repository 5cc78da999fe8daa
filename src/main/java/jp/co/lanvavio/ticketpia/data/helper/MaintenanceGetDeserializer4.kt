/*
 * Decodes a Fuel response into a T; stream input becomes a UTF-8 reader, reader input becomes
 * text, and text is decoded by the stored Json with the stored strategy.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class MaintenanceGetDeserializer4<T : Any>(
    private val json: Json,
    private val loader: DeserializationStrategy<T>
) : ResponseDeserializable<T> {

    override fun deserialize(content: String): T {
        // Unknown keys, lenience and similar rules come from the injected Json instance, not from
        // this class.
        return json.decodeFromString(loader, content)
    }

    override fun deserialize(reader: Reader): T {
        return deserialize(reader.readText())
    }

    override fun deserialize(bytes: ByteArray): T {
        return deserialize(String(bytes, Charsets.UTF_8))
    }

    override fun deserialize(inputStream: InputStream): T {
        // The stream is closed by use after the nested calls finish, even on failure.
        inputStream.bufferedReader(Charsets.UTF_8).use { return deserialize(it) }
    }

}
