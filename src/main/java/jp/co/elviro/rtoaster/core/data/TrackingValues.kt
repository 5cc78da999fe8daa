/*
 * Carries tracking identifiers (a session id, an opt-in/out flag, uid and oid) on top of the
 * AppKeyValues data and flattens them into a string map. Instances are made through the nested
 * Builder, whose fields can be set directly, by chained setters or by an initializer lambda. The
 * constructor taking a Builder then copies those fields across. The uid and oid strings pass
 * through checkBlank in both the builder's and the value object's setters, so a value copied from
 * one to the other is checked again.
 */
package jp.co.elviro.rtoaster.core.data

import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException

open class TrackingValues : AppKeyValues {

    val sessionId: SessionId?
    internal var oid: String? = null
        set(value) {
            field = value?.apply { checkBlank(this) }
        }

    internal val opt: Opt?
    internal var uid: String? = null
        set(value) {
            field = value?.apply { checkBlank(this) }
        }

    companion object {
        const val SESSION_ID = "_rt.sid"
        const val OPT = "_rt.of"
        const val UID = "_rt.uid"
        const val OID = "_rt.oid"
    }

    /**
     * Serialized by its numeric value, so In is written under OPT as "1" and Out as "0".
     */
    enum class Opt(val value: Int) {
        Out(0),
        In(1),
    }

    open class Builder : AppKeyValues.Builder {

        var sessionId: SessionId? = null
        internal var opt: Opt? = null
        internal var uid: String? = null
            @Throws(RtoasterIllegalParameterException::class)
            set(value) {
                field = value?.apply { checkBlank(this) }
            }
        internal var oid: String? = null
            @Throws(RtoasterIllegalParameterException::class)
            set(value) {
                field = value?.apply { checkBlank(this) }
            }

        constructor() : super()

        /**
         * Seeds the builder from an existing instance so that a copy can be altered; uid and oid
         * go through the checking setters again.
         */
        constructor(values: TrackingValues) : super(values) {
            sessionId = values.sessionId
            opt = values.opt
            uid = values.uid
            oid = values.oid
        }

        constructor(initializer: (builder: Builder) -> Unit) : this() {
            initializer(this)
        }

        constructor(values: TrackingValues, initializer: (builder: Builder) -> Unit) : this(values) {
            initializer(this)
        }

        override fun build(): TrackingValues = TrackingValues(this)

        fun sessionId(value: SessionId?): Builder {
            sessionId = value
            return this
        }

        @Throws(RtoasterIllegalParameterException::class)
        internal fun opt(value: Opt?): Builder {
            opt = value
            return this
        }

        @Throws(RtoasterIllegalParameterException::class)
        internal fun uid(value: String?): Builder {
            uid = value
            return this
        }

        internal fun oid(value: String?): Builder {
            oid = value
            return this
        }
    }

    constructor(values: TrackingValues) : this(Builder(values))
    constructor(initializer: (builder: Builder) -> Unit) : this(Builder(initializer))
    constructor(values: TrackingValues, initializer: (builder: Builder) -> Unit) : this(Builder(values, initializer))

    constructor(builder: Builder) : super(builder) {
        sessionId = builder.sessionId
        opt = builder.opt
        uid = builder.uid
        oid = builder.oid
    }

    /**
     * Each non-null tracking field is written under its key before the map is handed to the
     * parent's toMap, whose result is returned; a null field adds no entry.
     */
    override fun toMap(destination: MutableMap<String, String>): MutableMap<String, String> {
        sessionId?.let { destination[SESSION_ID] = it.toString() }
        opt?.let { destination[OPT] = it.value.toString() }
        uid?.let { destination[UID] = it }
        oid?.let { destination[OID] = it }
        return super.toMap(destination)
    }
}
