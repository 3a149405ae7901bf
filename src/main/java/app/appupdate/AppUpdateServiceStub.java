/*
 * Abstract binder-side base for the update service, with a flag constant fixed at zero.
 */
package app.appupdate;

import app.binder.Binder2;

public abstract class AppUpdateServiceStub
    extends Binder2
    implements AppUpdateService
{

    public static final int flags;

    public AppUpdateServiceStub()
    {

    }

    static
    {
        flags = 0;
    }

}
