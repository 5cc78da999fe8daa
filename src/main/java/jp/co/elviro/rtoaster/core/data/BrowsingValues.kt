package jp.co.elviro.rtoaster.core.data

import android.text.TextUtils

import jp.co.elviro.rtoaster.core.util.Logger
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException
import jp.co.elviro.rtoaster.core.util.toImmutableSet
import jp.co.elviro.rtoaster.core.util.warn

/**
 * The class has the key-values for the browsed item and the browsing history.
 *
 * @property[itemCode] The item code. The item_code key of the request parameter.
 * @property[historyAddItemCode] The item code to add to the browsing history. The `_rt.ah` key of the
 * request parameter. This value is preferred when both the historyAddItemCode and the
 * itemCode value are set.
 * @property[historyRemoveItemCodes] The item code collection. The `_rt.rh` key of the request parameter
 * to be used when removing the item codes in the browsing history.
 */
public class BrowsingValues : TrackingValues {

    public companion object {
        private const val TAG: String = "rtoaster.core.BrowsingValues"

        /**
         * The key for item code.
         *
         * @suppress
         */
        @RtoasterInternalApi
        public const val ITEM_CODE: String = "item_code"


        /**
         * The key for add history.
         *
         * @suppress
         */
        @RtoasterInternalApi
        public const val ADD_HISTORY: String = "_rt.ah"


        /**
         * The key for remove history.
         *
         * @suppress
         */
        @RtoasterInternalApi
        public const val REMOVE_HISTORIES: String = "_rt.rh"
    }

    public val itemCode: String?
    public val historyAddItemCode: String?
    public val historyRemoveItemCodes: Set<String>

    public class Builder: TrackingValues.Builder {
        public var itemCode: String? = null
            set(value) {
                if (value != null) {
                    // Null clears the value. A blank code throws before assignment, leaving the
                    // previous value.
                    AppKeyValues.checkBlank(value)
                }
                field = value
            }

        public var historyAddItemCode: String? = null
            set(value) {
                if (value != null) {
                    AppKeyValues.checkBlank(value)
                }
                field = value
            }

        public var historyRemoveItemCodes: Set<String>? = null
            set(value) {
                value?.let {
                    // '*' (remove all) is only allowed on its own
                    for (code in it.takeIf { it.size > 1 } ?: emptySet()) {
                        AppKeyValues.checkBlank(code)
                        if (code == "*") {
                            throw RtoasterIllegalParameterException("Don't allow to specify item codes and '*' at the same collection.")
                        }
                    }
                }
                field = value?.toImmutableSet()
            }

        public constructor() : super()

        // Copies through the setters, so every check runs again on the copied values.
        public constructor(values: BrowsingValues) : super(values) {
            this.itemCode = values.itemCode
            this.historyAddItemCode = values.historyAddItemCode
            this.historyRemoveItemCodes = values.historyRemoveItemCodes
        }

        public constructor(initializer: (Builder) -> Unit) : this() {
            initializer(this)
        }

        public constructor(values: BrowsingValues, initializer: (Builder) -> Unit) : this(values) {
            initializer(this)
        }

        public fun itemCode(value: String?): Builder {
            this.itemCode = value
            return this
        }

        public fun historyAddItemCode(value: String?): Builder {
            this.historyAddItemCode = value
            return this
        }

        public fun historyRemoveItemCodes(value: Set<String>?): Builder {
            this.historyRemoveItemCodes = value
            return this
        }

        public fun setHistoryRemoveAll(): Builder {
            // Remove-all is a single "*" entry, which the setter accepts because one-element sets
            // skip the checks.
            this.historyRemoveItemCodes = setOf("*")
            return this
        }

        override fun build(): BrowsingValues {
            // Both values are kept and both keys are sent. The warning is the only effect here.
            if (itemCode != null && historyAddItemCode != null) {
                Logger.warn(TAG, "The itemCode and the historyAddItemCode are set together.\nIn that case the historyAddItemCode is preferred than the itemCode.")
            }

            return BrowsingValues(this)
        }
    }

    /**
     * The public constructors call this directly, so the conflict warning in build() is logged
     * only when build() is used.
     */
    private constructor(builder: Builder): super(builder) {
        this.itemCode = builder.itemCode
        this.historyAddItemCode = builder.historyAddItemCode
        this.historyRemoveItemCodes = builder.historyRemoveItemCodes ?: emptySet()
    }

    public constructor(values: BrowsingValues) : this(Builder(values))

    public constructor(initializer: (Builder) -> Unit) : this(Builder(initializer))

    public constructor(values: BrowsingValues, initializer: (Builder) -> Unit) : this(Builder(values, initializer))

    override fun toMap(destination: MutableMap<String, String>): MutableMap<String, String> {
        this.itemCode?.let {
            destination[ITEM_CODE] = it
        }

        this.historyAddItemCode?.let {
            destination[ADD_HISTORY] = it
        }

        this.historyRemoveItemCodes.takeIf { it.isNotEmpty() }?.let {
            // Codes are joined with a tab, e.g. {"a", "b"} becomes "a\tb". An empty set sends no
            // key at all.
            destination[REMOVE_HISTORIES] = TextUtils.join(AppKeyValues.ENTRY_DELIMITER, it)
        }

        // These keys are written before super.toMap runs, so any later write under the same key
        // replaces them.
        return super.toMap(destination)
    }
}
