/* The same RecyclerView set-up as RecyclerView.init, called with the list as the first argument. */
@file:JvmName("RecyclerViewBinder")

package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

fun bindRecyclerView(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    recyclerView.init(layoutManager, adapter, isScroll)
