/*
 * Supplies FeedViewModel by resolving a ViewModelProvider through the provider passed to create
 * and handing it to ViewModelModule. The proxy rejects a null from the module with a
 * NullPointerException. No result is kept, so each get resolves the ViewModelProvider and calls
 * the module again. DaggerInstanceComponent wraps this factory in DoubleCheck, which is why
 * FeedFragment injections on one component share a FeedViewModel.
 */
package manga.isha.mangagalaxy.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import manga.isha.mangagalaxy.features.feed.FeedViewModel;

public final class ViewModelModule_ProvideFeedViewModel$app_releaseFactory
    implements Factory<FeedViewModel> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public ViewModelModule_ProvideFeedViewModel$app_releaseFactory(
      Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public FeedViewModel get() {
    return provideInstance(viewModelProvider);
  }

  public static FeedViewModel provideInstance(Provider<ViewModelProvider> viewModelProvider) {
    return proxyProvideFeedViewModel$app_release(viewModelProvider.get());
  }

  public static ViewModelModule_ProvideFeedViewModel$app_releaseFactory create(
      Provider<ViewModelProvider> viewModelProvider) {
    return new ViewModelModule_ProvideFeedViewModel$app_releaseFactory(viewModelProvider);
  }

  public static FeedViewModel proxyProvideFeedViewModel$app_release(ViewModelProvider viewModelProvider) {
    return Preconditions.checkNotNull(
        ViewModelModule.provideFeedViewModel$app_release(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
