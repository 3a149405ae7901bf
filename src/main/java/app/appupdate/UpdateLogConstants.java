/*
 * Shared logger created once when the class loads, with a fixed tag.
 */
package app.appupdate;

import device.TrackingHelper;

public abstract class UpdateLogConstants
{

    public static final TrackingHelper logger=new TrackingHelper("PhoneskyVerificationUtils");
}
