/*
 * Shows a bottom-anchored confirmation dialog for deleting one comment and reports the choice
 * through a CommentDeleteCallback. A caller sets the callback and then calls showForComment, which
 * stores the comment id before showing. onCreate inflates the layout and wires the buttons, and
 * show() resizes the window every time the dialog appears. The cancel area and the cancel label
 * share one listener that reports onCancel. The delete label reports onDelete with the stored id,
 * and every button dismisses the dialog afterwards.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.dpsdk_live.R;

public class CommentDeleteDialog extends Dialog {

    /**
     * Shared by the cancel view and the cancel text, so both report a cancel. dismiss runs even
     * when no callback has been set.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onCancel();
            }
            dismiss();
        }
    };
    private CommentDeleteCallback callback;
    /**
     * Set only by showForComment. A plain show() leaves it null, or at the id from an earlier
     * call.
     */
    private String commentId;
    private View cancelView;
    private TextView cancelText;
    private TextView deleteText;

    public CommentDeleteDialog(@NonNull Context context) {
        super(context);
    }

    public static CommentDeleteDialog create(Context context) {
        return new CommentDeleteDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdp_delete_commemt_confirm_layout);
        if (getWindow() != null) {
            try {
                getWindow().setBackgroundDrawableResource(R.color.ttdp_comment_dialog_background);
            } catch (Throwable e) {
                // ignore
            }
        }
        // Back presses and outside touches dismiss the dialog without calling onCancel, because
        // only the cancel listener reports it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initViews();
    }

    private void initViews() {
        cancelView = findViewById(R.id.view_cancel);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        deleteText = (TextView) findViewById(R.id.tv_delete);

        cancelView.setOnClickListener(clickListener);
        cancelText.setOnClickListener(clickListener);
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A delete tapped before any id was set skips onDelete but still dismisses the
                // dialog.
                if (callback != null && commentId != null) {
                    callback.onDelete(commentId);
                }
                dismiss();
            }
        });

    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show() on every call, so the window fills the screen anchored at the
        // bottom, with no dimming behind it and no decor padding.
        if (getWindow() != null) {
            try {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.gravity = Gravity.BOTTOM;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.dimAmount = 0f;
                getWindow().getDecorView().setPadding(0, 0, 0, 0);
                getWindow().setAttributes(params);
            } catch (Throwable e) {
                // ignore
            }
        }
    }


    public void setCallback(CommentDeleteCallback callback) {
        this.callback = callback;
    }

    public void showForComment(String commentId) {
        this.commentId = commentId;
        show();
    }

}
