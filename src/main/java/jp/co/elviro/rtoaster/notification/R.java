package jp.co.elviro.rtoaster.notification;

/**
 * rToaster Notification用のリソースです。
 */
public final class R {
    private R() {
        // prevent instantiation
    }

    public static final class string {
        /**
         * rToaster Notificationのデフォルトのチャンネル名です。
         */
        public static final  int rtoaster_notification_default_channel_name = 2131951953;

        private string() {
        }
    }
}
