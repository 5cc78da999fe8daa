/*
 * Adds start, result and cancel observation for recommendation work. Each override narrows its
 * return type to IRecommender, so a chain of calls keeps the full interface.
 */
package jp.co.elviro.rtoaster.core.model

import jp.co.elviro.rtoaster.core.data.RecommendationResult

interface IRecommender : IStartObserver, IResultObserver<RecommendationResult>, ICancelObserver {
    override fun onStart(callback: () -> Unit): IRecommender
    override fun onSuccess(callback: (RecommendationResult) -> Unit): IRecommender
    override fun onFailure(callback: (Exception) -> Unit): IRecommender
    override fun onCancel(callback: () -> Unit): IRecommender
}
