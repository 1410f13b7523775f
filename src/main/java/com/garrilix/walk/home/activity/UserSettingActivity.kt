/*
 * The settings screen the me tab's user row opens: the feature rows the me list handed over (extra
 * "HomeMeFeaturesList"), each opening what its url names, then 账号管理, which opens the account
 * page (AccountManagementFragment) in a BaseReplaceFragmentActivity.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.common.bean.walk.HomeMeFeatures
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.R
import com.garrilix.walk.home.fragment.AccountManagementFragment
import com.garrilix.walk.utils.UrlRouter

class UserSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_setting)
        findViewById<TextView>(R.id.tvPageBack).setOnClickListener { finish() }
        val list = findViewById<LinearLayout>(R.id.llSettingList)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val features = intent.getSerializableExtra(EXTRA_FEATURES) as? List<HomeMeFeatures.DataBean.ListBean>
        features.orEmpty().forEach { feature ->
            addRow(list, feature.text.orEmpty()) { UrlRouter.open(this, feature.url, feature.text) }
        }
        addRow(list, ACCOUNT_ROW) { BaseReplaceFragmentActivity.start(AccountManagementFragment(), this) }
    }

    private fun addRow(list: LinearLayout, text: String, onClick: () -> Unit) {
        val row = LayoutInflater.from(this).inflate(R.layout.item_user_setting, list, false)
        row.findViewById<TextView>(R.id.tvSettingText).text = text
        row.setOnClickListener { onClick() }
        list.addView(row)
    }

    companion object {
        const val EXTRA_FEATURES = "HomeMeFeaturesList"
        const val ACCOUNT_ROW = "账号管理"
    }
}
