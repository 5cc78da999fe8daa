package jp.co.elviro.rtoaster.core.component

/**
 * Rtoaster DeepLink モジュールのコンポーネント
 */
interface IRtoasterDeepLink : ComponentBase
