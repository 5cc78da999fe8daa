package jp.co.elviro.rtoaster.core.component

/**
 * Rtoaster View IAM モジュールのコンポーネント
 */
interface IRtoasterView : ComponentBase
