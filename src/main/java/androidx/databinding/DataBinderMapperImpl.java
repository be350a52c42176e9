package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil creates by this name. The app module's mapper brings in
 * the library's, the data module's and the zalreren mapper through its collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dravavel.browser.light.DataBinderMapperImpl());
  }
}
