/*
 * Acts as the entry point that hands shared API info, user info, request manager and API client to
 * a new Tracker or Recommender on each call, refusing both unless the user is opted in. User ID,
 * opt-in and notification state are read from or written to userInfo, while the site hostname
 * comes from RtoasterUrl. optIn changes userInfo before tracking, so its own event passes the
 * opt-in gate; event and the opt-in/out helpers all route through track and its check.
 */
package jp.co.elviro.rtoaster.core.model

import android.net.Uri
import jp.co.elviro.rtoaster.core.component.IRtoasterNotification
import jp.co.elviro.rtoaster.core.data.ApiBasicInfo
import jp.co.elviro.rtoaster.core.data.Referrer
import jp.co.elviro.rtoaster.core.data.RecommendationParameter
import jp.co.elviro.rtoaster.core.data.RtoasterUrl
import jp.co.elviro.rtoaster.core.data.TrackingParameter
import jp.co.elviro.rtoaster.core.data.TrackingValues
import jp.co.elviro.rtoaster.core.util.RtoasterUnauthorizedException

/**
 * 各種API実行クラスの初期化を行うためのマネージャ。
 *
 * @property apiBasicInfo 通信に必要な基本情報
 * @property userInfo ユーザ情報管理
 * @property requestManager 同期管理
 * @property apiClient 通信実行部
 */
class CoreTaskManager internal constructor(
    private val apiBasicInfo: ApiBasicInfo,
    private val userInfo: IUserInfo,
    private val requestManager: IRequestManager,
    private val apiClient: IApiClient
) : ICoreTaskManager {
    /**
     * オプトイン済みか否か。
     * @return オプトイン済みの場合
     */
    override fun isOptedIn() = userInfo.isOptedIn

    /**
     * ユーザIDを取得する。
     * @return ユーザID
     */
    override fun getUserId() = userInfo.userId

    /**
     * デフォルトで採用されているユーザIDを返す。
     * @return ユーザID
     */
    override fun getDefaultUserId() = userInfo.defaultUserId

    /**
     * トラッキング用ユーザIDを取得する。
     * @return トラッキング用ユーザID
     */
    override fun getTrackingUserId() = userInfo.trackingUserId

    /**
     * サイトホスト名を取得する。
     * @return サイトホスト名
     */
    override fun getSiteHostname() = RtoasterUrl.siteHostname

    /**
     * Rtoasterのアクセス先をプロキシ経由にします。
     * @param url プロキシ経由にするURL ((例) http://xxx.example.com/xxxx/から始まるurl
     */
    override fun setProxyBaseUrl(url: String) {
        val uri = Uri.parse(url)
        // Stored on the shared apiBasicInfo, so every Tracker and Recommender created afterwards
        // receives this proxy base URL.
        apiBasicInfo.proxyBaseUrl = uri
    }

    /**
     * オプトインし、オプトインをトラッキングします。
     * @return オプトイン計測のためのオブジェクト
     */
    override fun optIn(): ITracker {
        // setOptIn runs before track so the opt-in check inside track sees the updated state;
        // swapping the order would make this call throw for a user not yet opted in.
        userInfo.setOptIn()
        return track(TrackingParameter { values = TrackingValues { it.opt = TrackingValues.Opt.In } })
    }

    /**
     * オプトアウトをトラッキングします。
     * @return オプトアウト計測のためのオブジェクト
     */
    override fun optOut(): ITracker {
        // Goes through the same gated track, so recording an opt-out throws
        // RtoasterUnauthorizedException when the user is not opted in.
        return track(TrackingParameter { values = TrackingValues { it.opt = TrackingValues.Opt.Out } })
    }

    /**
     * 指定のユーザIDを利用して通信をとるように設定する。
     * @param userId 独自のユーザID
     * @param takeover デフォルト利用のユーザIDを上書きするか否か
     */
    override fun setUserId(userId: String, takeover: Boolean) = userInfo.setUserId(userId, takeover)

    /**
     * setUserIdで登録したIDを初期化して、起動時に取得したユーザIDを使用するようにします。
     */
    override fun resetUserId() = userInfo.resetUserId()

    /**
     * 指定のパラメータにて計測を行う。オプトインしていない場合は例外を投げる。
     * @param parameter トラッキングデータ
     */
    override fun track(parameter: TrackingParameter): ITracker {
        // Checked on every call rather than cached, so a change in userInfo takes effect for the
        // next tracker.
        if (!userInfo.isOptedIn) {
            throw RtoasterUnauthorizedException("Not allowed connection.")
        }
        // Each call yields a separate Tracker sharing this manager's four collaborators.
        return Tracker(apiBasicInfo, userInfo, requestManager, apiClient, parameter)
    }

    /**
     * 指定の値でイベントを計測する。
     * @param parameter トラッキングデータ
     */
    override fun event(parameter: TrackingParameter): ITracker {
        // Builds a TrackingParameter from the given one with the referrer set to Referrer.event,
        // then reuses track so the opt-in check applies.
        return track(TrackingParameter(parameter) { referrer(Referrer.event) })
    }

    /**
     * 指定の値でレコメンド情報を取得する。オプトインしていない場合は例外を投げる。
     * @param parameter レコメンド情報取得のためのパラメータ。
     */
    override fun recommend(parameter: RecommendationParameter): IRecommender {
        // Same opt-in gate as track, repeated here because recommend does not pass through track.
        if (!userInfo.isOptedIn) {
            throw RtoasterUnauthorizedException("Not allowed connection")
        }
        return Recommender(apiBasicInfo, userInfo, requestManager, apiClient, parameter)
    }

    /**
     * Rtoasterの計測通知を購読する。
     * @param notificationComponent Rtoasterの通知を受け取りたいコンポーネント。
     */
    override fun setRtoasterNotification(notificationComponent: IRtoasterNotification) {
        // The subscriber is kept in userInfo, not in this manager.
        userInfo.setRtoasterNotification(notificationComponent)
    }
}
