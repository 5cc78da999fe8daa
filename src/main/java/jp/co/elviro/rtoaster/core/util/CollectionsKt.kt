package jp.co.elviro.rtoaster.core.util

import org.json.JSONArray
import java.util.Collections

/** 変更できないコピーを返します。 */
fun <T> List<T>.toImmutableList(): List<T> = Collections.unmodifiableList(ArrayList(this))

/** 変更できないリストにコピーして返します。 */
fun <T> Array<out T>.toImmutableList(): List<T> = Collections.unmodifiableList(this.toList())

/** 順序を保った変更できないコピーを返します。 */
fun <T> Set<T>.toImmutableSet(): Set<T> = Collections.unmodifiableSet(LinkedHashSet(this))

/** 順序を保った変更できないコピーを返します。 */
fun <K, V> Map<K, V>.toImmutableMap(): Map<K, V> = Collections.unmodifiableMap(LinkedHashMap(this))

/** 各要素を変換したリストを返します。 */
fun <R> JSONArray.map(transform: (Any) -> R): List<R> = (0 until length()).map { transform(get(it)) }

/** UUIDの文字列表現(8-4-4-4-12桁の16進数)であれば true を返します。 */
fun String.isUUID(): Boolean =
    matches(Regex("[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}"))
