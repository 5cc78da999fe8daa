package jp.co.lanvavio.ticketpia.domain.model.api.todoListGet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TodoListGetRequestDtoJsonAdapter (moshi: Moshi) : JsonAdapter<TodoListGetRequestDto>() {

    // 既定値付きコンストラクタはリフレクションで一度だけ取得して使い回す
    @Volatile
    private var constructorRef: Constructor<TodoListGetRequestDto>? = null

    // Contains the attributes of JSON object.
    private val options: JsonReader.Options = JsonReader.Options.of(
        "globalSessionId",
        "locator"
    )
    /**
     * A single nullable String adapter serves both fields, because both are declared String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),"globalSessionId")
    override fun toString(): String = "GeneratedJsonAdapter(TodoListGetRequestDto)"

    /**
     * DTO クラスを JSON 形式で読み込むメソッド
     */
    override fun fromJson(reader: JsonReader): TodoListGetRequestDto {
        // begin と end を呼ぶあたりに、JSONのツリー構造が読み取れる
        reader.beginObject()

//        戻り値を組み立てる変数群を用意
        var globalSessionId: String? = null
        var locator : String? = null
        // 読み込んだ項目のビットを落とす。残ったビットの項目は既定値を使う
        var mask0 : Int = -1

//        内部変数とJSONのデータ項目に互換性があれば値の取り出し、なければ空読み（skip）
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any name that is not
            // listed.
            when (reader.selectName(options)) {
                0 -> {
                    globalSessionId = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 records that globalSessionId was present, even when its JSON
                    // value was null.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    locator = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                -1 -> {
                    reader.skipName() // 互換性のない名前に遭遇したらスキップ
                    reader.skipValue() // スキップした名前に対応する値をスキップ
                }
            }
        }

//      endObject は「ここからはJSONのデータ項目群(json自体は木構造)」が終了と言う意味
        reader.endObject()

        // 全項目を読み込んだ場合は通常のコンストラクタを使う
        if (mask0 == -4) {
            // -1 with bits 0 and 1 cleared is -4 (binary ...11100), so no field needs its default
            // here.
            return TodoListGetRequestDto(
                globalSessionId,
                locator
            )
        }
        // For example, if only locator is present, mask0 is -1 and ~2 = -3. Bit 0 is still set, so
        // the constructor below fills globalSessionId with its default null.
        val localConstructor: Constructor<TodoListGetRequestDto> = this.constructorRef
            ?: TodoListGetRequestDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, and mask0 tells the
        // constructor which arguments to replace with defaults.
        return localConstructor.newInstance(
            globalSessionId,
            locator,
            mask0,
            null
        )
    }

    /**
     * JSON 形式で moshi に書き込むメソッド
     */
    override fun toJson(writer: JsonWriter, value: TodoListGetRequestDto?) {
        // nullかチェック
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // ここから JSON オブジェクトが始まることを伝えている
        writer.beginObject()
        // キーを文字列で送信
        writer.name("globalSessionId")
        // アダプターで変換した値を JSON として吐き出しているっぽい
        nullableStringAdapter.toJson(writer, value.globalSessionId)
        // 同上
        writer.name("locator")
        // 変換と追記
        nullableStringAdapter.toJson(writer, value.locator)
        // オブジェクト終了を宣言
        writer.endObject()
    }
}
