/*
 * Kotlin extensions that show recommendations straight from an Rtoaster, a single result, a result
 * set or a recommender. Each one delegates to RtoasterView, so it throws RtoasterNotInitialized
 * while no view component is present.
 */
@file:JvmName("RtoasterViewKt")

package jp.co.elviro.rtoaster.view

import jp.co.elviro.rtoaster.core.Rtoaster
import jp.co.elviro.rtoaster.core.data.RecommendationResult
import jp.co.elviro.rtoaster.core.model.IRecommender
import jp.co.elviro.rtoaster.core.util.RtoasterNotInitialized
import jp.co.elviro.rtoaster.view.data.ViewParameter
import jp.co.elviro.rtoaster.view.model.IViewer

@Throws(RtoasterNotInitialized::class)
fun Rtoaster.closeAllViews() {
    RtoasterView.closeAllViews()
}

@Throws(RtoasterNotInitialized::class)
fun RecommendationResult.IResult<*>.show(parameter: ViewParameter): IViewer {
    // A ViewParameter is built from the caller's parameter with only the receiver filled in:
    // result here, and results or recommender in the two functions below.
    return RtoasterView.show(ViewParameter(parameter) {
        result = this@show
    })
}

@Throws(RtoasterNotInitialized::class)
fun RecommendationResult.show(parameter: ViewParameter): IViewer {
    return RtoasterView.show(ViewParameter(parameter) {
        results = this@show
    })
}

@Throws(RtoasterNotInitialized::class)
fun IRecommender.show(parameter: ViewParameter): IViewer {
    return RtoasterView.show(ViewParameter(parameter) {
        recommender = this@show
    })
}
