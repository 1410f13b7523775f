/*
 * The app's merged data-binding mapper, which DataBindingUtil asks first: it lists each module's
 * mapper, and each mapper brings in the ones it depends on.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garrilix.qwcd.DataBinderMapperImpl());
  }
}
