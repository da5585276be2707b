/*
 * Supplies DetailViewModel by resolving a ViewModelProvider from the injected provider and handing
 * it to ViewModelModule. get passes to provideInstance, which passes to the proxy that null-checks
 * the result. Nothing is cached here: each get resolves the ViewModelProvider again.
 * DaggerInstanceComponent reuses one DetailViewModel only because it wraps this factory in
 * DoubleCheck.
 */
package manga.isha.mangagalaxy.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import manga.isha.mangagalaxy.features.detail.DetailViewModel;

public final class ViewModelModule_ProvideDetailViewModel$app_releaseFactory
    implements Factory<DetailViewModel> {
  private final Provider<ViewModelProvider> viewModelProvider;

  public ViewModelModule_ProvideDetailViewModel$app_releaseFactory(
      Provider<ViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public DetailViewModel get() {
    return provideInstance(viewModelProvider);
  }

  public static DetailViewModel provideInstance(Provider<ViewModelProvider> viewModelProvider) {
    return proxyProvideDetailViewModel$app_release(viewModelProvider.get());
  }

  public static ViewModelModule_ProvideDetailViewModel$app_releaseFactory create(
      Provider<ViewModelProvider> viewModelProvider) {
    return new ViewModelModule_ProvideDetailViewModel$app_releaseFactory(viewModelProvider);
  }

  public static DetailViewModel proxyProvideDetailViewModel$app_release(ViewModelProvider viewModelProvider) {
    return Preconditions.checkNotNull(
        ViewModelModule.provideDetailViewModel$app_release(viewModelProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
