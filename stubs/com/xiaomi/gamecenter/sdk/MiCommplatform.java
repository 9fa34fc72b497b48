// Stand-in for the Xiaomi game-centre SDK: there is no Xiaomi account service here; login answers with a
// local account once the user has agreed, and exit answers as a player who confirms leaving.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {

    private static final MiCommplatform instance = new MiCommplatform();
    private final String uid = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits()));
    private boolean agreed;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Context context) {
        agreed = true;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (!agreed) {
            listener.finishLoginProcess(-102, null);
            return;
        }
        // Answers at once here, with a new session id on each call; the SDK answers after its
        // account service replies.
        listener.finishLoginProcess(0, new MiAccountInfo(uid, UUID.randomUUID().toString(), "player" + uid));
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }
}
