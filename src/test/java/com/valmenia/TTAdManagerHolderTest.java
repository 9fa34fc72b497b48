/*
 * Drives TTAdManagerHolder through the ad SDK classes in stubs and compares, in order, the scripts
 * it sends the game, which the stub bridge logs under the CocosJavascriptJavaBridge tag.
 */
package com.valmenia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.cocos.game.AppActivity;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * TTAdManagerHolder's state is static and outlives a test, so the error paths, which begin before
 * init, run first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TTAdManagerHolderTest {

    @Before
    public void start() {
        Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * Robolectric clears the log between tests, so this lists only the scripts of the running
     * test.
     */
    static List<String> toldTheGame() {
        return ShadowLog.getLogsForTag("CocosJavascriptJavaBridge").stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void a_errorPaths() {
        // Before init nothing reaches the game at all, not even an error.
        TTAdManagerHolder.CacheReward("reward_code", "player");
        assertEquals(List.of(), toldTheGame());

        TTAdManagerHolder.init("app_id");
        // After init, the stub loader rejects the empty code id, and the game gets status 3
        // carrying the loader's message.
        TTAdManagerHolder.CacheReward("", "player");
        assertEquals(List.of("sdk.ad.onCacheReward(3,'code id is missing');"), toldTheGame());

        // An empty user id still loads, but the stub marks the reward invalid, so status 6 is
        // never sent.
        TTAdManagerHolder.CacheReward("reward_code", "");
        TTAdManagerHolder.ShowReward();
        assertFalse(toldTheGame().contains("sdk.ad.onShowReward(6,'onRewardVerify');"));
    }

    @Test
    public void b_cacheAndShowReward() {
        TTAdManagerHolder.init("app_id");
        TTAdManagerHolder.CacheReward("reward_code", "player");
        TTAdManagerHolder.ShowReward();
        assertEquals(List.of(
                "sdk.ad.onCacheReward(1,'onRewardVideoAdLoad');",
                "sdk.ad.onCacheReward(2,'onRewardVideoCached');",
                "sdk.ad.onShowReward(1,'onAdShow');",
                "sdk.ad.onShowReward(4,'onVideoComplete');",
                "sdk.ad.onShowReward(6,'onRewardVerify');",
                "sdk.ad.onShowReward(3,'onAdClose');"), toldTheGame());

        ShadowLog.clear();
        // The ad shown above is used up, so showing again without caching gives status 8.
        TTAdManagerHolder.ShowReward();
        assertEquals(List.of("sdk.ad.onShowReward(8,'AdNotLoaded');"), toldTheGame());
    }
}
