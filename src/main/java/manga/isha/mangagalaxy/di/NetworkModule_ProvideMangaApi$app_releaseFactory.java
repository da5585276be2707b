/*
 * Supplies MangaApi by taking a Retrofit from the provider given at creation and passing it to
 * NetworkModule. get calls provideInstance, which calls the proxy, and the proxy ends in a null
 * check. The factory caches nothing, so each get asks the Retrofit provider and NetworkModule
 * again. The single shared instance comes from the DoubleCheck wrapper the component puts around
 * this factory.
 */
package manga.isha.mangagalaxy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import manga.isha.mangagalaxy.network.MangaApi;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideMangaApi$app_releaseFactory implements Factory<MangaApi> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideMangaApi$app_releaseFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MangaApi get() {
    return provideInstance(retrofitProvider);
  }

  public static MangaApi provideInstance(Provider<Retrofit> retrofitProvider) {
    return proxyProvideMangaApi$app_release(retrofitProvider.get());
  }

  public static NetworkModule_ProvideMangaApi$app_releaseFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideMangaApi$app_releaseFactory(retrofitProvider);
  }

  public static MangaApi proxyProvideMangaApi$app_release(Retrofit retrofit) {
    return Preconditions.checkNotNull(
        NetworkModule.provideMangaApi$app_release(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
