/*
 * Stand-in for the framework's property text form (the framework is not part of this project).
 * A bag is written as  [tag]{key=value;key=value}  where a value is either text or a nested bag
 * in the same form. A nested bag's tag is kept in the bag under PropertyKeys.TAG. Keys made only
 * of digits are element indexes (Integer keys), others are property names. Text made only of
 * digits reads back as an Integer (or a Long when it is too large), "b:true"/"b:false" as a
 * Boolean, "d:<number>" as a Double and "t:<ms>" as a Date; any other text stays a String. The
 * characters ; = { } % and a leading digit, "-", "b:", "d:" or "t:" of a text value are escaped
 * as %XX.
 */
package com.dranetor.celib.uri;

import com.dranetor.celib.exception.CelibException;
import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.properties.PropertyKeys;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class PropertyText
{
    private static final Integer TAG = PropertyBag.key(PropertyKeys.TAG);

    private final String text;
    private int pos;

    private PropertyText(String text)
    {
        this.text = text;
    }

    /**
     * Parses text into the given bag and returns the top-level tag ("" when there is none).
     */
    public static String parse(String text, PropertyBag into) throws CelibException
    {
        if (text == null)
            throw new CelibException("No property text");
        PropertyText p = new PropertyText(text.trim());
        String tag = p.readTag();
        p.readBag(into);
        if (p.pos != p.text.length())
            throw new CelibException("Unexpected text at " + p.pos + " in " + text);
        return tag;
    }

    public static String write(String tag, PropertyBag bag)
    {
        StringBuffer sb = new StringBuffer();
        if (tag != null)
            sb.append(escape(tag, false));
        writeBag(bag, sb);
        return sb.toString();
    }

    private static void writeBag(PropertyBag bag, StringBuffer sb)
    {
        sb.append('{');
        boolean first = true;
        for (Iterator it = bag.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry e = (Map.Entry) it.next();
            Integer id = (Integer) e.getKey();
            if (id.equals(TAG))
                continue;
            Object v = e.getValue() instanceof Property ? ((Property) e.getValue()).getValue() : e.getValue();
            if (!first)
                sb.append(';');
            first = false;
            sb.append(escape(PropertyIDs.idToName(id), false)).append('=');
            if (v instanceof PropertyBag)
            {
                String tag = ((PropertyBag) v).getString(TAG);
                if (tag != null)
                    sb.append(escape(tag, false));
                writeBag((PropertyBag) v, sb);
            }
            else if (v instanceof Boolean)
                sb.append("b:").append(v);
            else if (v instanceof Date)
                sb.append("t:").append(((Date) v).getTime());
            else if (v instanceof Double || v instanceof Float)
                sb.append("d:").append(v);
            else if (v instanceof Number)
                sb.append(v);
            else if (v != null)
                sb.append(escape(v.toString(), true));
        }
        sb.append('}');
    }

    private static String escape(String s, boolean value)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            boolean marker = value && i == 0 && (Character.isDigit(c) || c == '-' || s.startsWith("b:") || s.startsWith("d:") || s.startsWith("t:"));
            if (c == ';' || c == '=' || c == '{' || c == '}' || c == '%' || marker)
                sb.append('%').append(Character.forDigit(c >> 4 & 15, 16)).append(Character.forDigit(c & 15, 16));
            else
                sb.append(c);
        }
        return sb.toString();
    }

    private String readTag() throws CelibException
    {
        int start = pos;
        while (pos < text.length() && text.charAt(pos) != '{')
            pos++;
        if (pos == text.length())
            throw new CelibException("Missing '{' in " + text);
        return unescape(text.substring(start, pos).trim());
    }

    private void readBag(PropertyBag bag) throws CelibException
    {
        pos++; // '{'
        if (pos < text.length() && text.charAt(pos) == '}')
        {
            pos++;
            return;
        }
        while (true)
        {
            int eq = text.indexOf('=', pos);
            if (eq == -1)
                throw new CelibException("Missing '=' after " + pos + " in " + text);
            String name = unescape(text.substring(pos, eq).trim());
            Object key = isDigits(name) ? (Object) Integer.valueOf(name) : (Object) name;
            pos = eq + 1;
            int stop = pos;
            while (stop < text.length() && ";{}".indexOf(text.charAt(stop)) == -1)
                stop++;
            if (stop < text.length() && text.charAt(stop) == '{')
            {
                String tag = unescape(text.substring(pos, stop).trim());
                pos = stop;
                PropertyBag nested = new SDKPropertyBag();
                if (tag.length() > 0)
                    nested.setProperty(TAG, tag);
                readBag(nested);
                bag.add(key, nested, PropertyBag.BAG);
            }
            else
            {
                bag.setProperty(key, value(text.substring(pos, stop)));
                pos = stop;
            }
            if (pos >= text.length())
                throw new CelibException("Missing '}' in " + text);
            char c = text.charAt(pos++);
            if (c == '}')
                return;
            if (c != ';')
                throw new CelibException("Unexpected '" + c + "' in " + text);
        }
    }

    private static Object value(String raw) throws CelibException
    {
        if (raw.startsWith("b:"))
            return Boolean.valueOf(raw.substring(2));
        if (raw.startsWith("d:"))
            return Double.valueOf(raw.substring(2));
        if (raw.startsWith("t:"))
            return new Date(Long.parseLong(raw.substring(2)));
        if (isDigits(raw) || raw.length() > 1 && raw.charAt(0) == '-' && isDigits(raw.substring(1)))
        {
            long l = Long.parseLong(raw);
            return l == (int) l ? (Object) Integer.valueOf((int) l) : (Object) Long.valueOf(l);
        }
        return unescape(raw);
    }

    private static boolean isDigits(String s)
    {
        if (s.length() == 0 || s.length() > 18)
            return false;
        for (int i = 0; i < s.length(); i++)
            if (!Character.isDigit(s.charAt(i)))
                return false;
        return true;
    }

    private static String unescape(String s) throws CelibException
    {
        if (s.indexOf('%') == -1)
            return s;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '%')
            {
                if (i + 2 >= s.length())
                    throw new CelibException("Bad escape in " + s);
                sb.append((char) Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            }
            else
                sb.append(c);
        }
        return sb.toString();
    }
}
