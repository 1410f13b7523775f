// Stand-in for NetEase YiDun quick login (see QuickLogin).
package com.netease.nis.quicklogin.listener;

/** The end of a one-tap login: the token and access code, or the error. */
public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String token, String accessCode);

    void onGetTokenError(String token, String msg);
}
