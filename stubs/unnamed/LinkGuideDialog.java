// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the report page's help on getting a video's link.
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

public class LinkGuideDialog extends Dialog {
    public LinkGuideDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(getContext());
        text.setPadding(48, 48, 48, 48);
        text.setText("打开原视频所在的页面，点击分享，选择复制链接，再粘贴到这里。");
        setContentView(text);
        setCanceledOnTouchOutside(true);
    }
}
