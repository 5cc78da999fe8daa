/*
 * Bundles location, referrer and tracking values for a tracking call, built through a Builder that
 * can start empty, from a copy, or from a copy plus an initializer lambda. Any field left null
 * resolves to Location.empty, Referrer.empty or a TrackingValues from a fresh Builder, so a built
 * instance never holds nulls.
 */
package jp.co.elviro.rtoaster.core.data

class TrackingParameter {
    val location: Location
    val referrer: Referrer
    val values: TrackingValues

    constructor(parameter: TrackingParameter) : this(Builder(parameter))

    constructor(initializer: Builder.() -> Unit) : this(Builder(initializer))

    constructor(parameter: TrackingParameter, initializer: Builder.() -> Unit) : this(
        Builder(parameter, initializer)
    )

    private constructor(builder: Builder) {
        (builder.location ?: Location.empty).also { location = it }
        (builder.referrer ?: Referrer.empty).also { referrer = it }
        (builder.values ?: TrackingValues.Builder().build()).also { values = it }
    }

    /**
     * Only the values carry a check; location and referrer pass through as set.
     */
    internal fun validate() {
        values.validate()
    }

    class Builder {
        var location: Location? = null
        var referrer: Referrer? = null
        var values: TrackingValues? = null

        constructor()

        constructor(parameter: TrackingParameter) : this() {
            location = parameter.location
            referrer = parameter.referrer
            values = parameter.values
        }

        constructor(initializer: Builder.() -> Unit) : this() {
            initializer()
        }

        constructor(parameter: TrackingParameter, initializer: Builder.() -> Unit) : this(
            parameter
        ) {
            this.location = parameter.location
            this.referrer = parameter.referrer
            this.values = parameter.values
            // Runs after the copy, so the lambda overrides only what it assigns.
            initializer()
        }

        fun location(location: Location) = apply {
            this.location = location
        }

        fun referrer(referrer: Referrer) = apply {
            this.referrer = referrer
        }

        fun values(values: TrackingValues) = apply {
            this.values = values
        }

        fun build() = TrackingParameter(this)
    }
}
