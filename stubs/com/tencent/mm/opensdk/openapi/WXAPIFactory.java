/*
 * Stand-in for the WeChat OpenSDK (a sign-in service, not rebuilt). sendReq plays the WeChat app:
 * a SendAuth.Req is granted for the account signed in on this phone (backend.WechatPlatform), and
 * the answer comes back, as from WeChat, to the calling app's <package>.wxapi.WXEntryActivity.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import backend.WechatPlatform;

public class WXAPIFactory {
    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";
    private static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";
    private static final String EXTRA_ERR = "_wxapi_baseresp_errcode";

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext(), appId);
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private String appId;
        private boolean registered;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            registered = true;
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Unlike the real SDK, which hands requests to the installed WeChat app, this stub
            // serves only sign-in requests and answers them at once from WechatPlatform. Any other
            // request type, or a call made before registerApp, returns false.
            if (!registered || !(req instanceof SendAuth.Req)) return false;
            SendAuth.Req auth = (SendAuth.Req) req;
            Intent intent = new Intent()
                    .setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_STATE, auth.state);
            String code = WechatPlatform.get().authorize(appId, auth.scope);
            if (code == null) {
                intent.putExtra(EXTRA_ERR, BaseResp.ERR_USER_CANCEL);
            } else {
                intent.putExtra(EXTRA_ERR, BaseResp.ERR_OK).putExtra(EXTRA_CODE, code);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_ERR)) return false;
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(EXTRA_ERR, BaseResp.ERR_USER_CANCEL);
            resp.code = intent.getStringExtra(EXTRA_CODE);
            resp.state = intent.getStringExtra(EXTRA_STATE);
            handler.onResp(resp);
            return true;
        }
    }
}
