package ext.search.widget.util.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Abstract implementation of the {@link TextWatcher} to avoid requiring to overrides
 * all methods from the interface if one is not required
 */
public abstract class TextWatcherBase implements TextWatcher {

    /**
     * Both are left empty. Subclasses still have to implement onTextChanged, which this base does
     * not provide.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

}
