/*
 * Collects recommendation parameters on top of AppKeyValues and flattens them into string
 * key/value pairs. The parameters are item codes, targeted and excluded items, five category
 * levels and a price range. Values are set on a Builder, whose setters pass each string through
 * checkBlank before storing it. build() or the lambda constructors then copy the builder's fields
 * into read-only properties, and unset collections become empty. toMap lets the base class fill
 * the map first, then adds only the parameters that are present.
 */
package jp.co.elviro.rtoaster.core.data

import android.text.TextUtils
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException
import jp.co.elviro.rtoaster.core.util.toImmutableMap
import jp.co.elviro.rtoaster.core.util.toImmutableSet
import java.util.Locale

class RecommendationValues private constructor(builder: Builder) : AppKeyValues(builder) {
  companion object {
    /**
     * Format pattern for numbered item keys; the first code of the set is written under
     * item1_code, the second under item2_code.
     */
    const val ITEM_CODES = "item%d_code"
    const val ITEM_CODE = "item_code"
    const val MULTI_TARGET_ITEMS = "target"
    const val EXCLUDE_ITEMS = "omit"

    const val CATEGORY1 = "category1"
    const val CATEGORY2 = "category2"
    const val CATEGORY3 = "category3"
    const val CATEGORY4 = "category4"
    const val CATEGORY5 = "category5"
    const val PRICE_FROM = "price_from"
    const val PRICE_TO = "price_to"
  }

  /**
   * Instances of this class can be used to represent a price range.
   * At least one boundary must be given.
   */
  data class PriceRange @Throws(RtoasterIllegalParameterException::class) constructor(
      /**
       * Returns the lower boundary.
       */
      val from: Double? = null,
      /**
       * Returns the upper boundary.
       */
      val to: Double? = null
  ) {
    /**
     * Rules: at least one bound is required, neither bound may be negative, and when both are
     * given, to must be strictly greater than from. For example, PriceRange(100.0, 100.0) throws,
     * while PriceRange(to = 50.0) passes.
     */
    init {
      if (from == null && to == null) {
        throw RtoasterIllegalParameterException("Must specify either price from or price to.")
      }

      if (from != null) {
        if (from < 0) {
          throw RtoasterIllegalParameterException("Don't allow to specify that the price is less than to 0.")
        } else if (to != null && to <= from) {
          throw RtoasterIllegalParameterException("Don't allow to specify that the price is less than to from value (${from}).")
        }
      } else if (to != null && to < 0) {
        throw RtoasterIllegalParameterException("Don't allow to specify that the price is less than to 0.")
      }
    }
  }

  val itemCodes: Set<String>
  val targetItemCodes: Map<ElementId, String>
  val excludedItemCodes: Set<String>
  val category1: String?
  val category2: String?
  val category3: String?
  val category4: String?
  val category5: String?
  val priceRange: PriceRange?

  constructor(action: Builder.() -> Unit) : this(Builder(action))
  /**
   * Starts a builder from an existing instance's values, so action only has to change what
   * differs.
   */
  constructor(values: RecommendationValues, action: Builder.() -> Unit) : this(Builder(values, action))

  /**
   * Null builder collections become empty ones, so toMap and callers never see null for the three
   * collection properties.
   */
  init {
    itemCodes = builder.itemCodes ?: setOf()
    targetItemCodes = builder.targetItemCodes ?: mapOf()
    excludedItemCodes = builder.excludedItemCodes ?: setOf()
    category1 = builder.category1
    category2 = builder.category2
    category3 = builder.category3
    category4 = builder.category4
    category5 = builder.category5
    priceRange = builder.priceRange
  }

  override fun toMap(destination: MutableMap<String, String>): MutableMap<String, String> {
    super.toMap(destination)

    // A single item uses the plain key, several items get numbered keys starting at 1
    for ((i, code) in itemCodes.takeIf { it.isNotEmpty() }?.withIndex() ?: emptyList()) {
      // The size check uses the whole set on every pass. So {"a","b"} gives item1_code=a and
      // item2_code=b, while {"a"} gives only item_code=a.
      if (itemCodes.size == 1) {
        destination[ITEM_CODE] = code
      } else {
        destination[String.format(ITEM_CODES, i + 1)] = code
      }
    }

    targetItemCodes.takeIf { it.isNotEmpty() }?.let {
      // Each entry becomes the key's string form, a space, then the code, and entries are joined
      // with tabs. For example, two entries give "k1 A", a tab, then "k2 B".
      destination[MULTI_TARGET_ITEMS] = TextUtils.join("\t", it.map { "${it.key} ${it.value}" })
    }

    excludedItemCodes.takeIf { it.isNotEmpty() }?.let {
      // Excluded codes are joined with tabs under the single key "omit"; an empty set writes
      // nothing.
      destination[EXCLUDE_ITEMS] = TextUtils.join("\t", it)
    }

    category1?.let { destination[CATEGORY1] = it }
    category2?.let { destination[CATEGORY2] = it }
    category3?.let { destination[CATEGORY3] = it }
    category4?.let { destination[CATEGORY4] = it }
    category5?.let { destination[CATEGORY5] = it }
    // Locale.ROOT keeps the dot as decimal separator whatever the device locale is, and two
    // decimals are always written, so 1234.5 becomes "1234.50".
    priceRange?.from?.let { destination[PRICE_FROM] = String.format(Locale.ROOT, "%.2f", it) }
    priceRange?.to?.let { destination[PRICE_TO] = String.format(Locale.ROOT, "%.2f", it) }
    return destination
  }

