/*
 * Registers the app's layout mapper at construction, so binding lookups for the app's layouts
 * resolve through it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads (normally generated): the app's layouts through
 * LayoutDataBinderMapper, the base adapters' through its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new app.databinding.LayoutDataBinderMapper());
  }
}
