package jp.co.elviro.rtoaster.core;

/**
 * rToaster SDK用の設定パーツです。
 */
public final class BuildConfig {

    /**
     * バージョン番号のメジャー部分です。
     */
    public static final int VERSION_MAJOR = 5;

    /**
     * バージョン番号のマイナー部分です。
     */
    public static final int VERSION_MINOR = 0;

    /**
     * バージョン番号の修正番号です。
     */
    public static final int VERSION_REVISION = 0;

    /**
     * ビルドのバージョン番号です。
     */
    public static final long VERSION_BUILD = 0L;


    /**
     * デバッグとして構築されていれば {@code true} 、リリースとして構築されていれば {@code false} です。
     */
    public static final boolean DEBUG = false;

    /**
     * このライブラリパッケージのパッケージ名です。
     */
    public static final String LIBRARY_PACKAGE_NAME = "jp.co.elviro.rtoaster.core";

    /**
     * このライブラリのビルドタイプを表します。
     */
    public static final String BUILD_TYPE = "release";

    /**
     * デフォルトで使用するproxy server のBase URLです。システムプロパティ {@code PROXY_BASE_URL} で置き換えられます。
     */
    public static final String PROXY_BASE_URL = System.getProperty("PROXY_BASE_URL", "https://px.rtoaster.jp/");
}
