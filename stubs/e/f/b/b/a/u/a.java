// Stand-in for the ads AppOpenAd: loads a placeholder ad and shows it as a plain dialog.
package e.f.b.b.a.u;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import e.f.b.b.a.e_2;
import e.f.b.b.a.l_2;
import e.f.b.b.a.n;

public class a {
    public abstract static class a_2 {
        public abstract void b(a ad);

        public abstract void a(n error);
    }

    public final String unitId;
    public AlertDialog dialog;

    public a(String unitId) {
        this.unitId = unitId;
    }

    public static void a(Context context, String unitId, e_2 request, int orientation, a_2 callback) {
        if (unitId == null || unitId.isEmpty()) {
            callback.a(new n("no ad unit id"));
        } else {
            callback.b(new a(unitId));
        }
    }

    public void b(Activity activity, final l_2 callback) {
        if (activity == null) {
            callback.b(new e.f.b.b.a.a("no activity to show the ad over"));
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setTitle("Ad")
                .setMessage("Placeholder ad (" + unitId + ")")
                .setPositiveButton("Close", null)
                .create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                callback.a();
            }
        });
        dialog.show();
        callback.c();
    }
}
