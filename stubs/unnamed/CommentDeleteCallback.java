// Stand-in for the ByteDance DP content SDK (see com.bytedance.sdk.dp.DPSdk): what its comment panel does with the delete confirmation.
package unnamed;

public interface CommentDeleteCallback {
    void onCancel();

    void onDelete(String commentId);
}
