/*
 * Combines a ViewModelHost and a ViewModelFactory into a ViewModelProvider through
 * ViewModelModule. provideInstance resolves the host first and then the factory. The proxy throws
 * NullPointerException if the module returns null. Both inputs are providers fixed at
 * construction, so either being null would fail on the first get. In DaggerInstanceComponent the
 * host provider wraps the builder's host, and the factory provider caches a single
 * ViewModelFactory.
 */
package manga.isha.mangagalaxy.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideViewModelProvider$app_releaseFactory
    implements Factory<ViewModelProvider> {
  private final Provider<ViewModelHost> hostProvider;

  private final Provider<ViewModelFactory> factoryProvider;

  public ViewModelModule_ProvideViewModelProvider$app_releaseFactory(
      Provider<ViewModelHost> hostProvider, Provider<ViewModelFactory> factoryProvider) {
    this.hostProvider = hostProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ViewModelProvider get() {
    return provideInstance(hostProvider, factoryProvider);
  }

  public static ViewModelProvider provideInstance(Provider<ViewModelHost> hostProvider,
      Provider<ViewModelFactory> factoryProvider) {
    return proxyProvideViewModelProvider$app_release(hostProvider.get(), factoryProvider.get());
  }

  public static ViewModelModule_ProvideViewModelProvider$app_releaseFactory create(
      Provider<ViewModelHost> hostProvider, Provider<ViewModelFactory> factoryProvider) {
    return new ViewModelModule_ProvideViewModelProvider$app_releaseFactory(hostProvider, factoryProvider);
  }

  public static ViewModelProvider proxyProvideViewModelProvider$app_release(ViewModelHost host,
      ViewModelFactory factory) {
    return Preconditions.checkNotNull(
        ViewModelModule.provideViewModelProvider$app_release(host, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
