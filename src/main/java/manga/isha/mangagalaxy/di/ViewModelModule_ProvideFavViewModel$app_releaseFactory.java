/*
 * Supplies FavViewModel by asking the stored provider for a ViewModelProvider and passing it to
 * ViewModelModule. A null result becomes a NullPointerException in the proxy. Every get repeats
 * the whole chain, because this factory keeps only the provider reference and no result. In
 * DaggerInstanceComponent a DoubleCheck wrapper around it is what makes FavsFragment injections
 * share one view model.
 */
package manga.isha.mangagalaxy.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import manga.isha.mangagalaxy.features.downloads.FavViewModel;

public final class ViewModelModule_ProvideFavViewModel$app_releaseFactory
    implements Factory<FavViewModel> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public ViewModelModule_ProvideFavViewModel$app_releaseFactory(
      Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public FavViewModel get() {
    return provideInstance(viewModelProvider);
  }

  public static FavViewModel provideInstance(Provider<ViewModelProvider> viewModelProvider) {
    return proxyProvideFavViewModel$app_release(viewModelProvider.get());
  }

  public static ViewModelModule_ProvideFavViewModel$app_releaseFactory create(
      Provider<ViewModelProvider> viewModelProvider) {
    return new ViewModelModule_ProvideFavViewModel$app_releaseFactory(viewModelProvider);
  }

  public static FavViewModel proxyProvideFavViewModel$app_release(ViewModelProvider viewModelProvider) {
    return Preconditions.checkNotNull(
        ViewModelModule.provideFavViewModel$app_release(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
