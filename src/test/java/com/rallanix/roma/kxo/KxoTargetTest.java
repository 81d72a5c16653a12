/*
 * Calls each business method of the target bean from KxoHosts.target() directly and checks the
 * string it returns.
 */
package com.rallanix.roma.kxo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.rallanix.roma.kxo.inbound.target.KxoInboundTarget;

/** The target session bean, reached through the name the envelopes carry, answers each method. */
public class KxoTargetTest
{
    @Test
    public void targetBeanAnswersEachMethod() throws Exception
    {
        KxoInboundTarget target = KxoHosts.target();
        // The simple types come back joined by ", ", so "a", 5 and TRUE give "a, 5, true".
        assertEquals("a, 5, true", target.methodSimpleTypes("a", new Long(5), Boolean.TRUE));
        // Array and list results put a comma after each element, so {"a","b"} gives "a,b,".
        assertEquals("a,b,", target.methodArray(new String[] {"a", "b"}));
        assertEquals("<doc/>", target.methodDocument("<doc/>"));
        assertEquals("<doc/>", target.methodXADocument("<doc/>"));
        assertEquals("x,", target.methodList(new String[] {"x"}));
        assertEquals("text", target.methodUnion("text"));
        // A Long passed to methodUnion comes back in its text form, so 42 gives "42".
        assertEquals("42", target.methodUnion(new Long(42)));
    }
}
