package jp.co.elviro.rtoaster.core.component

import jp.co.elviro.rtoaster.core.data.RecommendationParameter
import jp.co.elviro.rtoaster.core.data.RtoasterSetupParameter
import jp.co.elviro.rtoaster.core.data.TrackingParameter
import jp.co.elviro.rtoaster.core.model.IRecommender
import jp.co.elviro.rtoaster.core.model.ITracker

/**
 * Rtoaster SDK中核(core)モジュールのコンポーネント
 */
interface IRtoasterCore : ComponentBase {
    /**
     * 現在設定されているユーザーID
     */
    fun getUserId(): String

    /**
     * Tracking APIに送信される際のユーザーID
     */
    fun getTrackingUserId(): String

    /**
     * デフォルトとしてセットするユーザーID。
     * IMEIやUDID(iOS)など
     */
    fun getDefaultUserId(): String

    /**
     * Rtoasterがセットアップ済みかどうかを判定する
     */
    fun isSetup(): Boolean

    /**
     * Rtoasterがオプトインの状態かどうかを判定する
     */
    fun isOptedIn(): Boolean

    /**
     * Rtoasterのセットアップを行う
     * @param parameter セットアップに必要なパラメータ
     */
    fun setup(parameter: RtoasterSetupParameter)

    /**
     * Rtoaster Tracking APIのオプトイン
     * 現在固定パラメータ(org_id,app_id)のみ設定済みのTrackingParameterインスタンスをITrackerインタフェース経由で返す
     * @return ITracker
     *     パラメータを設定して実際に送信する
     *     使用したITrackerに対してsend()で送信を行う
     *     複数回send()を実行すると複数回送信する
     */
    fun optIn(): ITracker

    /**
     * Rtoaster Tracking APIのオプトアウト
     * 現在固定パラメータ(org_id,app_id)のみ設定済みのTrackingParameterインスタンスをITrackerインタフェース経由で返す
     * @return ITracker
     *     パラメータを設定して実際に送信する
     *     使用したITrackerに対してsend()で送信を行う
     *     複数回send()を実行すると複数回送信する
     */
    fun optOut(): ITracker

    /**
     * Rtoasterの動的ユーザーIDを設定する
     * @param userId 設定するユーザーID
     * @param takeover 引き継ぎフラグ
     *     すでに設定されているuserIdに引き継ぐ場合にはtrueを、
     *     そうでない場合(既存userIdを上書き)はfalseを
     *     (AppleのappTokenなどを初期化後に設定する場合を想定)
     * @throw RtoasterIllegalStateException 設定しようとしているuserIdが動的ユーザーIDとして許可されていない場合
     */
    fun setUserId(userId: String, takeover: Boolean = false)

    /**
     * Rtoaster動的ユーザーIDをリセットする
     * 次回設定時はuserIdをデフォルトユーザーIDにし、takeover = trueとしてセットする
     */
    fun resetUserId()

    /**
     * Rtoaster Tracking APIにイベントを送信する
     * 現在固定パラメータ(org_id,app_id,user_id)のみ設定済みのTrackingParameterインスタンスをITrackerインタフェース経由で返す
     * @param parameter 送信するイベントの情報
     * @return ITracker 現在固定パラメータ(org_id,app_id,user_id)のみ設定済みのTrackingParameterインスタンスをITrackerインタフェース経由で返す
     *     パラメータを設定して実際に送信する
     *     使用したITrackerに対してsend()で送信を行う
     *     複数回send()を実行すると複数回送信する
     */
    fun event(parameter: TrackingParameter): ITracker

    /**
     * Rtoaster Tracking API用トラッキングオブジェクトを取得する
     * @param parameter 現在固定パラメータ(org_id,app_id,user_id,suppress)のみ設定済みのTrackingParameterインスタンス
     * @return ITracker 現在固定パラメータ(org_id,app_id,user_id,suppress)のみ設定済みのTrackingParameterインスタンスをITrackerインタフェース経由で返す
     *     パラメータを設定して実際に送信する
     *     使用したITrackerに対してsend()で送信を行う
     *     複数回send()を実行すると複数回送信する
     */
    fun track(parameter: TrackingParameter): ITracker

    /**
     * Rtoaster Recommendation API用レコメンデーションオブジェクトを取得する
     * @param parameter 現在固定パラメータ(org_id,app_id,user_id)のみ設定済みのRecommendationParameterインスタンス
     * @return IRecommender
     *     :パラメータを設定して実際に送信する
     *     :使用したIRecommenderに対してget()で送信を行う
     */
    fun recommend(parameter: RecommendationParameter): IRecommender

    /**
     * Rtoaster Debug/Stag向けAPIにアクセス可能な暗号化プロキシURLを設定する
     * @param url 設定するプロキシURL
     */
    fun setProxyBaseUrl(url: String)
}
