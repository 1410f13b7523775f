/*
 * A failed transfer's reason (the rule's title and text); "重新提现" runs the callback's confirm and
 * closes.
 */
package com.garrilix.answer.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.answer.R;
import com.garrilix.common.bean.ccy.RuleBean;

import unnamed.RuleDialogCallback;

/**
 * Takes its content from a RuleBean handed to show. Neither the rule nor the callback is put into
 * the fragment's arguments.
 */
public class TxFailDialogFragment extends DialogFragment {
    private RuleBean rule;
    private RuleDialogCallback callback;

    public static TxFailDialogFragment newInstance() {
        return new TxFailDialogFragment();
    }

    public void setCallback(RuleDialogCallback callback) {
        this.callback = callback;
    }

    public boolean isShowing() {
        // Returns false before a dialog exists or after it is gone, since getDialog is null then.
        return getDialog() != null && getDialog().isShowing();
    }

    public void show(FragmentManager manager, String tag, RuleBean rule) {
        // The rule must be set before show, because onCreateView reads it when the view is built.
        this.rule = rule;
        show(manager, tag);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_withdraw_task, container, false);
        TextView title = view.findViewById(R.id.titleTv);
        title.setVisibility(View.VISIBLE);
        // A null rule gives an empty title and content instead of a crash.
        title.setText(rule == null ? "" : rule.getTitle());
        ((TextView) view.findViewById(R.id.contentTv)).setText(rule == null ? "" : rule.getContent());
        TextView submit = view.findViewById(R.id.submitBtnTv);
        // Sets the button text here, overriding whatever the dialog_withdraw_task layout holds.
        submit.setText("重新提现");
        submit.setOnClickListener(v -> {
            // Dismisses first and then confirms; with a null callback, the button only closes the
            // dialog. dismissAllowingStateLoss also works after the host has saved its state.
            dismissAllowingStateLoss();
            if (callback != null) {
                callback.onConfirm();
            }
        });
        // Closing through close_btn never calls the callback.
        view.findViewById(R.id.close_btn).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
