// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the content server's answer to a report.
package unnamed;

public class ReportResponse {
    public int code;
    public String msg;
}
