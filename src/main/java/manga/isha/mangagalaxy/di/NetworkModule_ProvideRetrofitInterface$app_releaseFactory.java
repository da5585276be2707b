/*
 * Supplies Retrofit from NetworkModule, which needs no inputs, so one stateless INSTANCE serves
 * every create call. Each get calls NetworkModule again and rejects a null result with a
 * NullPointerException. Only the component's DoubleCheck wrapper limits it to a single Retrofit.
 */
package manga.isha.mangagalaxy.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitInterface$app_releaseFactory
    implements Factory<Retrofit> {
  private static final NetworkModule_ProvideRetrofitInterface$app_releaseFactory INSTANCE = new NetworkModule_ProvideRetrofitInterface$app_releaseFactory();

  @Override
  public Retrofit get() {
    return provideInstance();
  }

  public static Retrofit provideInstance() {
    return proxyProvideRetrofitInterface$app_release();
  }

  public static NetworkModule_ProvideRetrofitInterface$app_releaseFactory create() {
    return INSTANCE;
  }

  public static Retrofit proxyProvideRetrofitInterface$app_release() {
    return Preconditions.checkNotNull(
        NetworkModule.provideRetrofitInterface$app_release(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
