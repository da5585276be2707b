/*
 * Builds a new ViewModelFactory on every get and every newViewModelFactory call. The factory
 * object holds no state, so create always returns the one shared INSTANCE.
 */
package manga.isha.mangagalaxy.di;

import dagger.internal.Factory;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  private static final ViewModelFactory_Factory INSTANCE = new ViewModelFactory_Factory();

  @Override
  public ViewModelFactory get() {
    return provideInstance();
  }

  public static ViewModelFactory provideInstance() {
    return new ViewModelFactory();
  }

  public static ViewModelFactory_Factory create() {
    return INSTANCE;
  }

  public static ViewModelFactory newViewModelFactory() {
    return new ViewModelFactory();
  }
}
