/*
 * Maps an HTTP body onto T, with every overload ending at the String form, where the stored Json
 * instance applies the stored strategy.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class SmapiAuthLogoutDeserializer3<T : Any>(
    private val json: Json,
    private val loader: DeserializationStrategy<T>
) : ResponseDeserializable<T> {
    override fun deserialize(response: Response): T = super.deserialize(response)

    /**
     * Malformed JSON or a shape the strategy rejects makes decodeFromString throw a
     * SerializationException, which is not caught here and reaches the caller.
     */
    override fun deserialize(content: String): T = json.decodeFromString(loader, content)

    override fun deserialize(reader: Reader): T = deserialize(reader.readText())

    override fun deserialize(bytes: ByteArray): T = deserialize(bytes.toString(Charsets.UTF_8))

    override fun deserialize(inputStream: InputStream): T =
        inputStream.reader(Charsets.UTF_8).buffered().use { deserialize(it) }
}
