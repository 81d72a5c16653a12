/*
 * Looks up an EJB home by JNDI name, calls its no-argument create to obtain a component proxy, and
 * invokes business methods on that proxy by name through reflection. The constructor resolves the
 * home first and the component second, and fails if either step fails. invokeMethod builds a
 * signature from the arguments' runtime classes. resolveBusinessMethod picks the bean's own
 * EJBObject or EJBLocalObject subinterfaces from the proxy's class hierarchy, and findMethod tries
 * an exact match before a wrapper-aware one. Failures are reported as KxoSOAPException, with a
 * Client fault code for an unresolved method and a Server code for anything else.
 */
package com.rallanix.roma.kxo.inbound;

import com.rallanix.roma.kxo.LogHelper;
import com.rallanix.roma.kxo.soap.KxoSOAPException;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
  * Target EJB method invoker. Processes method response
  */
public class KxoProxy
{
  /** Logger for this class */
  private static final LogHelper LOG = new LogHelper (KxoProxy.class) ;

  // Home and remote proxies

  private Object homeProxy;
  /**
   * Component proxy returned by create; every invokeMethod call targets it.
   */
  private Object remoteProxy;

  private String jndiRef = null;
  /**
   * Runtime class of remoteProxy, where the interface search starts.
   */
  private Class remoteProxyClass;

  public KxoProxy (String jndiRef)
    throws Exception
  {
    LOG.debug ("KxoProxy(" + jndiRef + ")");
    this.jndiRef = jndiRef;

    // get the home reference

    resolveHomeRef ();

    // get a remote reference from the Home

    resolveRemoteRef ();

    if (LOG.isDebugEnabled ())
    {
      LOG.debug ("Created KxoProxy of class " + remoteProxyClass.getName ());
    }
  }

  private void resolveHomeRef ()
    throws NamingException
  {
    LOG.debug ("resolveHomeRef()");

    homeProxy = new InitialContext().lookup (jndiRef);
    LOG.debug ("homeRef resolved: " + homeProxy);
    reflect (homeProxy);
  }

  private void resolveRemoteRef ()
    throws Exception
  {
    LOG.debug ("resolveRemoteRef()");
    // A null parameter-type list asks for the no-argument create. A missing create is logged and
    // rethrown, so the constructor fails; exceptions thrown by create itself propagate through the
    // throws clause.
    try
    {
      // check for default create
      Method create = homeProxy.getClass ().getMethod ("create",
                   null);
      // Get a remote interface from Home

      remoteProxy = create.invoke (homeProxy, null);
      LOG.debug ("remoteProxy created " + remoteProxy);
      reflect (remoteProxy);
      remoteProxyClass = remoteProxy.getClass ();
    }
    catch (NoSuchMethodException e)
    {
      LOG.debug ("No default create method found on Home interface", e);
      throw e;
    }
  }

  public Object invokeMethod (String methodName, Object params[])
    throws KxoSOAPException
  {
    LOG.debug ("invokeMethod()");

    // The signature uses the arguments' runtime classes. A method declared with a primitive, a
    // superclass or an interface type takes them too (see findMethod).
    Class parmSig[] = new Class[params.length];
    // build the method signature from the runtime classes of the parameters
    if (LOG.isDebugEnabled ())
    {
      LOG.debug ("Method signature for " + methodName + " with " + params.length + " parameters");
    }

    // A null argument throws NullPointerException here, before the try block, so it is not turned
    // into a KxoSOAPException.
    for (int i = 0; i < params.length; i++)
    {
      parmSig[i] = params[i].getClass ();
    }
    try
    {

      Method method = resolveBusinessMethod (methodName, parmSig);
      // An exception thrown by the business method itself arrives wrapped and lands in the generic
      // catch as a Server fault.
      return method.invoke (remoteProxy, params);
    }
    catch (NoSuchMethodException e)
    {
      // Lists each argument's class, for example "P[0] class: java.lang.String. P[1] class:
      // [Ljava.lang.String; array. ".
      StringBuffer err = new StringBuffer ();
      for (int i = 0; i < params.length; i++)
      {
        err.append ("P[");
        err.append (i);
        err.append ("] class: ");
        err.append (params[i].getClass ().getName ());
        Class workClass = params[i].getClass ();
        if (workClass.isArray ())
        {
          err.append (" array");
        }
        err.append (". ");
      }
      if (LOG.isDebugEnabled ())
      {
        LOG.debug (err);
        reflect (remoteProxy);
      }
      // Client code, because no declared method accepts the given arguments.
      throw new KxoSOAPException ("SOAP-ENV:Client", 
				  "Unable to resolve method "
				  + methodName
				  + " with parameters :" + err);
    }
    catch (Exception e)
    {
      StringBuffer errMsg = new StringBuffer ();
      errMsg.append ("kxoInbound. The called target EJB method ");
      errMsg.append (methodName);
      errMsg.append (" caused an exception: ");
      LOG.error (errMsg, e);
      throw new KxoSOAPException ("SOAP-ENV:Server", errMsg.toString (),
                            e.toString ());
    }
  }


