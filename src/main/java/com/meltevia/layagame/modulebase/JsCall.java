package com.meltevia.layagame.modulebase;

/**
 * The way back from a platform module into the game's script.
 */
public interface JsCall {
    /**
     * param may be null. RewardVideoTest sees a reward answered with a null param.
     */
    void CallBackToJS(int code, int value, String param);
}
