package com.dravavel.browser.light;

/**
 * Binding variable ids, as DataBinderMapperImpl.InnerBrLookup names them. The Impls pass the same
 * numbers to setVariable and notifyPropertyChanged.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int source = 2;

  public static final int video = 3;

  public static final int viewmodel = 4;
}
