// Stand-in for the ad SDK's TNC (network config) strategy part (see adsdk.AdSdk): what the
// strategy needs from its host.
package com.bytedance.sdk.adtnc.sdk.inter;

import android.content.Context;

public interface ITNCDepend {
    Context getContext();
}
