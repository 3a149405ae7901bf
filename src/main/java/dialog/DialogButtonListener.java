package dialog;

import android.content.DialogInterface;

// Button of the camera error dialog: kind 1 closes the dialog
public class DialogButtonListener implements DialogInterface.OnClickListener {
    public int kind;

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
