/*
 * Answers a "jndi:" URL with the object it names, looked up in a new initial context built from
 * env; without a string URL it returns that context itself. Lookups, by string or by Name, drop
 * the "jndi:" prefix and any leading slashes before the default initial context resolves the rest.
 */
package com.rallanix.roma.kxo.host.jndi;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.spi.ObjectFactory;

/**
 * Host setting: resolves the envelopes' EJB references "jndi:/a/b/c", the global JNDI name
 * a/b/c, in the default initial context (the EJB host's).
 */
public class jndiURLContextFactory implements ObjectFactory
{
    public Object getObjectInstance(Object url, Name name, Context ctx, Hashtable<?, ?> env) throws Exception
    {
        Context context = new JndiNameContext(env);
        // A non-string url, null included, yields the context, so callers can look names up
        // through it later.
        return url instanceof String ? context.lookup((String) url) : context;
    }

    private static class JndiNameContext extends InitialContext
    {
        JndiNameContext(Hashtable<?, ?> env) throws NamingException
        {
            super(env);
        }

        public Object lookup(String url) throws NamingException
        {
            String name = url.startsWith("jndi:") ? url.substring(5) : url;
            while (name.startsWith("/"))
                name = name.substring(1);
            return super.lookup(name);
        }

        public Object lookup(Name url) throws NamingException
        {
            // Name lookups go through the same prefix and slash stripping by way of toString().
            return lookup(url.toString());
        }
    }
}
