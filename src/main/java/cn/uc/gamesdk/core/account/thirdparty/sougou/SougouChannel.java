/*
 * Hands a token to the game through the static tokenCallback with status 1; while no callback is
 * set, the token is dropped.
 */
package cn.uc.gamesdk.core.account.thirdparty.sougou;

import cn.uc.gamesdk.lib.common.Callback;

/**
 * 搜狗渠道：把登录得到的 token 交给游戏
 */
public class SougouChannel {

    /**
     * Set by the game to receive the token.
     */
    public static Callback<String> tokenCallback;

    public static void onTokenReceived(String token) {
        if (tokenCallback != null) {
            tokenCallback.callback(1, token);
        }
    }
}
