// Stand-in for Play Core's IAssetModuleService (not on Maven Central).
package service;

import android.os.IInterface;

public interface ServiceBinder extends IInterface {
}
