/*
 * Stand-in for the repository server's query language (the server is not part of this project).
 * It understands the forms the plug-ins send:
 *   SELECT [TOP n] * | path, path... FROM table, table... [WHERE condition] [ORDER BY path [ASC|DESC], ...]
 * where a condition is built from path =, !=, <>, <, <=, >, >= value, path IN (values),
 * path LIKE 'pattern', NOT, AND, OR, parentheses, and the functions
 * children / parents / Descendents / Ancestors("relation condition", "condition") and
 * IsAllowed(user id, right id). Names are case-insensitive; a path may name a nested property
 * (SI_PROCESSINFO.SI_TYPE).
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

final class Query
{
    /** Paths to return; null for all properties. */
    List<String> select;
    int top = -1;
    List<String> tables = new ArrayList<String>();
    Node where;
    List<String> orderPaths = new ArrayList<String>();
    List<Boolean> orderAscending = new ArrayList<Boolean>();

    /** What a condition is evaluated against. */
    interface Context
    {
        /** Every stored object. */
        Iterable<PropertyBag> all();

        /** Ids of the objects related to the given ones, one step (children or parents) or all steps. */
        Set<Integer> related(String relation, Set<Integer> ids, boolean down, boolean transitive);

        /** The relation names. */
        List<String> relations();

        boolean isAllowed(PropertyBag object, int userID, int rightID);
    }

    interface Node
    {
        boolean matches(PropertyBag object, Context context);
    }

    // ---------------------------------------------------------------- parsing

    private final List<String> tokens;
    private int pos;

    private Query(List<String> tokens)
    {
        this.tokens = tokens;
    }

    static Query parse(String text) throws SDKException
    {
        Query q = new Query(tokenize(text));
        try
        {
            q.parseStatement();
        }
        catch (RuntimeException e)
        {
            throw new SDKException.InvalidArg("query \"" + text + "\": " + e.getMessage());
        }
        return q;
    }

    /** A bare condition, as the relation functions take them. */
    static Node parseCondition(String text)
    {
        Query q = new Query(tokenize(text));
        Node n = q.parseOr();
        if (q.pos < q.tokens.size())
            throw new IllegalArgumentException("unexpected " + q.tokens.get(q.pos));
        return n;
    }

    private static List<String> tokenize(String s)
    {
        List<String> out = new ArrayList<String>();
        int i = 0;
        while (i < s.length())
        {
            char c = s.charAt(i);
            if (Character.isWhitespace(c))
            {
                i++;
            }
            else if (c == '\'' || c == '"')
            {
                StringBuffer b = new StringBuffer().append(c);
                i++;
                while (true)
                {
                    if (i >= s.length())
                        throw new IllegalArgumentException("unterminated string in " + s);
                    char d = s.charAt(i++);
                    if (d == c)
                    {
                        if (i < s.length() && s.charAt(i) == c)
                        {
                            b.append(c);
                            i++;
                            continue;
                        }
                        break;
                    }
                    b.append(d);
                }
                out.add(b.toString());
            }
            else if (Character.isLetterOrDigit(c) || c == '_' || c == '.' || c == '-' && i + 1 < s.length() && Character.isDigit(s.charAt(i + 1)))
            {
                int start = i++;
                while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || s.charAt(i) == '_' || s.charAt(i) == '.'))
                    i++;
                out.add(s.substring(start, i));
            }
            else if ((c == '<' || c == '>' || c == '!') && i + 1 < s.length() && (s.charAt(i + 1) == '=' || c == '<' && s.charAt(i + 1) == '>'))
            {
                out.add(s.substring(i, i + 2));
                i += 2;
            }
            else
            {
                out.add(String.valueOf(c));
                i++;
            }
        }
        return out;
    }

    private String peek()
    {
        return pos < tokens.size() ? tokens.get(pos) : null;
    }

    private boolean accept(String word)
    {
        if (word.equalsIgnoreCase(peek()))
        {
            pos++;
            return true;
        }
        return false;
    }

    private String next()
    {
        if (pos >= tokens.size())
            throw new IllegalArgumentException("unexpected end");
        return tokens.get(pos++);
    }

    private void expect(String word)
    {
        if (!accept(word))
            throw new IllegalArgumentException("expected " + word + " at " + peek());
    }

    private void parseStatement()
    {
        expect("SELECT");
        if (accept("TOP"))
            top = Integer.parseInt(next());
        if (accept("*"))
        {
            select = null;
        }
        else
        {
            select = new ArrayList<String>();
            do
                select.add(next().toUpperCase(Locale.ENGLISH));
            while (accept(","));
        }
        expect("FROM");
        do
            tables.add(next().toUpperCase(Locale.ENGLISH));
        while (accept(","));
        if (accept("WHERE"))
            where = parseOr();
        if (accept("ORDER"))
        {
            expect("BY");
            do
            {
                orderPaths.add(next().toUpperCase(Locale.ENGLISH));
                if (accept("DESC"))
                    orderAscending.add(Boolean.FALSE);
                else
                {
                    accept("ASC");
                    orderAscending.add(Boolean.TRUE);
                }
            }
            while (accept(","));
        }
        if (pos < tokens.size())
            throw new IllegalArgumentException("unexpected " + peek());
    }

    private Node parseOr()
    {
        final Node left = parseAnd();
        if (!accept("OR"))
            return left;
        final Node right = parseOr();
        return new Node()
        {
            public boolean matches(PropertyBag o, Context c)
            {
                return left.matches(o, c) || right.matches(o, c);
            }
        };
    }

    private Node parseAnd()
    {
        final Node left = parseNot();
        if (!accept("AND"))
            return left;
        final Node right = parseAnd();
        return new Node()
        {
            public boolean matches(PropertyBag o, Context c)
            {
                return left.matches(o, c) && right.matches(o, c);
            }
        };
    }

    private Node parseNot()
    {
        if (accept("NOT"))
        {
            final Node inner = parseNot();
            return new Node()
            {
                public boolean matches(PropertyBag o, Context c)
                {
                    return !inner.matches(o, c);
                }
            };
        }
        return parsePrimary();
    }

    private Node parsePrimary()
    {
        if (accept("("))
        {
            Node n = parseOr();
            expect(")");
            return n;
        }
        String name = next();
        if ("(".equals(peek()))
            return parseFunction(name);
        final String path = name.toUpperCase(Locale.ENGLISH);
        if (accept("IN"))
        {
            expect("(");
            final List<String> values = new ArrayList<String>();
            if (!")".equals(peek()))
            {
                do
                    values.add(literal(next()));
                while (accept(","));
            }
            expect(")");
            return new Node()
            {
                public boolean matches(PropertyBag o, Context c)
                {
                    Object v = value(o, path);
                    for (String literal : values)
                        if (compare(v, literal) == 0)
                            return true;
                    return false;
                }
            };
        }
        if (accept("LIKE"))
        {
            String p = literal(next());
            final Pattern like = Pattern.compile(Pattern.quote(p).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q"), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
            return new Node()
            {
                public boolean matches(PropertyBag o, Context c)
                {
                    Object v = value(o, path);
                    return v != null && like.matcher(String.valueOf(v)).matches();
                }
            };
        }
        final String op = next();
        final String literal = literal(next());
        return new Node()
        {
            public boolean matches(PropertyBag o, Context c)
            {
                int r = compare(value(o, path), literal);
                if (r == Integer.MIN_VALUE)
                    return false;
                if (op.equals("="))
                    return r == 0;
                if (op.equals("!=") || op.equals("<>"))
                    return r != 0;
                if (op.equals("<"))
                    return r < 0;
                if (op.equals("<="))
                    return r <= 0;
                if (op.equals(">"))
                    return r > 0;
                if (op.equals(">="))
                    return r >= 0;
                throw new IllegalArgumentException("operator " + op);
            }
        };
    }

    private Node parseFunction(String name)
    {
        expect("(");
        List<String> args = new ArrayList<String>();
        if (!")".equals(peek()))
        {
            do
                args.add(next());
            while (accept(","));
        }
        expect(")");
        String f = name.toLowerCase(Locale.ENGLISH);
        if (f.equals("isallowed"))
        {
            final int user = Integer.parseInt(args.get(0));
            final int right = Integer.parseInt(args.get(1));
            return new Node()
            {
                public boolean matches(PropertyBag o, Context c)
                {
                    return c.isAllowed(o, user, right);
                }
            };
        }
        final boolean down;
        final boolean transitive;
        if (f.equals("children"))
        {
            down = true;
            transitive = false;
        }
        else if (f.equals("parents"))
        {
            down = false;
            transitive = false;
        }
        else if (f.equals("descendents") || f.equals("descendants"))
        {
            down = true;
            transitive = true;
        }
        else if (f.equals("ancestors"))
        {
            down = false;
            transitive = true;
        }
        else
            throw new IllegalArgumentException("function " + name);
        final Node relation = parseCondition(literal(args.get(0)));
        final Node start = parseCondition(literal(args.get(1)));
        return new Node()
        {
            private Set<Integer> found;
            private Context foundFor;

            public boolean matches(PropertyBag o, Context c)
            {
                if (foundFor != c)
                {
                    Set<Integer> startIds = new HashSet<Integer>();
                    for (PropertyBag each : c.all())
                        if (start.matches(each, c))
                            startIds.add(Integer.valueOf(each.getInt(StoreIds.SI_ID)));
                    found = new HashSet<Integer>();
                    for (String rel : c.relations())
                    {
                        PropertyBag named = new PropertyBag();
                        named.setProperty(StoreIds.SI_NAME, rel);
                        if (relation.matches(named, c))
                            found.addAll(c.related(rel, startIds, down, transitive));
                    }
                    foundFor = c;
                }
                return found.contains(Integer.valueOf(o.getInt(StoreIds.SI_ID)));
            }
        };
    }

    /** The text of a literal token: quotes removed. */
    private static String literal(String token)
    {
        if (token.length() >= 2 && (token.charAt(0) == '\'' || token.charAt(0) == '"'))
            return token.substring(1);
        return token;
    }

    // ---------------------------------------------------------------- evaluation

    /** The value at a path (SI_A or SI_A.SI_B), or null when absent. */
    static Object value(PropertyBag bag, String path)
    {
        String[] parts = path.split("\\.");
        PropertyBag current = bag;
        for (int i = 0; i < parts.length; i++)
        {
            if (current == null)
                return null;
            Property p = current.getItem(PropertyIDs.define(parts[i]));
            if (p == null)
                return null;
            if (i == parts.length - 1)
                return p.getValue();
            current = p.getValue() instanceof PropertyBag ? (PropertyBag) p.getValue() : null;
        }
        return null;
    }

    /**
     * Compares a stored value with a literal: as numbers when both are numbers, as booleans for a
     * Boolean value, else as text ignoring case. MIN_VALUE when the value is absent.
     */
    static int compare(Object value, String literal)
    {
        if (value == null)
            return Integer.MIN_VALUE;
        if (value instanceof Boolean)
        {
            boolean b = "true".equalsIgnoreCase(literal) || "1".equals(literal);
            return ((Boolean) value).booleanValue() == b ? 0 : 1;
        }
        if (value instanceof Date)
            value = Long.valueOf(((Date) value).getTime());
        Double n = number(value);
        Double m = number(literal);
        if (n != null && m != null)
            return n.compareTo(m);
        int r = String.valueOf(value).compareToIgnoreCase(literal);
        return r < 0 ? -1 : r > 0 ? 1 : 0;
    }

    private static Double number(Object o)
    {
        if (o instanceof Number)
            return Double.valueOf(((Number) o).doubleValue());
        if (o instanceof String)
        {
            try
            {
                return Double.valueOf(((String) o).trim());
            }
            catch (NumberFormatException e)
            {
                return null;
            }
        }
        return null;
    }

    /** Order of two stored values: absent first, numbers by value, others by text ignoring case. */
    static int order(Object a, Object b)
    {
        if (a == null || b == null)
            return a == null ? (b == null ? 0 : -1) : 1;
        Double x = number(a);
        Double y = number(b);
        if (x != null && y != null)
            return x.compareTo(y);
        return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }
}
