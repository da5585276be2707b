/*
 * Builds a per-host object graph that fills fragments with their view models and the shared
 * MangaApi. The builder requires an ApplicationComponent and a ViewModelHost. initialize chains
 * the host and a single ViewModelFactory into one cached ViewModelProvider, and four cached
 * view-model providers draw from it. Each inject overload that has work passes the fragment to a
 * private helper, which sets its fields through that fragment's members injector. The view model
 * comes from this component and the MangaApi from the parent. Every provider is wrapped in
 * DoubleCheck, so repeated injections on one component instance share the same view-model objects.
 */
package manga.isha.mangagalaxy.di;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import manga.isha.mangagalaxy.features.HomeActivity;
import manga.isha.mangagalaxy.features.detail.ChaptersFragment;
import manga.isha.mangagalaxy.features.detail.DetailFragment;
import manga.isha.mangagalaxy.features.detail.DetailMainFragment;
import manga.isha.mangagalaxy.features.detail.DetailMainFragment_MembersInjector;
import manga.isha.mangagalaxy.features.detail.DetailViewModel;
import manga.isha.mangagalaxy.features.detail.SingleChapterFragment;
import manga.isha.mangagalaxy.features.detail.SingleChapterFragment_MembersInjector;
import manga.isha.mangagalaxy.features.detail.SingleChapterViewModel;
import manga.isha.mangagalaxy.features.downloads.FavViewModel;
import manga.isha.mangagalaxy.features.downloads.FavsFragment;
import manga.isha.mangagalaxy.features.downloads.FavsFragment_MembersInjector;
import manga.isha.mangagalaxy.features.feed.FeedFragment;
import manga.isha.mangagalaxy.features.feed.FeedFragment_MembersInjector;
import manga.isha.mangagalaxy.features.feed.FeedViewModel;

public final class DaggerInstanceComponent implements InstanceComponent {
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  private Provider<ViewModelProvider> provideViewModelProvider$app_releaseProvider;

  private Provider<FeedViewModel> provideFeedViewModel$app_releaseProvider;

  /**
   * The parent component, kept so each injection can ask it for the MangaApi instead of building
   * one here.
   */
  private ApplicationComponent applicationComponent;

  private Provider<DetailViewModel> provideDetailViewModel$app_releaseProvider;

  private Provider<SingleChapterViewModel> provideSingleChapterViewModel$app_releaseProvider;

  private Provider<FavViewModel> provideFavViewModel$app_releaseProvider;

  /**
   * Holds the host given to the builder, which is fed with the factory into the ViewModelProvider
   * factory.
   */
  private Provider<ViewModelHost> hostProvider;

  private DaggerInstanceComponent(Builder builder) {
    initialize(builder);
  }

  public static InstanceComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The host and factory providers are set before the ViewModelProvider factory because that
    // factory keeps these field references at creation; a null there would only show up as a
    // NullPointerException on first use.
    this.hostProvider = InstanceFactory.create(builder.host);
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create());
    this.provideViewModelProvider$app_releaseProvider =
        DoubleCheck.provider(
            ViewModelModule_ProvideViewModelProvider$app_releaseFactory.create(
                hostProvider, viewModelFactoryProvider));
    // All four view-model providers draw from the one cached ViewModelProvider, and DoubleCheck
    // caches each view model too. For example, two FeedFragment injections on the same component
    // receive the same FeedViewModel.
    this.provideFeedViewModel$app_releaseProvider =
        DoubleCheck.provider(
            ViewModelModule_ProvideFeedViewModel$app_releaseFactory.create(
                provideViewModelProvider$app_releaseProvider));
    this.applicationComponent = builder.applicationComponent;
    this.provideDetailViewModel$app_releaseProvider =
        DoubleCheck.provider(
            ViewModelModule_ProvideDetailViewModel$app_releaseFactory.create(
                provideViewModelProvider$app_releaseProvider));
    this.provideSingleChapterViewModel$app_releaseProvider =
        DoubleCheck.provider(
            ViewModelModule_ProvideSingleChapterViewModel$app_releaseFactory.create(
                provideViewModelProvider$app_releaseProvider));
    this.provideFavViewModel$app_releaseProvider =
        DoubleCheck.provider(
            ViewModelModule_ProvideFavViewModel$app_releaseFactory.create(
                provideViewModelProvider$app_releaseProvider));
  }

  @Override
  public void inject(HomeActivity activity) {
  }

  @Override
  public void inject(FeedFragment fragment) {
    injectFeedFragment(fragment);
  }

  @Override
  public void inject(ChaptersFragment fragment) {
  }

  @Override
  public void inject(DetailMainFragment fragment) {
    injectDetailMainFragment(fragment);
  }

  @Override
  public void inject(DetailFragment fragment) {
  }

  @Override
  public void inject(SingleChapterFragment fragment) {
    injectSingleChapterFragment(fragment);
  }

  @Override
  public void inject(FavsFragment fragment) {
    injectFavsFragment(fragment);
  }

  /**
   * Sets the view model, then the MangaApi, and returns the same fragment; inject ignores the
   * returned value.
   */
  private FeedFragment injectFeedFragment(FeedFragment instance) {
    FeedFragment_MembersInjector.injectViewModel(
        instance, provideFeedViewModel$app_releaseProvider.get());
    // MangaApi is asked of the parent on every injection; checkNotNull turns a null result into a
    // NullPointerException with this message instead of storing null in the fragment.
    FeedFragment_MembersInjector.injectMangaApi(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.provideMangaApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private DetailMainFragment injectDetailMainFragment(DetailMainFragment instance) {
    DetailMainFragment_MembersInjector.injectMangaApi(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.provideMangaApi(), "Cannot return null from a non-@Nullable component method"));
    DetailMainFragment_MembersInjector.injectViewModel(
        instance, provideDetailViewModel$app_releaseProvider.get());
    return instance;
  }

  private SingleChapterFragment injectSingleChapterFragment(SingleChapterFragment instance) {
    SingleChapterFragment_MembersInjector.injectViewModel(
        instance, provideSingleChapterViewModel$app_releaseProvider.get());
    SingleChapterFragment_MembersInjector.injectMangaApi(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.provideMangaApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private FavsFragment injectFavsFragment(FavsFragment instance) {
    FavsFragment_MembersInjector.injectViewModel(
        instance, provideFavViewModel$app_releaseProvider.get());
    FavsFragment_MembersInjector.injectMangaApi(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.provideMangaApi(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static final class Builder implements InstanceComponent.Builder {
    private ApplicationComponent applicationComponent;

    private ViewModelHost host;

    @Override
    public InstanceComponent build() {
      // The parent is checked first, so when both values are missing the message names
      // ApplicationComponent; either gap throws IllegalStateException before any provider is
      // wired.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      if (host == null) {
        throw new IllegalStateException(ViewModelHost.class.getCanonicalName() + " must be set");
      }
      return new DaggerInstanceComponent(this);
    }

    @Override
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    @Override
    public Builder host(ViewModelHost host) {
      this.host = Preconditions.checkNotNull(host);
      return this;
    }

    @Override
    public Builder viewModelModule(ViewModelModule viewModelModule) {
      return this;
    }
  }
}
