/*
 * Holds the activity, recommender, recommendation results, a single result and a view used to
 * create a view. They are gathered in a mutable Builder and then copied into read-only properties.
 * Each outer constructor creates a Builder that is copied from an existing instance, filled by a
 * lambda, or both, and the private constructor copies its five fields. Because the copy happens
 * before the lambda runs, callers can derive a variant: ViewParameter(old) { view = v } keeps
 * old's recommender, results, result and activity and replaces only view. No field is required or
 * checked here, so any of them may be null.
 */
package jp.co.elviro.rtoaster.view.data

import android.app.Activity
import android.view.View
import jp.co.elviro.rtoaster.core.data.RecommendationResult
import jp.co.elviro.rtoaster.core.model.IRecommender
import jp.co.elviro.rtoaster.core.model.Recommender
import jp.co.elviro.rtoaster.core.util.RtoasterIllegalParameterException

/**
 * RtoasterViewの生成に必要なパラメータを表します。
 */
class ViewParameter {
    internal class Builder {
        var activity: Activity? = null

        var recommender: IRecommender? = null
        var results: RecommendationResult? = null
        var result: RecommendationResult.IResult<*>? = null

        var view: View? = null

        /**
         * RtoasterViewのパラメータを生成するBuilderを作成します。
         */
        internal constructor() {}

        /**
         * 引数に指定された[ViewParameter]のインスタンスのプロパティを初期値に指定した、
         * RtoasterViewのパラメータを生成するBuilderを作成します。
         *
         * @param parameter RtoasterViewのパラメータ
         */
        internal constructor(parameter: ViewParameter) {
            // Copies all five fields from the source, so a later lambda starts from the same
            // values and needs to set only what differs.
            recommender = parameter.recommender
            results = parameter.results
            result = parameter.result
            activity = parameter.activity
            view = parameter.view
        }

        /**
         * ラムダ式を使って、RtoasterViewのパラメータを生成するBuilderを作成します。
         *
         * @param initializer ラムダ式
         */
        internal constructor(initializer: Builder.() -> Unit) {
            initializer()
        }

        /**
         * 引数に指定された[ViewParameter]のインスタンスのプロパティを初期値に指定し、
         * さらにラムダ式を使う、RtoasterViewのパラメータを生成するBuilderを作成します。
         *
         * @param parameter RtoasterViewのパラメータ
         * @param initializer ラムダ式
         */
        internal constructor(parameter: ViewParameter, initializer: Builder.() -> Unit) : this(parameter) {
            initializer()
        }

        /**
         * Takes the concrete Recommender type although the field is IRecommender, so other
         * IRecommender implementations must be assigned to the property directly. Like the other
         * setters, it returns this for chaining.
         */
        fun recommender(value: Recommender): Builder {
            recommender = value
            return this
        }

        fun results(value: RecommendationResult): Builder {
            results = value
            return this
        }

        fun result(value: RecommendationResult.IResult<*>): Builder {
            result = value
            return this
        }

        fun activity(value: Activity): Builder {
            activity = value
            return this
        }

        fun view(value: View): Builder {
            view = value
            return this
        }

        @Throws(RtoasterIllegalParameterException::class)
        fun build(): ViewParameter {
            return ViewParameter(this)
        }
    }

    val recommender: IRecommender?
    val results: RecommendationResult?
    val result: RecommendationResult.IResult<*>?

    val activity: Activity?
    val view: View?

    /**
     * RtoasterViewのパラメータを生成します。
     *
     * @param builder RtoasterViewのパラメータのBuilder
     */
    private constructor(builder: Builder) {
        // Each field is read once here, so reassigning Builder fields after build does not change
        // this instance. The referenced objects themselves are shared, not copied.
        recommender = builder.recommender
        results = builder.results
        result = builder.result

        activity = builder.activity
        view = builder.view
    }

    /**
     * 引数に指定された[ViewParameter]のインスタンスのプロパティを初期値に指定した、
     * RtoasterViewのパラメータを生成します。
     *
     * @param parameter RtoasterViewのパラメータ
     */
    internal constructor(parameter: ViewParameter) : this(Builder(parameter))

    /**
     * ラムダ式を使って、RtoasterViewのパラメータを生成します。
     *
     * @param initializer ラムダ式
     */
    internal constructor(initializer: Builder.() -> Unit) : this(Builder(initializer))

    /**
     * 引数に指定された[ViewParameter]のインスタンスのプロパティを初期値に指定し、
     * さらにラムダ式を使う、RtoasterViewのパラメータを生成します。
     *
     * @param parameter RtoasterViewのパラメータ
     * @param initializer ラムダ式
     */
    internal constructor(parameter: ViewParameter, initializer: Builder.() -> Unit) : this(Builder(parameter, initializer))
}
