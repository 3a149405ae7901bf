package app.appupdate;

import app.logging.Logger;

public abstract class UpdateLogConstants
{

    public static final Logger logger=new Logger("PhoneskyVerificationUtils",2);
}
