/*
 * Declares a view model with no state or methods beyond BaseViewModel.
 */
package com.garrilix.cdwtn.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolBatteryVoiceSettingViewModel : BaseViewModel()
