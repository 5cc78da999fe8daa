package jp.co.elviro.rtoaster.core;

/**
 * rToaster Coreで使用するリソースです。
 */
public final class R {
    private R() {
        // prevent instantiation
    }

}
