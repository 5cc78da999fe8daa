/*
 * Holds the item codes a cart event reports (codes in the cart, codes added and codes removed) and
 * writes them into a string map for tracking. Every public constructor fills a Builder and hands
 * it to the private constructor, so all values pass through the Builder setters first. Those
 * setters run each code through AppKeyValues.checkBlank and keep an immutable copy of the set.
 * build() only logs a warning for questionable combinations and never refuses them. toMap() adds
 * this class's entries first and then passes the same map to TrackingValues.
 */
package jp.co.elviro.rtoaster.core.data

import android.text.TextUtils
import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException
import jp.co.elviro.rtoaster.core.util.toImmutableSet
import jp.co.elviro.rtoaster.core.util.warn

/**
 * カート内の種別情報値
 *
 * [TrackingValues]を継承しています。
 *
 * @property cartItemCodes カート内の商品コード(コレクション) 
 * @property cartAddItemCodes 計測時点でカートに追加された商品コード(コレクション)
 * @property cartRemoveItemCodes 計測時点でカートから削除された商品コード(コレクション, "*"が指定可能)
 * @constructor [Builder]により生成します
 */
class CartValues : TrackingValues {

    val cartItemCodes: Set<String>
    val cartAddItemCodes: Set<String>
    val cartRemoveItemCodes: Set<String>

    /**
     * Copies another instance by loading its values into a new Builder, so the setter checks run
     * again.
     */
    constructor(values: CartValues) : this(Builder(values))

    constructor(initializer: Builder.() -> Unit) : this(Builder(initializer))
    constructor(values: CartValues, initializer: Builder.() -> Unit) : this(Builder(values, initializer))

    private constructor(builder: Builder) : super(builder) {
        // Unset builder fields become empty sets, so toMap can iterate every field without null
        // checks.
        cartItemCodes = builder.cartItemCodes ?: emptySet()
        cartAddItemCodes = builder.cartAddItemCodes ?: emptySet()
        cartRemoveItemCodes = builder.cartRemoveItemCodes ?: emptySet()
    }

    /**
     * インスタンス[CartValues]を組み立てるビルダー
     */
    class Builder : TrackingValues.Builder {

        var cartItemCodes: Set<String>? = null
            set(value) {
                value?.forEach { AppKeyValues.checkBlank(it) }
                field = value?.toImmutableSet() // 不変コピー
            }

        var cartAddItemCodes: Set<String>? = null
            set(value) {
                value?.forEach { AppKeyValues.checkBlank(it) }
                field = value?.toImmutableSet() // 不変コピー
            }

        var cartRemoveItemCodes: Set<String>? = null
            set(value) {
                // A set with zero or one element is stored without checks, so {"*"} is accepted.
                // {"A", "*"} throws when it reaches "*", and {"A", "B"} checks each code.
                if (value != null && value.size > 1) {
                    for (item in value) {
                        AppKeyValues.checkBlank(item)
                        if (item == "*") {
                            throw RtoasterIllegalParameterException("Don't allow to specify item codes and '*' at the same collection.")
                        }
                    }
                }
                field = value?.toImmutableSet() // 不変コピー
            }

        constructor() : super()
        /**
         * Assigning through the setters re-validates the copied sets rather than taking them over
         * unchecked.
         */
        constructor(values: CartValues) : super(values) {
            cartItemCodes = values.cartItemCodes
            cartAddItemCodes = values.cartAddItemCodes
            cartRemoveItemCodes = values.cartRemoveItemCodes
        }

        constructor(initializer: Builder.() -> Unit) : super() {
            initializer()
        }
        /**
         * The initializer runs after the copy, so it can override any value taken from the source
         * instance.
         */
        constructor(values: CartValues, initializer: Builder.() -> Unit) : this(values) {
            initializer()
        }

        /**
         * カート内商品コードを設定します
         * @param value カート内商品コード
         */
        fun cartItemCodes(value: Set<String>?): Builder {
            cartItemCodes = value
            return this
        }
        
        /**
         * カート商品追加コードを設定します
         * @param value カート商品追加コード
         */
        fun cartAddItemCodes(value: Set<String>?): Builder {
            cartAddItemCodes = value
            return this
        }
        
        /**
         * カート商品削除コードを設定します
         * @param value カート商品削除コード
         */
        fun cartRemoveItemCodes(value: Set<String>?): Builder {
            cartRemoveItemCodes = value
            return this
        }

        /**
         * カート商品削除コードにすべてを表す値を設定します
         */
        fun setCartRemoveAll(): Builder {
            this.cartRemoveItemCodes = setOf("*")
            return this
        }

        /**
         * インスタンス[CartValues]を生成します
         */
        override fun build(): CartValues {
            // Logs a warning only; the instance is still built with both sets.
            if (cartItemCodes != null && cartAddItemCodes != null) {
                Logger.warn(TAG, "The cartItemCodes and the cartAddItemCodes are set both at the same time.\n" +
                                 "It's deprecated because of it might not behave as your intended in the case.")
            }

            return CartValues(this)
        }
    }

    /**
     * 自身の値部分をマップに格納します.
     *
     * @param destination 格納先マップ
     */
    override fun toMap(destination: MutableMap<String, String>): MutableMap<String, String> {
        // Keys are numbered from 1 in the set's iteration order, so {"A", "B"} gives item1_code=A
        // and item2_code=B.
        cartItemCodes.forEachIndexed { i, item ->
            destination.put(ITEM_CODE.format(i + 1), item)
        }
        if (cartAddItemCodes.isNotEmpty()) {
            // Codes are joined with tabs into one value, so {"A", "B"} becomes "A\tB" under
            // _rt.ac. An empty set writes no key at all.
            destination.put(ADD_TO_CART, TextUtils.join("\t", cartAddItemCodes))
        }
        if (cartRemoveItemCodes.isNotEmpty()) {
            destination.put(REMOVE_FROM_CART, TextUtils.join("\t", cartRemoveItemCodes))
        }

        // The superclass adds its own entries to the same map, and its return value is returned.
        return super.toMap(destination)
    }

    companion object {
        private const val TAG = "rtoaster.core.CartValues"

        const val ITEM_CODE = "item%d_code"
        const val ADD_TO_CART = "_rt.ac"
        const val REMOVE_FROM_CART = "_rt.rc"
    }
}
