/*
 * The wallet page of the quiz: balance and level from chuangguan/userinfo; "去提现" opens the
 * withdraw-task dialog.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.garrilix.answer.R
import com.garrilix.answer.dialog.TxTaskDialogFragment
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.network.RequestManager
import unnamed.CallbackObserver

class UserWalletFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_wallet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.btnWalletWithdraw).setOnClickListener {
            val dialog = TxTaskDialogFragment.newInstance()
            // A result of 0 from the withdraw dialog reloads the figures at once instead of
            // waiting for the next resume.
            dialog.setResultListener { if (it == 0) load() }
            dialog.showWithGuide(childFragmentManager, "TxTaskDialogFragment", false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the foreground, so a withdrawal made on another page shows up
        // here.
        load()
    }

    private fun load() {
        RequestManager.of(this).userInfo(CallbackObserver<AnswerUserInfoBean> { info ->
            val root = view ?: return@CallbackObserver
            root.findViewById<TextView>(R.id.tvWalletBalance).text = "账户余额：${info?.balance ?: "0"}元"
            // The level is shown as delivered, without the +1 the game page adds, so a level of 3
            // reads 已闯：3关 here while the game page shows 第4关.
            root.findViewById<TextView>(R.id.tvWalletLevel).text = "已闯：${info?.level ?: 0}关"
        })
    }
}
