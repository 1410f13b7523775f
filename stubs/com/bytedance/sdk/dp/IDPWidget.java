// Stand-in for the ByteDance DP content SDK (a content service, not had here): a widget the SDK
// made, whose fragment the app embeds.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();

    void destroy();
}
