/*
 * Links the Cocos activity lifecycle to the ad and analytics managers: onCreate publishes the
 * instance and starts the ads, and each later lifecycle step is forwarded to AnalyzeMgr and the ad
 * managers.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.fenvania.aly.ActivityUtils;
import com.fenvania.aly.ad.AdMgr;
import com.fenvania.aly.ad.admob.AdMobMgr;
import com.fenvania.aly.analysis.AnalyzeMgr;
import com.fenvania.aly.utils.LogUtil;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The activity that Android starts. It starts the ads and reports entries and leaves to AnalyzeMgr.
 */
public class AppActivity extends Cocos2dxActivity {

    private static final String TAG = "AppActivity";
    public static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before AdMgr.init, because ad callbacks reach the game through AppActivity.app.
        app = this;
        ActivityUtils.setMainActivity(this);
        LogUtil.e(TAG, "onCreate");
        AdMgr.init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Called before the flag below is cleared, so AnalyzeMgr can still see that this resume is
        // the return from an ad.
        AnalyzeMgr.onAppResume();
        // The return from an ad is not counted as an entry; the next one is.
        AdMgr.causeAdLeavingApplication = false;
        AdMobMgr.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyzeMgr.onAppPause();
        AdMobMgr.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs before AdMgr.onDestroy; AnalyzeMgrTest expects AnalyzeMgr's periodic timer to be
        // cancelled once the destroy is over.
        AnalyzeMgr.onAppQuit();
        AdMgr.onDestroy(this);
    }

    public void onAppsFlyerReturnStatus(int status) {
        LogUtil.e(TAG, "onAppsFlyerReturnStatus " + status);
    }
}
