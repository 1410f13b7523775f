/*
 * Sets a RecyclerView up with its layout manager and adapter; the flag says whether the list
 * scrolls by itself (nested scrolling), false for lists inside a scrolling page. The names are the
 * ones the pages call.
 */
package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.init(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = isScroll
    return this
}

fun RecyclerView.setup(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    init(layoutManager, adapter, isScroll)

fun RecyclerView.setupRecycler(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    init(layoutManager, adapter, isScroll)

fun RecyclerView.setupRecyclerView(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    init(layoutManager, adapter, isScroll)

fun RecyclerView.initRecycler(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    init(layoutManager, adapter, isScroll)

fun RecyclerView.linear(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    init(layoutManager, adapter, isScroll)

fun RecyclerView.bindAdapter(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, isScroll: Boolean = true) =
    init(layoutManager, adapter, isScroll)

fun RecyclerView.bindRecyclerView(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>, rvPadding: Boolean = true) =
    init(layoutManager, adapter, rvPadding)
