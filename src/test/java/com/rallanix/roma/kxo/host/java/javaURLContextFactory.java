package com.rallanix.roma.kxo.host.java;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.spi.ObjectFactory;

import org.eclipse.jetty.webapp.WebAppClassLoader;

/**
 * Host setting: the two embedded hosts share one JVM, and each keeps its own java:comp. A thread
 * of the web host (its context class loader is the web application's) reads the servlet's
 * environment from Jetty; every other thread, the beans' included, reads OpenEJB's. OpenEJB also
 * asks every java: provider, this one too, for a name it lacks (with no environment): that
 * question is not passed back to it.
 */
public class javaURLContextFactory implements ObjectFactory
{
    private final ObjectFactory ejb = new org.apache.openejb.core.ivm.naming.java.javaURLContextFactory();
    private final ObjectFactory web = new org.eclipse.jetty.jndi.java.javaURLContextFactory();

    public Object getObjectInstance(Object url, Name name, Context ctx, Hashtable<?, ?> env) throws Exception
    {
        if (env == null)
            return null;
        boolean inWeb = Thread.currentThread().getContextClassLoader() instanceof WebAppClassLoader;
        return (inWeb ? web : ejb).getObjectInstance(url, name, ctx, env);
    }
}
