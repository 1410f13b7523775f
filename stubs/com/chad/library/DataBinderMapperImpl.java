// Stand-in for BRVAH's data-binding mapper: the served BaseRecyclerViewAdapterHelper 3.0.14 AAR
// has no com.chad.library.DataBinderMapperImpl, yet the app's qwcd mapper names one.
package com.chad.library;

/** BRVAH has no binding layouts: this mapper knows nothing, as the adapters library's. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
