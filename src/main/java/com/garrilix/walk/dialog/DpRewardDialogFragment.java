/*
 * The video-reward dialog: shows the round's gold with a take button and a double-with-a-video
 * button; either tells the RewardDialogListener, then the dialog closes and onFinished follows.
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

import unnamed.RewardDialogListener;

public class DpRewardDialogFragment extends DialogFragment {
    private static final String ARG_GOLD = "gold";
    private RewardDialogListener listener;

    public static DpRewardDialogFragment newInstance() {
        return new DpRewardDialogFragment();
    }

    /** Shows the dialog with the round's gold as its reward. */
    public void show(FragmentManager manager, String tag, String gold) {
        Bundle args = new Bundle();
        args.putString(ARG_GOLD, gold);
        setArguments(args);
        show(manager, tag);
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void setRewardDialogListener(RewardDialogListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_dp_reward, container, false);
        String gold = getArguments() == null ? "" : getArguments().getString(ARG_GOLD, "");
        ((TextView) view.findViewById(R.id.tvRewardGold)).setText("+" + gold + " 金币");
        view.findViewById(R.id.tvRewardNormal).setOnClickListener(v -> {
            if (listener != null) {
                listener.onNormalClick();
            }
            dismiss();
        });
        view.findViewById(R.id.tvRewardDouble).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDoubleClick();
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onFinished();
        }
    }
}
