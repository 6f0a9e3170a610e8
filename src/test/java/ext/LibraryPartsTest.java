/*
 * Unit tests for bundled helper classes. They cover the view animator builder, a Custom Tabs
 * service proxy talking to an in-process Binder, VersionedParcelParcel writing and reading back
 * values, MenuView's animation, width and click listeners, and TextWatcherBase. Each test builds
 * its parts directly on the Robolectric application context, with no activity.
 */
package ext;

import static org.junit.Assert.*;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.support.customtabs.ICustomTabsCallback;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import com.arlib.floatingsearchview.util.view.MenuView;

import customtabs.ICustomTabsService;
import ext.animator.builder.ViewAnimatorBuilder;
import ext.search.widget.DensityUtils;
import ext.search.widget.util.adapter.TextWatcherBase;
import ext.search.widget.util.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import androidx.versionedparcelable.VersionedParcelParcel;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void viewAnimatorBuilderMovesFromCurrentTranslation() {
        View view = new View(ctx);
        view.setTranslationX(5f);
        // Starting from a translation of 5, translateX(10f) ends at 15, so the move is added to
        // the current translation.
        ObjectAnimator anim = new ViewAnimatorBuilder(view).translateX(10f).setDuration(100).build();
        assertEquals(100, anim.getDuration());
        anim.start();
        anim.end();
        assertEquals(15f, view.getTranslationX(), 0.001f);
        // A negative duration is rejected at once.
        assertThrows(IllegalArgumentException.class, () -> new ViewAnimatorBuilder(view).setDuration(-5));
        // no view: a do-nothing animator, never null
        ObjectAnimator none = new ViewAnimatorBuilder(null).translateX(3f).build();
        assertNull(none.getTarget());
    }

    @Test
    public void customTabsProxyTalksToBinder() throws Exception {
        final ICustomTabsCallback.Stub callback = new ICustomTabsCallback.Stub() {
            @Override
            public IBinder asBinder() {
                // Returning itself lets the proxy write this stub as a strong binder, so the fake
                // service can compare identity.
                return this;
            }
        };
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The fake service accepts only the descriptor the proxy writes. The assertions
                // rely on warmup sending code 2 with its long and newSession sending code 3 with
                // the callback; any other code returns false.
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                boolean ok;
                if (code == 2)
                    ok = data.readLong() == 7L;
                else if (code == 3)
                    ok = data.readStrongBinder() == callback;
                else
                    return false;
                reply.writeNoException();
                // A reply with no exception followed by 1 or 0 is read back by the proxy as true
                // or false.
                reply.writeInt(ok ? 1 : 0);
                return true;
            }
        };
        ICustomTabsService.Stub.Proxy2 proxy = new ICustomTabsService.Stub.Proxy2(service);
        assertSame(service, proxy.asBinder());
        assertTrue(proxy.warmup(7L));
        assertFalse(proxy.warmup(0L));
        assertTrue(proxy.newSession(callback));
    }

    @Test
    public void parcelFieldsReadBackById() {
        Parcel parcel = Parcel.obtain();
        VersionedParcelParcel out = new VersionedParcelParcel(parcel);
        out.p(9);
        out.v("proxy");
        out.p(10);
        out.t(42);
        out.a();
        // Rewinding to position 0 lets a second wrapper read what the first wrote.
        parcel.setDataPosition(0);
        VersionedParcelParcel in = new VersionedParcelParcel(parcel);
        assertTrue(in.i(9));
        assertEquals("proxy", in.n());
        assertTrue(in.i(10));
        assertEquals(42, in.j());
        // Id 11 was never written, so it is not found.
        assertFalse(in.i(11));
        parcel.recycle();
    }

    @Test
    public void menuViewListeners() {
        MenuView menu = new MenuView(ctx, null);
        View item = new View(ctx);
        item.setAlpha(0.2f);
        item.setScaleX(0.5f);
        item.setScaleY(0.5f);
        item.setTranslationX(30f);
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.addListener(new ResetAlphaListener(menu, item));
        anim.addListener(new ResetScaleXListener(menu, item));
        anim.addListener(new ResetScaleYListener(menu, item));
        anim.addListener(new ResetTranslationXListener(menu, item));
        // Each reset listener runs when the animation ends; the values afterwards are alpha 1,
        // scale 1 and translation 0.
        anim.start();
        anim.end();
        assertEquals(1f, item.getAlpha(), 0f);
        assertEquals(1f, item.getScaleX(), 0f);
        assertEquals(1f, item.getScaleY(), 0f);
        assertEquals(0f, item.getTranslationX(), 0f);

        for (int i = 0; i < 3; i++)
            menu.addView(new View(ctx));
        menu.c = 48.7f;
        final int[] told = {-1};
        menu.o = width -> told[0] = width;
        new ItemCountUpdateListener(menu).onAnimationEnd(anim);
        // With three children and c set to 48.7, the listener stores 144 and passes the same 144
        // to the o callback.
        assertEquals(144, menu.p);
        assertEquals(144, told[0]);
        menu.n = true;
        new ItemCountUpdateListener(menu).onAnimationEnd(anim);
        // Once n is true, the reported width is 8 dp less.
        assertEquals(144 - DensityUtils.dpToPx(8), told[0]);

        View button = new View(ctx);
        menu.e_4 = new PopupMenu(ctx, button).getMenu();
        MenuItem share = menu.e_4.add("Share");
        button.setOnClickListener(new MenuItemClickListener(menu, share));
        button.performClick(); // no callback yet: dropped
        final Object[] got = new Object[2];
        menu.h = (Menu m, MenuItem mi) -> {
            got[0] = m;
            got[1] = mi;
            return true;
        };
        button.performClick();
        // Once h is set, a click passes both the menu and the clicked item.
        assertSame(menu.e_4, got[0]);
        assertSame(share, got[1]);
    }

    @Test
    public void textWatcherBaseNeedsOneMethod() {
        final StringBuilder typed = new StringBuilder();
        EditText edit = new EditText(ctx);
        edit.addTextChangedListener(new TextWatcherBase() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                typed.append(s);
            }
        });
        edit.setText("pro");
        assertEquals("pro", typed.toString());
    }
}
