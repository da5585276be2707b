/*
 * Builds the app-wide object graph that hands out one shared MangaApi. The builder insists on a
 * non-null Context before build, then initialize feeds a cached Retrofit provider into a cached
 * MangaApi provider. Both are wrapped in DoubleCheck, so the Retrofit and the MangaApi are created
 * on the first provideMangaApi call, and later calls on this component get the same objects.
 */
package manga.isha.mangagalaxy.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import manga.isha.mangagalaxy.MangaStoreApplication;
import manga.isha.mangagalaxy.network.MangaApi;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Retrofit> provideRetrofitInterface$app_releaseProvider;

  private Provider<MangaApi> provideMangaApi$app_releaseProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The Retrofit provider has to be assigned first because the MangaApi factory keeps the
    // field's current reference when it is created; reversing the two would hand it null and fail
    // on the first get.
    this.provideRetrofitInterface$app_releaseProvider =
        DoubleCheck.provider(NetworkModule_ProvideRetrofitInterface$app_releaseFactory.create());
    this.provideMangaApi$app_releaseProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideMangaApi$app_releaseFactory.create(
                provideRetrofitInterface$app_releaseProvider));
  }

  @Override
  public MangaApi provideMangaApi() {
    return provideMangaApi$app_releaseProvider.get();
  }

  @Override
  public void inject(MangaStoreApplication application) {
  }

  private static final class Builder implements ApplicationComponent.Builder {
    private Context context;

    @Override
    public ApplicationComponent build() {
      // A missing context makes build throw IllegalStateException naming android.content.Context
      // before any provider is set up.
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }
  }
}
