/*
 * Base of the app's view models; subclasses must implement both callbacks, one for a single loaded
 * model and one for a list.
 */
package manga.isha.mangagalaxy.base;

import androidx.lifecycle.ViewModel;

import java.util.List;

import manga.isha.mangagalaxy.model.BaseModel;

/**
 * A view model that hands a loaded response, or a loaded list, on to its observers.
 */
public abstract class BaseViewModel extends ViewModel {

    public abstract void bindOnSuccess(BaseModel responseObject);

    public abstract void bindOnSuccess(List<? extends BaseModel> list);
}
