package jp.co.elviro.rtoaster.builtin_notification;

/**
 * 通知モジュール用のリソースです。
 */
public final class R {
    private R() {
        // prevent instantiation
    }
}
