/*
 * Declares an empty view model that inherits all of its behavior from BaseViewModel.
 */
package com.garrilix.cdwtn.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolDownloadSoundViewModel : BaseViewModel()
