// Stand-in for the custom tabs callback AIDL interface, with its Binder stub.
package c.a.a;

import android.os.Binder;
import android.os.IInterface;

public interface a extends IInterface {

    abstract class a_2 extends Binder implements a {
    }
}
