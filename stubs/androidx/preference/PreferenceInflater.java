// Stand-in for AndroidX PreferenceInflater: builds the Preference tree from a preference XML.
package androidx.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Xml;
import android.view.InflateException;


import org.xmlpull.v1.XmlPullParser;

public class PreferenceInflater {
    public Context context;

    public PreferenceInflater(Context context, PreferenceManager mgr) {
        // The manager argument is dropped here, while AndroidX keeps it for the preferences it
        // inflates.
        this.context = context;
    }

    // Inflates the XML; with a root, its children go into that root.
    public Preference inflate(XmlPullParser parser, PreferenceGroup root) {
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            }
            if (type != XmlPullParser.START_TAG) {
                throw new InflateException("No start tag found");
            }
            Preference top = root != null ? root : create(parser);
            if (top instanceof PreferenceGroup) {
                children(parser, (PreferenceGroup) top);
            }
            return top;
        } catch (Exception e) {
            throw e instanceof InflateException ? (InflateException) e : new InflateException(e.getMessage(), e);
        }
    }

    private void children(XmlPullParser parser, PreferenceGroup group) throws Exception {
        int depth = parser.getDepth();
        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth)
                && type != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG && parser.getDepth() == depth + 1) {
                Preference child = create(parser);
                group.add(child);
                if (child instanceof PreferenceGroup) {
                    children(parser, (PreferenceGroup) child);
                }
            }
        }
    }

    private Preference create(XmlPullParser parser) {
        String name = parser.getName();
        Preference pref;
        // Only these five tag names are known, and a PreferenceCategory becomes a plain
        // PreferenceGroup; AndroidX instead loads any Preference class the tag names, including
        // fully qualified custom ones.
        if (name.equals("PreferenceScreen")) {
            pref = new PreferenceScreen();
        } else if (name.equals("PreferenceCategory")) {
            pref = new PreferenceGroup();
        } else if (name.equals("SwitchPreference")) {
            pref = new SwitchPreference();
        } else if (name.equals("ListPreference")) {
            ListPreference list = new ListPreference();
            list.entries = texts(parser, android.R.attr.entries);
            list.entryValues = texts(parser, android.R.attr.entryValues);
            pref = list;
        } else if (name.equals("Preference")) {
            pref = new Preference();
        } else {
            throw new InflateException("Unknown preference tag " + name);
        }
        pref.key = text(parser, android.R.attr.key);
        pref.title = text(parser, android.R.attr.title);
        pref.summary = text(parser, android.R.attr.summary);
        pref.defaultValue = text(parser, android.R.attr.defaultValue);
        return pref;
    }

    private String text(XmlPullParser parser, int attr) {
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), new int[] {attr});
        String value = a.getString(0);
        a.recycle();
        return value;
    }

    private CharSequence[] texts(XmlPullParser parser, int attr) {
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), new int[] {attr});
        CharSequence[] value = a.getTextArray(0);
        a.recycle();
        return value;
    }
}
