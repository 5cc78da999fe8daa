/*
 * Carries purchase tracking values: a list of bought items and an optional subtotal, on top of the
 * TrackingValues fields, and is created only through Builder. The Builder checks values as they
 * are set and rejects a negative subtotal, while each PurchasingItem checks its own code, price
 * and quantity when it is created. toMap flattens the items into numbered keys and formats money
 * with two decimals. It then hands the same map on to TrackingValues.toMap.
 */
package jp.co.elviro.rtoaster.core.data

import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException
import jp.co.elviro.rtoaster.core.util.toImmutableList
import java.util.Locale

/**
 * 購入情報
 */
class PurchasingValues private constructor(builder: Builder) : TrackingValues(builder) {

    /**
     * 購入アイテム情報
     *
     * 商品の購入で必要なアイテムコードは必ず指定すること。
     *
     */
    val purchasingItems: List<PurchasingItem> = builder.purchasingItems?: emptyList()

    /**
     * puchasing 時の小計
     */
    val subtotal: Double? = builder.subtotal

    /**
     * コンストラクタ
     */
    constructor(values: PurchasingValues) : this(Builder(values))

    /**
     * コンストラクタ
     */
    constructor(initializer: Builder.() -> Unit) : this(Builder(initializer))

    /**
     * コンストラクタ
     */
    constructor(values: PurchasingValues, initializer: Builder.() -> Unit) : this(Builder(values, initializer))

    override fun toMap(destination: MutableMap<String, String>): MutableMap<String, String> {
        // Keys are numbered from 1. The second item writes item2_code, and it writes item2_price
        // and item2_qty only when those fields are non-null.
        purchasingItems.forEachIndexed { index, item ->
            val i = index + 1
            destination[ITEM_CODE.format(i)] = item.itemCode
            // Locale.ROOT keeps a dot as the decimal separator whatever the device locale, so
            // 1234.5 becomes "1234.50".
            item.price?.run { destination[ITEM_PRICE.format(i)] = "%.2f".format(Locale.ROOT, this) }
            item.quantity?.run { destination[ITEM_QUANTITY.format(i)] = this.toString() }
        }
        subtotal?.let { destination[SUBTOTAL] = "%.2f".format(Locale.ROOT, it) }
        // The purchase keys are written first; the inherited fields then go into the same map, and
        // that map is returned.
        return super.toMap(destination)
    }

    /**
     * 購入したアイテム情報
     *
     * @property itemCode アイテムコード
     * @property price 金額
     * @property quantity 数量
     */
    data class PurchasingItem(
        val itemCode: String,
        val price: Double? = null,
        val quantity: Int? = null) {

        init {
            AppKeyValues.run {
                checkBlank(itemCode)
            }
            // Zero is accepted and null skips the check; only a negative price or quantity throws.
            if(price != null && price < 0.0) {
                throw RtoasterIllegalParameterException("Don't allow to specify that the price is less than to 0.")
            }
            if(quantity != null && quantity < 0) {
                throw RtoasterIllegalParameterException("Don't allow to specify that the price is less than to 0.")
            }
        }
    }

    /**
     * ビルダークラス
     *
     * @see [PurchasingValues]
     */
    class Builder : TrackingValues.Builder {
        /**
         * 購入したアイテム情報
         *
         * 商品の購入で必要なアイテムコードは必ず指定すること。
         *
         */
        var purchasingItems: List<PurchasingItem>? = null
            set(value) {
                // A non-null list passes through toImmutableList. A null stays null here and
                // becomes an empty list in the built value.
                field = value?.toImmutableList()
            }

        /**
         * 購入時の小計
         */
        var subtotal: Double? = null
            set(value) {
                // The same rule as for item prices applies: 0.0 is kept, -0.01 throws, and null
                // clears the subtotal.
                if (value != null && value < 0.0) {
                    throw RtoasterIllegalParameterException("Don't allow to specify that the price is less than to 0.")
                }
                field = value
            }

        /** コンストラクタ */
        constructor() : super()

        /** コンストラクタ */
        constructor(values: PurchasingValues) : super(values) {
            // Assigning through the setters reruns their checks on the values taken from the
            // source object.
            purchasingItems = values.purchasingItems
            subtotal = values.subtotal
        }

        /** コンストラクタ */
        constructor(initializer: Builder.() -> Unit) : this() {
            // The lambda runs after the no-arg constructor, so it starts from null defaults and
            // can also set inherited builder properties.
            initializer()
        }

        /** コンストラクタ */
        constructor(values: PurchasingValues, initializer: Builder.() -> Unit) : this(values) {
            purchasingItems = values.purchasingItems
            subtotal = values.subtotal
            initializer()
        }

        /**
         * 購入したアイテム情報
         *
         * @param value 購入したアイテム情報のリスト
         */
        fun purchasingItems(value: List<PurchasingItem>?) = apply { purchasingItems = value }


        /**
         * 購入時の小計
         *
         * @param value 購入時の小計
         */
        fun subtotal(value: Double?) = apply { subtotal = value }

        /**
         * A null purchasingItems becomes an empty list in the result, so toMap then writes no item
         * keys.
         */
        override fun build(): PurchasingValues = PurchasingValues(this)
    }

    /**
     * The %d templates are filled with the 1-based item index in toMap.
     */
    companion object {
        /** アイテムコード */
        const val ITEM_CODE = "item%d_code"

        /** アイテム毎のトータル金額 */
        const val ITEM_PRICE = "item%d_price"

        /** アイテムの購入数 */
        const val ITEM_QUANTITY = "item%d_qty"

        /** トータル金額 */
        const val SUBTOTAL = "subtotal"
    }
}
