/*
 * Lays items out in one vertical column, top to bottom, the default of LinearLayoutManager's
 * context-only constructor.
 */
package manga.isha.mangagalaxy.features;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CustomLinearLayoutManager extends LinearLayoutManager {
    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Returning false disables predictive item animations, as in CustomGridLayoutManager.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
