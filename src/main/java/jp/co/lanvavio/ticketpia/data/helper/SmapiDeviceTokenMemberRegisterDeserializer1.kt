package jp.co.lanvavio.ticketpia.data.helper

import com.github.kittinunf.fuel.core.ResponseDeserializable
import java.io.InputStream
import java.io.Reader
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/**
 * JSON deserializer for SMAPI API Requests.
 *
 * @param json the [Json] instance used to deserialize the JSON to a value.
 * @param loader the [DeserializationStrategy] used to decode the value.
 */
class SmapiDeviceTokenMemberRegisterDeserializer1(private val json: Json, private val loader: DeserializationStrategy<Any>) : ResponseDeserializable<Any> {
    /**
     * Deserializes JSON formatted text into a value.
     *
     * @param content the JSON formatted text to deserialize.
     * @return the decoded value.
     */
    override fun deserialize(content: String): Any {
        // All other overloads end here: byte arrays and streams are decoded as UTF-8, and readers
        // and streams are read whole into memory first. Malformed or empty content, or JSON that
        // does not fit loader, throws a SerializationException instead of returning a value; only
        // the stream overload closes its source.
        return json.decodeFromString(loader, content)
    }

    /**
     * Deserializes from JSON formatted data to a value.
     *
     * @param reader the [Reader] for reading the JSON formatted data.
     * @return the decoded value.
     */
    override fun deserialize(reader: java.io.Reader): Any = deserialize(reader.readText())

    /**
     * Deserializes from JSON formatted UTF-8 [bytes] to a value.
     *
     * @param bytes the JSON formatted UTF-8 data to deserialize.
     * @return the decoded value.
     */
    override fun deserialize(bytes: ByteArray): Any = deserialize(bytes.toString(Charsets.UTF_8))

    /**
     * Deserializes from JSON formatted data from [inputStream] to a value.
     *
     * @param inputStream the [InputStream] for reading the JSON formatted data.
     * @return the decoded value.
     */
    override fun deserialize(inputStream: InputStream): Any = inputStream.bufferedReader(charset = Charsets.UTF_8).use { deserialize(it) }
}
