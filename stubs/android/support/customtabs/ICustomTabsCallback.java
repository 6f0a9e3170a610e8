// Stand-in for the custom tabs callback AIDL interface, with its Binder stub.
package android.support.customtabs;

import android.os.Binder;
import android.os.IInterface;

public interface ICustomTabsCallback extends IInterface {

    abstract class Stub extends Binder implements ICustomTabsCallback {
    }
}
