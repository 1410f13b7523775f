/*
 * Holds the about screen's text fields and a flag that starts as the negation of a boolean read
 * from MmkvStore.
 */
package com.garrilix.cdwtn.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.MmkvStore

class ToolAboutUsViewModel : BaseViewModel() {
    val aboutText = MutableLiveData<String>()
    val titleText = MutableLiveData<String>()
    val notVivo = MutableLiveData<Boolean>()

    init {
        notVivo.value = !MmkvStore.getBoolean("IS_VIVO")
    }
}
