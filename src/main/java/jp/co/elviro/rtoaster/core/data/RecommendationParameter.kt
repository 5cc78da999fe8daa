/*
 * Bundles a recommendation request: the element IDs to fetch, a RecommendationValues context and
 * an optional tracker. The Builder caps the ID list at 15 as it is set. build logs a warning for
 * each target item code key that is absent from the IDs. The private constructor then demands a
 * non-empty ID list and substitutes a freshly built RecommendationValues when none was given.
 * validate only delegates to that context.
 */
package jp.co.elviro.rtoaster.core.data

import jp.co.elviro.rtoaster.core.model.ITracker
import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException
import jp.co.elviro.rtoaster.core.util.toImmutableList
import jp.co.elviro.rtoaster.core.util.warn

/**
 * レコメンド取得リクエストの値パラメータ
 *
 * @property elementIds 取得レコメンドのMapping IDのリスト
 * @property values 取得レコメンドのContext
 * @property tracker 明示的に指定するトラッカー
 */
class RecommendationParameter private constructor(builder: Builder) {

    val elementIds: List<ElementId>
    val values: RecommendationValues
    val tracker: ITracker?

    init {
        // A null or empty list throws here, so building without elementIds fails. A list of 16
        // never reaches this point, because the setter already rejects it.
        elementIds = builder.elementIds?.toImmutableList()?.takeIf { it.isNotEmpty() }
                ?: throw RtoasterIllegalParameterException("The element ID can't be specified empty or null.")
        // A missing context is replaced by one built from an empty RecommendationValues.Builder,
        // so values is never null after construction.
        values = builder.values ?: RecommendationValues.Builder().build()
        tracker = builder.tracker
    }

    /** コンストラクタ */
    constructor(parameter: RecommendationParameter) : this(Builder(parameter))

    /** コンストラクタ */
    constructor(initializer: Builder.() -> Unit) : this(Builder(initializer))

    /** コンストラクタ */
    constructor(parameter: RecommendationParameter, initializer: Builder.() -> Unit) : this(Builder(parameter, initializer))

    /** バリデーション */
    internal fun validate() {
        // RecommendationValues
        values.validate()
    }

    /**
     * ビルダークラス
     *
     * @see [RecommendationParameter]
     */
    class Builder {
        /** 取得レコメンドのMapping IDのリスト */
        var elementIds: List<ElementId>? = null
            set(value) {
                // The limit covers every path, including the vararg overloads and the copy
                // constructor, since all of them assign through this setter; exactly 15 IDs are
                // accepted.
                if (value != null && value.size > MAX_NUM_ELEMENT_IDS) {
                    throw RtoasterIllegalParameterException("The size of element ids must be less than or equal to 15.")
                }
                field = value
            }

        /** 取得レコメンドのContext */
        var values: RecommendationValues? = null

        /** 明示的に指定するトラッカー */
        var tracker: ITracker? = null

        /** コンストラクタ */
        constructor()

        /** コンストラクタ */
        constructor(parameter: RecommendationParameter) {
            elementIds = parameter.elementIds
            values = parameter.values
            tracker = parameter.tracker
        }

        /** コンストラクタ */
        constructor(initializer: Builder.() -> Unit) : this() {
            initializer()
        }

        /** コンストラクタ */
        constructor(parameter: RecommendationParameter, initializer: Builder.() -> Unit) : this(parameter) {
            initializer()
        }

        /**
         * 取得レコメンドのMapping IDのリスト
         *
         * @param list 取得レコメンドのMapping IDのリスト
         */
        fun elementIds(list: List<ElementId>?) = apply { elementIds = list }

        /**
         * 取得レコメンドのMapping IDのリスト
         *
         * @param vals 取得レコメンドのMapping IDのリスト
         */
        fun elementIds(vararg vals: ElementId) = apply { elementIds = vals.toImmutableList() }

        /**
         * 取得レコメンドのMapping IDのリスト
         *
         * @param vals 取得レコメンドのMapping IDのリスト
         */
        fun elementIds(vararg vals: String) = apply { elementIds = vals.map { ElementId(it) } }

        /**
         * 取得レコメンドのContext
         *
         * @param values 取得レコメンドのContext
         */
        fun values(values: RecommendationValues?) = apply { this.values = values }

        /**
         * 明示的に指定するトラッカー
         *
         * @param tracker 明示的に指定するトラッカー
         */
        fun tracker(tracker: ITracker) = apply { this.tracker = tracker }

        fun build(): RecommendationParameter =
                values?.run {
                    // This check only warns. When a targetItemCodes key is not in elementIds, or
                    // elementIds is still null, that key is logged and build still proceeds.
                    this.targetItemCodes?.forEach {
                        if (elementIds?.contains(it.key) != true) {
                            Logger.warn(TAG, "${it.key} of the target item code keys isn't contained in the element IDs.")
                        }
                    }
                }.let { RecommendationParameter(this) }
    }

    companion object {
        private val TAG = "rtoaster.core.${RecommendationParameter::class.java.simpleName}"

        /**
         * The setter's error message states this same limit of 15.
         */
        private const val MAX_NUM_ELEMENT_IDS = 15
    }
}
