package androidx.databinding;

/**
 * The app's entry mapper, which DataBindingUtil creates: it merges the app's own mapper and,
 * through its dependencies, the base adapters one.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.renritec.ifapro.DataBinderMapperImpl());
  }
}
