/* The ticker's rows arrived (HomeStepPresenter.loadAdConfig). */
package com.garrilix.common.bean.walk

class BaiYuanTKEvent(val bean: BaiYuanListBean)