  /**
    * Find a method of the bean's component interface; methods of EJBObject,
    * EJBLocalObject and Object are not part of it.
    */
  private Method resolveBusinessMethod (String methodName, Class parmSig[])
    throws NoSuchMethodException
  {
    // getInterfaces returns only interfaces declared directly on a class, so the loop walks up
    // through the superclasses too.
    for (Class c = remoteProxyClass; c != null; c = c.getSuperclass ())
    {
      Class ifaces[] = c.getInterfaces ();
      for (int i = 0; i < ifaces.length; i++)
      {
        Class iface = ifaces[i];
        if ((EJBObject.class.isAssignableFrom (iface) || EJBLocalObject.class.isAssignableFrom (iface))
            && iface != EJBObject.class && iface != EJBLocalObject.class)
        {
          try
          {
            Method m = findMethod (iface, methodName, parmSig);
            Class decl = m.getDeclaringClass ();
            // getMethod on an interface also finds methods inherited from EJBObject or
            // EJBLocalObject, such as remove. Rejecting those keeps a request named after a
            // container method from being dispatched, and the search moves on to the next
            // interface.
            if (decl != EJBObject.class && decl != EJBLocalObject.class && decl != Object.class)
            {
              return m;
            }
          }
          catch (NoSuchMethodException e)
          {
            // not declared on this interface
          }
        }
      }
    }
    throw new NoSuchMethodException (methodName);
  }

  /**
    * Find the method of the exact parameter classes, else the first one whose parameters take
    * arguments of those classes: a primitive parameter takes its wrapper class.
    */
  private Method findMethod (Class iface, String methodName, Class parmSig[])
    throws NoSuchMethodException
  {
    try
    {
      // An exact match on the runtime classes wins when it exists.
      return iface.getMethod (methodName, parmSig);
    }
    catch (NoSuchMethodException e)
    {
      Method methods[] = iface.getMethods ();
      for (int i = 0; i < methods.length; i++)
      {
        Class parms[] = methods[i].getParameterTypes ();
        boolean fits = methods[i].getName ().equals (methodName) && parms.length == parmSig.length;
        for (int j = 0; fits && j < parms.length; j++)
        {
          // wrap() turns a primitive into its wrapper and leaves reference types unchanged. For
          // example, a declared int becomes Integer.class, which accepts an Integer argument, and
          // a declared Object accepts a String.
          fits = MethodType.methodType (parms[j]).wrap ().returnType ().isAssignableFrom (parmSig[j]);
        }
        if (fits)
        {
          // getMethods returns methods in no fixed order, so when several overloads fit, which one
          // is taken is not defined.
          return methods[i];
        }
      }
      // Rethrowing the exact-lookup exception lets resolveBusinessMethod go on to the next
      // interface.
      throw e;
    }
  }

  private void reflect (Object o)
  {

    // Returning early when debug logging is off skips the reflection work entirely.
    if (!LOG.isDebugEnabled ())
    {
      return;
    }
    // Reflect on the class of object

    try
    {
      Class theClass = o.getClass ();
      StringBuffer debug = new StringBuffer ();
      Method methods[] = theClass.getMethods ();
      debug.append ("\nTarget class " + theClass.getName () + " has " + methods.length + " methods");

      for (int i = 0; i< methods.length; i++)
      {
        Method m = methods[i];
        Class parms[] = m.getParameterTypes ();
        debug.append ("\nMethod " + m.getName () + " has " + parms.length + " parameters");
        for (int j = 0; j < parms.length; j++)
        {
          debug.append ("\nParameter " + j + " : " + parms[j].getName ());
        }
        debug.append ("\nReturn type: " + m.getReturnType ().getName ());
      }
      // Only the interfaces declared directly on this class are listed.
      Class int_class[] = theClass.getInterfaces ();
      debug.append ("\nInterfaces:");
      for (int i = 0; i< int_class.length; i++)
      {
        debug.append ("\n" + int_class[i]);
      }
      debug.append ("\n");
      LOG.debug (debug);
    }
    catch (Exception e)
    {
      // Exceptions are only logged here, for example the NullPointerException that a null object
      // raises in getClass.
      LOG.debug ("Exception in reflect() ", e);
    }
  }

}
