/*
 * Builds setup parameters for the view: each internal constructor of the outer class creates a
 * Builder and passes it to the private constructor, so every instance is made through a Builder.
 * Neither class declares any property in the code shown, so the resulting instance holds no
 * values, and the lambda initializers only run code with the Builder as receiver.
 */
package jp.co.elviro.rtoaster.view.data

/**
 * RtoasterViewの初期化に必要なパラメータを表します。
 */
class RtoasterViewSetupParameter {
    internal class Builder {

        /**
         * RtoasterViewSetupParameterを生成するBuilderを作成します。
         */
        constructor() {}

        /**
         * 引数に指定された[RtoasterViewSetupParameter]のインスタンスのプロパティを初期値に指定した、
         * RtoasterViewSetupParameterを生成するBuilderを作成します。
         *
         * @param parameter RtoasterViewSetupParameterのインスタンス
         */
        constructor(parameter: RtoasterViewSetupParameter) {}

        /**
         * ラムダ式を使って、RtoasterViewSetupParameterを生成するBuilderを作成します。
         *
         * @param initializer ラムダ式
         */
        constructor(initializer: Builder.() -> Unit) {
            // Runs the lambda with this Builder as receiver during construction, so any setup it
            // does is finished before build can be called.
            this.initializer()
        }

        /**
         * 引数に指定された[RtoasterViewSetupParameter]のインスタンスのプロパティを初期値に指定し、
         * さらにラムダ式を使う、RtoasterViewSetupParameterを生成するBuilderを作成します。
         *
         * @param parameter RtoasterViewSetupParameterのインスタンス
         * @param initializer ラムダ式
         */
        constructor(parameter: RtoasterViewSetupParameter, initializer: Builder.() -> Unit) : this(parameter) {
            // Runs after the delegated constructor has handled the given instance, so the lambda
            // sees whatever that step set and can override it.
            initializer()
        }

        /**
         * Hands this Builder to the private constructor, the only constructor of the outer class
         * that does not create a Builder itself.
         */
        fun build(): RtoasterViewSetupParameter {
            return RtoasterViewSetupParameter(this)
        }
    }

    /**
     * RtoasterViewの初期化に必要なパラメータを生成します。
     *
     * @param builder RtoasterViewSetupParameterのBuilder
     */
    private constructor(builder: Builder) {}

    /**
     * 引数に指定された[RtoasterViewSetupParameter]のインスタンスのプロパティを初期値に指定した、
     * RtoasterViewSetupParameterを生成します。
     *
     * @param parameter RtoasterViewSetupParameterのインスタンス
     */
    internal constructor(parameter: RtoasterViewSetupParameter) : this(Builder(parameter))

    /**
     * ラムダ式を使って、RtoasterViewSetupParameterを生成します。
     *
     * @param initializer ラムダ式
     */
    internal constructor(initializer: Builder.() -> Unit) : this(Builder(initializer))

    /**
     * 引数に指定された[RtoasterViewSetupParameter]のインスタンスのプロパティを初期値に指定し、
     * さらにラムダ式を使う、RtoasterViewSetupParameterを生成します。
     *
     * @param parameter RtoasterViewSetupParameterのインスタンス
     * @param initializer ラムダ式
     */
    internal constructor(parameter: RtoasterViewSetupParameter, initializer: Builder.() -> Unit) : this(Builder(parameter, initializer))
}
