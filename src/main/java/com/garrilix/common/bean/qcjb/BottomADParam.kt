/* A dialog's bottom ad: whether to show it, where (a name for the stats) and an extra note. */
package com.garrilix.common.bean.qcjb

class BottomADParam(val show: Boolean, val name: String, val extra: String)
