// Stand-in for JetpackMvvm's data-binding mapper (served only from JitPack): the library binds no layouts of its own here.
package me.hgj.jetpackmvvm;

/** JetpackMvvm has no binding layouts: this mapper knows nothing, as the adapters library's. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
