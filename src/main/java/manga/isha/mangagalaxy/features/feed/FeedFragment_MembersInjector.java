/*
 * Injects a FeedFragment's view model and MangaApi by writing its fields in place, so those fields
 * cannot be private. Providers are stored at construction and queried only inside injectMembers,
 * each through a public static setter.
 */
package manga.isha.mangagalaxy.features.feed;

import dagger.MembersInjector;

import javax.inject.Provider;

import manga.isha.mangagalaxy.network.MangaApi;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<FeedViewModel> viewModelProvider;

  private final Provider<MangaApi> mangaApiProvider;

  public FeedFragment_MembersInjector(Provider<FeedViewModel> viewModelProvider,
      Provider<MangaApi> mangaApiProvider) {
    this.viewModelProvider = viewModelProvider;
    this.mangaApiProvider = mangaApiProvider;
  }

  public static MembersInjector<FeedFragment> create(Provider<FeedViewModel> viewModelProvider,
      Provider<MangaApi> mangaApiProvider) {
    return new FeedFragment_MembersInjector(viewModelProvider, mangaApiProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    // Each injectMembers call re-queries both providers, setting the view model before the API.
    injectViewModel(instance, viewModelProvider.get());
    injectMangaApi(instance, mangaApiProvider.get());
  }

  public static void injectViewModel(FeedFragment instance, FeedViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectMangaApi(FeedFragment instance, MangaApi mangaApi) {
    instance.mangaApi = mangaApi;
  }
}
