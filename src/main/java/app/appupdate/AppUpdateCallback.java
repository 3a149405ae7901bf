/*
 * Callback receiving update information or failure details, each as a Bundle.
 */
package app.appupdate;

import android.os.Bundle;
import android.os.IInterface;

public interface AppUpdateCallback  extends IInterface
{

    void onUpdateInfo(Bundle updateInfo) ;

    void onUpdateFailed(Bundle errorInfo);
}
