package jp.co.elviro.rtoaster.view;

/**
 * rToaster View用のリソースです。
 */
public final class R {
    private R() {
        // prevent instantiation
    }

    public static final class drawable {
        /**
         * 閉じるボタンとして利用されるデフォルトのアイコンです。
         */
        public static final int rtoaster_view_legacy_close_button = 2131165469;

        private drawable() {
            // prevent instantiation
        }
    }

    public static final class id {
        /**
         * 背景のViewのidです。
         */
        public static final int background = 2131296385;
        /**
         * 閉じるボタンのidです。
         */
        public static final int close_button = 2131296450;
        /**
         * 画像を表示するイメージビューのidです。
         */
        public static final int image_view = 2131296669;
        /**
         * コンテンツのViewです。
         */
        public static final int position_constraint = 2131296947;

        private id() {
            // prevent instantiation
        }
    }

    public static final class string {
        /**
         * 閉じるボタンに対するテキストです
         */
        public static final int rtoaster_view_close = 2131951954;
        /**
         * 表示された画像に対するテキストです
         */
        public static final int rtoaster_view_image = 2131951955;

        private string() {
        }
    }

    public static final class layout {
        /**
         * ポップアップのレイアウトです。
         */
        public static final int rtoaster_view_legacy_layout_popup = 2131493052;

        private layout() {
        }
    }
}
