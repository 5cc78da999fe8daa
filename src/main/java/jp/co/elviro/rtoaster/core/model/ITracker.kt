/*
 * Adds start, result and cancel observation for tracking work. Each override returns ITracker so
 * chained calls keep the full interface.
 */
package jp.co.elviro.rtoaster.core.model

import jp.co.elviro.rtoaster.core.data.ITrackingResult

interface ITracker : IStartObserver, IResultObserver<ITrackingResult>, ICancelObserver {
    override fun onStart(callback: () -> Unit): ITracker
    override fun onSuccess(callback: (ITrackingResult) -> Unit): ITracker
    override fun onFailure(callback: (Exception) -> Unit): ITracker
    override fun onCancel(callback: () -> Unit): ITracker
}
