/*
 * Dialog tied to an AuthHost whose back press passes through to the default dialog behavior.
 */
package app.auth;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

public final class AuthDialog extends Dialog
{

    public AuthDialog(AuthHost host,FragmentActivity activity)
    {
        // The int argument is the theme resource id that Dialog's constructor expects.
        super(activity,2131820922);
        this.host=host;
    }

    @Override
    public final void onBackPressed()
    {
        host.getClass();
        super.onBackPressed();
    }



    public final AuthHost host;
}
