/*
 * Lets a tracker request a recommendation tied to itself. The request goes through the Rtoaster
 * facade, so it needs setup first.
 */
@file:JvmName("RtoasterKt")

package jp.co.elviro.rtoaster.core

import jp.co.elviro.rtoaster.core.data.RecommendationParameter
import jp.co.elviro.rtoaster.core.model.IRecommender
import jp.co.elviro.rtoaster.core.model.ITracker

/**
 * トラッカーを紐付けて推薦を取得します。
 *
 * @receiver 推薦に紐付けるトラッカーです。
 * @param parameter 推薦に必要なデータをまとめたオブジェクトです。
 * @return 推薦を受信するためのIRecommenderです。
 */
fun ITracker.recommend(parameter: RecommendationParameter): IRecommender {
    // Builds a new parameter from the given one and attaches this tracker in the block. It throws
    // RtoasterNotInitialized before setup.
    return Rtoaster.recommend(RecommendationParameter(parameter) { tracker(this@recommend) })
}
