// Stand-in for AppCompat AlertParams' list item click listener (AndroidX, not on Maven Central).
package dialog;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public ItemClickListener(PromptParams params, PromptController controller) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
