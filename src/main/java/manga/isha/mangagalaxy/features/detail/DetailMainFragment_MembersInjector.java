/*
 * Sets the two dependencies of a DetailMainFragment by writing straight to its fields, so those
 * fields cannot be private. injectMembers asks each stored Provider for a value and hands it to
 * the matching static setter. The setters can also be called alone with values obtained elsewhere.
 */
package manga.isha.mangagalaxy.features.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import manga.isha.mangagalaxy.network.MangaApi;

public final class DetailMainFragment_MembersInjector implements MembersInjector<DetailMainFragment> {
  private final Provider<MangaApi> mangaApiProvider;

  private final Provider<DetailViewModel> viewModelProvider;

  public DetailMainFragment_MembersInjector(Provider<MangaApi> mangaApiProvider,
      Provider<DetailViewModel> viewModelProvider) {
    this.mangaApiProvider = mangaApiProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<DetailMainFragment> create(Provider<MangaApi> mangaApiProvider,
      Provider<DetailViewModel> viewModelProvider) {
    return new DetailMainFragment_MembersInjector(mangaApiProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(DetailMainFragment instance) {
    // The API is assigned before the view model. Each call asks its provider again, so injecting
    // twice may yield new instances.
    injectMangaApi(instance, mangaApiProvider.get());
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectMangaApi(DetailMainFragment instance, MangaApi mangaApi) {
    instance.mangaApi = mangaApi;
  }

  public static void injectViewModel(DetailMainFragment instance, DetailViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
