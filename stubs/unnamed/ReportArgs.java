// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): what its report page reports on and whom it tells.
package unnamed;

import java.util.Map;

public class ReportArgs {
    /** 1: a content video, 2: an ad (reason 319 reads 播放问题 or 加载异常). */
    public int reportType = 1;
    /** What the content server files the report under (the same 1 / 2). */
    public int dataType = 1;
    /** dp kept free above the form. */
    public int topPadding;
    public DrawItem drawItem;
    public ReportListener listener;

    public interface ReportListener {
        default void onFragmentStart(ReportFragment fragment) {
        }

        default void onReportResult(boolean success, Map<String, Object> item) {
        }

        default void onFragmentDetach(ReportFragment fragment) {
        }
    }
}
