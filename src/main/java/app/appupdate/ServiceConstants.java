/*
 * Holds a zero flag constant, read by AppUpdateServiceProxy's calls.
 */
package app.appupdate;

public abstract class ServiceConstants
{
    public static final int flags;


    static
    {
        flags = 0;

        ServiceConstants.class.getClassLoader();
    }
}
