// Stand-in for AppCompat AlertController.CheckedItemAdapter (AndroidX, not on Maven Central).
package dialog;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class ListAdapterImpl extends ArrayAdapter<CharSequence> {
    public ListAdapterImpl(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        super(context, resource, textViewResourceId, objects);
    }
}
