/*
 * Supplies SingleChapterViewModel by taking a ViewModelProvider from the stored provider and
 * passing it to ViewModelModule. get passes to provideInstance, which passes to the proxy, and the
 * proxy throws NullPointerException if the module returns null. This factory remembers nothing
 * between calls, so every get repeats the lookup. In DaggerInstanceComponent it sits behind
 * DoubleCheck, so SingleChapterFragment injections on one component receive the same view model.
 */
package manga.isha.mangagalaxy.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import manga.isha.mangagalaxy.features.detail.SingleChapterViewModel;

public final class ViewModelModule_ProvideSingleChapterViewModel$app_releaseFactory
    implements Factory<SingleChapterViewModel> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public ViewModelModule_ProvideSingleChapterViewModel$app_releaseFactory(
      Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public SingleChapterViewModel get() {
    return provideInstance(viewModelProvider);
  }

  public static SingleChapterViewModel provideInstance(
      Provider<ViewModelProvider> viewModelProvider) {
    return proxyProvideSingleChapterViewModel$app_release(viewModelProvider.get());
  }

  public static ViewModelModule_ProvideSingleChapterViewModel$app_releaseFactory create(
      Provider<ViewModelProvider> viewModelProvider) {
    return new ViewModelModule_ProvideSingleChapterViewModel$app_releaseFactory(viewModelProvider);
  }

  public static SingleChapterViewModel proxyProvideSingleChapterViewModel$app_release(ViewModelProvider viewModelProvider) {
    return Preconditions.checkNotNull(
        ViewModelModule.provideSingleChapterViewModel$app_release(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
