/*
 * Handles a Fuel response body by bringing every input form to a String and decoding it with the
 * given Json and DeserializationStrategy into T.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class SmapiAuthSessionCreateDeserializer4<T : Any>(
    private val json: Json,
    private val loader: DeserializationStrategy<T>
) : ResponseDeserializable<T> {
    override fun deserialize(response: Response): T = super.deserialize(response)

    /**
     * Every other overload lands here, so changing how JSON is parsed, for example through the
     * Json settings, affects all of them at once.
     */
    override fun deserialize(content: String): T = json.decodeFromString(loader, content)

    override fun deserialize(reader: Reader): T = deserialize(reader.readText())

    override fun deserialize(bytes: ByteArray): T = deserialize(bytes.toString(Charsets.UTF_8))

    override fun deserialize(inputStream: InputStream): T =
        inputStream.reader(Charsets.UTF_8).buffered().use { deserialize(it) }
}
