/*
 * The reward the new-user red packet gave: its gold, and a button that closes it. The dismiss
 * listener runs once it is gone.
 */
package com.garrilix.walk.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.walk.RedPacketBean
import com.garrilix.walk.R

/**
 * Shows the gold from the RedPacketBean passed to show, stored in the arguments.
 */
class RedPacketDialogFragment : DialogFragment() {
    /**
     * Nulled after its first call, so it fires at most once per listener set.
     */
    private var onDismiss: (() -> Unit)? = null

    fun show(manager: FragmentManager, tag: String, bean: RedPacketBean) {
        // The bean goes into arguments as a Serializable and is read back in onCreateView.
        arguments = Bundle().apply { putSerializable(KEY_BEAN, bean) }
        show(manager, tag)
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_red_packet_reward, container, false)
        // as? yields null for a missing or non-RedPacketBean value, and the text then falls back
        // to "0"; a hongbao_gold of "30" shows "+30金币".
        val bean = arguments?.getSerializable(KEY_BEAN) as? RedPacketBean
        view.findViewById<TextView>(R.id.redPacketGoldTv).text = "+${bean?.hongbao_gold ?: "0"}金币"
        view.findViewById<TextView>(R.id.redPacketOkTv).setOnClickListener { dismiss() }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss?.invoke()
        // Cleared so a later onDismiss does not call the same listener again.
        onDismiss = null
    }

    companion object {
        private const val KEY_BEAN = "bean"

        /**
         * Lets Java callers use newInstance as a static method.
         */
        @JvmStatic
        fun newInstance(): RedPacketDialogFragment = RedPacketDialogFragment()
    }
}