  class Builder : AppKeyValues.Builder {
    var itemCodes: Set<String>? = null
      /**
       * Every element goes through checkBlank before the field is assigned, so an exception leaves
       * the previous value in place.
       */
      @Throws(RtoasterIllegalParameterException::class)
      set(value) {
        value?.forEach { checkBlank(it) }
        field = value?.toImmutableSet()
      }

    var targetItemCodes: Map<ElementId, String>? = null
        @Throws(RtoasterIllegalParameterException::class)
        set(value) {
          // Only the map's values go through checkBlank; its ElementId keys are stored without a
          // check.
          value?.entries?.forEach { checkBlank(it.value) }
          field = value?.toImmutableMap()
        }

    var excludedItemCodes: Set<String>? = null
      @Throws(RtoasterIllegalParameterException::class)
      set(value) {
        value?.forEach { checkBlank(it) }
        field = value?.toImmutableSet()
      }

    var category1: String? = null
      @Throws(RtoasterIllegalParameterException::class)
      set(value) {
        value?.let { checkBlank(it) }
        field = value
      }

    var category2: String? = null
      @Throws(RtoasterIllegalParameterException::class)
      set(value) {
        value?.let { checkBlank(it) }
        field = value
      }

    var category3: String? = null
      @Throws(RtoasterIllegalParameterException::class)
      set(value) {
        value?.let { checkBlank(it) }
        field = value
      }

    var category4: String? = null
      @Throws(RtoasterIllegalParameterException::class)
      set(value) {
        value?.let { checkBlank(it) }
        field = value
      }

    var category5: String? = null
      @Throws(RtoasterIllegalParameterException::class)
      set(value) {
        value?.let { checkBlank(it) }
        field = value
      }

    /**
     * Has no setter check because PriceRange validates its own bounds when it is constructed.
     */
    var priceRange: PriceRange? = null

    constructor() : super()

    /**
     * Assigns through the property setters, so copied values go through checkBlank again and are
     * wrapped again by toImmutableSet and toImmutableMap.
     */
    constructor(values: RecommendationValues) : super(values) {
      itemCodes = values.itemCodes
      targetItemCodes = values.targetItemCodes
      excludedItemCodes = values.excludedItemCodes
      category1 = values.category1
      category2 = values.category2
      category3 = values.category3
      category4 = values.category4
      category5 = values.category5
      priceRange = values.priceRange
    }

    /**
     * action runs with the builder as receiver after the defaults are in place, so it can set any
     * property directly.
     */
    constructor(action: Builder.() -> Unit) : this() {
      action()
    }

    constructor(values: RecommendationValues, action: Builder.() -> Unit) : this(values) {
      action()
    }

    /**
     * Chainable forms of the setters; each one assigns through the property setter, with its
     * check, and returns this builder.
     */
    @Throws(RtoasterIllegalParameterException::class)
    fun itemCodes(value: Set<String>?) = this.apply { itemCodes = value }
    @Throws(RtoasterIllegalParameterException::class)
    fun targetItemCodes(value: Map<ElementId, String>?) = this.apply { targetItemCodes = value }
    @Throws(RtoasterIllegalParameterException::class)
    fun excludedItemCodes(value: Set<String>?) = this.apply { excludedItemCodes = value }
    @Throws(RtoasterIllegalParameterException::class)
    fun category1(value: String?) = this.apply { category1 = value }
    @Throws(RtoasterIllegalParameterException::class)
    fun category2(value: String?) = this.apply { category2 = value }
    @Throws(RtoasterIllegalParameterException::class)
    fun category3(value: String?) = this.apply { category3 = value }
    @Throws(RtoasterIllegalParameterException::class)
    fun category4(value: String?) = this.apply { category4 = value }
    @Throws(RtoasterIllegalParameterException::class)
    fun category5(value: String?) = this.apply { category5 = value }
    fun priceRange(value: PriceRange?) = this.apply { priceRange = value }

    /**
     * Hands this builder to the private constructor, which copies every field into the new
     * instance.
     */
    override fun build() = RecommendationValues(this)
  }
}
