/*
 * Converts a Fuel response into T by reducing byte, reader and stream input to a String and
 * decoding that with the injected Json and strategy.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class SmapiAuthSessionCreateDeserializer1<T : Any>(
    private val json: Json,
    private val loader: DeserializationStrategy<T>
) : ResponseDeserializable<T> {
    override fun deserialize(response: Response): T = super.deserialize(response)

    override fun deserialize(content: String): T = json.decodeFromString(loader, content)

    override fun deserialize(reader: Reader): T = deserialize(reader.readText())

    /**
     * Bytes are read as UTF-8 whatever charset the response declares, so a three-byte UTF-8
     * sequence becomes a single character before decoding.
     */
    override fun deserialize(bytes: ByteArray): T = deserialize(bytes.toString(Charsets.UTF_8))

    override fun deserialize(inputStream: InputStream): T =
        inputStream.reader(Charsets.UTF_8).buffered().use { deserialize(it) }
}
