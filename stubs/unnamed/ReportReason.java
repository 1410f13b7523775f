// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): a reason of its report form.
package unnamed;

public class ReportReason {
    private final int id;
    private final String label;

    public ReportReason(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}
