// Stands in for the skin library's LayoutInflaterWrapper (com.v7lin.android.env, not served): tells whether
// a layout's root is a merge tag.
package com.v7lin.android.env;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class LayoutInflaterWrapper {

    public static boolean startWithMergeTag(Context context, int layoutResID) {
        XmlResourceParser parser = context.getResources().getLayout(layoutResID);
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            }
            return type == XmlPullParser.START_TAG && "merge".equals(parser.getName());
        } catch (XmlPullParserException | IOException e) {
            return false;
        } finally {
            parser.close();
        }
    }
}
