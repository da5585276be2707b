/*
 * Gives a FavsFragment its view model and API client by assigning its fields directly. The
 * Providers passed to create are held unchanged. injectMembers pulls one value from each and
 * routes it through the static setters, which can also be used alone.
 */
package manga.isha.mangagalaxy.features.downloads;

import dagger.MembersInjector;

import javax.inject.Provider;

import manga.isha.mangagalaxy.network.MangaApi;

public final class FavsFragment_MembersInjector implements MembersInjector<FavsFragment> {
  private final Provider<FavViewModel> viewModelProvider;

  private final Provider<MangaApi> mangaApiProvider;

  public FavsFragment_MembersInjector(Provider<FavViewModel> viewModelProvider,
      Provider<MangaApi> mangaApiProvider) {
    this.viewModelProvider = viewModelProvider;
    this.mangaApiProvider = mangaApiProvider;
  }

  public static MembersInjector<FavsFragment> create(Provider<FavViewModel> viewModelProvider,
      Provider<MangaApi> mangaApiProvider) {
    return new FavsFragment_MembersInjector(viewModelProvider, mangaApiProvider);
  }

  @Override
  public void injectMembers(FavsFragment instance) {
    // The order is view model, then API. If the first provider throws, the fragment is left with
    // neither field set.
    injectViewModel(instance, viewModelProvider.get());
    injectMangaApi(instance, mangaApiProvider.get());
  }

  public static void injectViewModel(FavsFragment instance, FavViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectMangaApi(FavsFragment instance, MangaApi mangaApi) {
    instance.mangaApi = mangaApi;
  }
}
