/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.garrilix.cdwtn.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolChargeVideoViewModel : BaseViewModel()
