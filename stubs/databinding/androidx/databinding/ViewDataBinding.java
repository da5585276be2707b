/*
 * Stand-in for the data binding runtime (androidx.databinding), which no registry here serves:
 * only what the app calls. A binding holds the root view of its layout and the lifecycle owner
 * it is given; the app's binding classes find their views by id.
 */
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding {
    private final View root;
    private LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Only stores the owner, unlike the library, which also uses it to observe the LiveData the
     * layout binds.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }
}
