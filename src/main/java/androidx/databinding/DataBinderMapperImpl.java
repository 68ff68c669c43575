package androidx.databinding;

/**
 * databinding-runtime's DataBindingUtil does `new androidx.databinding.DataBinderMapperImpl()` in its
 * static initializer, a class the data binding compiler writes into each app. Without it every
 * DataBindingUtil call ends in NoClassDefFoundError.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brivoro.android.paint.tablet.DataBinderMapperImpl());
  }
}
