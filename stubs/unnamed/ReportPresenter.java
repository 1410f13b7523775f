// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): the report page's presenter (the page sends its report through ReportApi itself).
package unnamed;

public class ReportPresenter extends com.bytedance.sdk.dp.host.core.base.u1900 {
}
