package com.garrilix.cdwtn.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * @Description: 我的收藏
 */
class ToolMyFavoriteViewModel : BaseViewModel()
