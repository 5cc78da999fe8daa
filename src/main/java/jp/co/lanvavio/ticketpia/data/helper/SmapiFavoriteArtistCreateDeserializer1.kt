/*
 * Maps a Fuel response body to T by JSON-decoding it with the provided Json and loader. The byte,
 * reader and stream overloads all reduce their input to a String and then call the String
 * overload.
 */
package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.ResponseDeserializable
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import java.io.InputStream

class SmapiFavoriteArtistCreateDeserializer1<T : Any>(
    private val json: Json,
    private val loader: DeserializationStrategy<T>
) : ResponseDeserializable<T> {
    override fun deserialize(response: Response): T = super.deserialize(response)

    /**
     * Throws when the text is not JSON, or when it does not fit the loader's expected shape.
     */
    override fun deserialize(content: String): T = json.decodeFromString(loader, content)

    override fun deserialize(reader: java.io.Reader): T = deserialize(reader.readText())

    override fun deserialize(bytes: ByteArray): T = deserialize(bytes.toString(Charsets.UTF_8))

    /**
     * The body is buffered fully as UTF-8 text, and `use` closes the stream afterwards.
     */
    override fun deserialize(inputStream: InputStream): T =
        inputStream.bufferedReader(Charsets.UTF_8).use { deserialize(it) }
}
