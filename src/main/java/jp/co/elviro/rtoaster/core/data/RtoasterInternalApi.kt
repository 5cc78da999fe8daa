package jp.co.elviro.rtoaster.core.data

/**
 * SDKの内部でのみ使う宣言であることを表します。
 */
annotation class RtoasterInternalApi
