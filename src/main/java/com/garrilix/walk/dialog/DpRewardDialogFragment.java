/*
 * The video-reward dialog: shows the round's gold with a take button and a double-with-a-video
 * button. Either claims the round (WalkHomePresenter.reportTaskResult(true)) and tells the
 * RewardDialogListener; a close without a button reports it unclaimed (false). onFinished comes last.
 */
package com.garrilix.walk.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrilix.walk.R;
import com.garrilix.walk.home.presenter.WalkHomePresenter;

import unnamed.RewardDialogListener;

/**
 * The flag claimed decides whether dismissal reports the round as won or lost.
 */
public class DpRewardDialogFragment extends DialogFragment {
    private static final String ARG_GOLD = "gold";
    private RewardDialogListener listener;
    private boolean claimed;

    public static DpRewardDialogFragment newInstance() {
        return new DpRewardDialogFragment();
    }

    /** Shows the dialog with the round's gold as its reward. */
    public void show(FragmentManager manager, String tag, String gold) {
        Bundle args = new Bundle();
        args.putString(ARG_GOLD, gold);
        setArguments(args);
        // The gold travels in the arguments Bundle, so it is still there if the framework
        // recreates the fragment.
        show(manager, tag);
    }

    public boolean isShowing() {
        // Returns false before the dialog exists and after it is gone.
        return getDialog() != null && getDialog().isShowing();
    }

    public void setRewardDialogListener(RewardDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_dp_reward, container, false);
        // Missing arguments give an empty gold, and the label becomes "+ 金币"; gold "50" gives "+50
        // 金币".
        String gold = getArguments() == null ? "" : getArguments().getString(ARG_GOLD, "");
        ((TextView) view.findViewById(R.id.tvRewardGold)).setText("+" + gold + " 金币");
        // Reset on each view creation, so a recreated dialog starts out unclaimed.
        claimed = false;
        view.findViewById(R.id.tvRewardNormal).setOnClickListener(v -> {
            // claim runs before dismiss so claimed is already true when onDismiss checks it;
            // otherwise the round would be reported both true and false.
            claim();
            if (listener != null) {
                listener.onNormalClick();
            }
            dismiss();
        });
        view.findViewById(R.id.tvRewardDouble).setOnClickListener(v -> {
            claim();
            if (listener != null) {
                listener.onDoubleClick();
            }
            dismiss();
        });
        return view;
    }

    private void claim() {
        claimed = true;
        // requireActivity throws if the fragment is no longer attached.
        WalkHomePresenter.getInstance(requireActivity()).reportTaskResult(true);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // A dismissal after the fragment has detached from its activity skips the unclaimed
        // report.
        if (!claimed && getActivity() != null) {
            WalkHomePresenter.getInstance(getActivity()).reportTaskResult(false);
        }
        // onFinished follows every dismissal, whether claimed or not, after any report.
        if (listener != null) {
            listener.onFinished();
        }
    }
}
