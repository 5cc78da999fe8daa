/*
 * Records a successful tracking with its location and an optional timestamp; resultType is always
 * SUCCESS.
 */
package jp.co.elviro.rtoaster.core.data

internal class TrackingResult(
    override val trackingLocation: Location,
    override val trackingTimestamp: Long?
) : ITrackingResult {
    override val resultType = IApiResult.ResultType.SUCCESS
}
