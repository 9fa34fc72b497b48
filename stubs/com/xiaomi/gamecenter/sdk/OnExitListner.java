// Stand-in for the Xiaomi game-centre SDK: there is no Xiaomi account service here; the answer to the exit page.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {

    void onExit(int code);
}
