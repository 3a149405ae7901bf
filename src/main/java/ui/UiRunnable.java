/*
 * Runnable that performs one session or UI action chosen by its kind. Kinds other than 5, 7 and 8
 * fall through the switch and do nothing.
 */
package ui;

import auth.ProfileStore;
import auth.TokenManager;

import com.lanveria.activity.BaseActivity;

import login.LoginManager;

import token.AuthTokenHolder;

// kind 5: Facebook logout; 7: show the loading view; 8: hide it.
public class UiRunnable implements Runnable {
    public final int kind;

    public UiRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // The manager is fetched before the token and profile are cleared, and its
                // preferences are written last.
                LoginManager manager = LoginManager.getInstance();
                TokenManager.holder.getInstance().setCurrentToken(null, true);
                AuthTokenHolder.setCurrent(null);
                ProfileStore.holder.getInstance().setCurrentProfile(null, true);
                manager.preferences.edit().putBoolean("express_login_allowed", false).apply();
                return;
            }
            case 7:
                // Kinds 7 and 8 need BaseActivity.current to be set when the runnable runs.
                BaseActivity.current.showInstallAd();
                return;
            case 8:
                // When no install ad exists, kind 8 simply returns.
                if (BaseActivity.current.installAd != null) {
                    BaseActivity.current.installAd.show(8);
                }
                return;
        }
    }
}
