/*
 * Interface for a severity-tagged log that records messages and throwables, counts exceptions, and
 * can be listed or cleared.
 */
package com.rallanix.roma.kbxrom.Util;

import java.util.Enumeration;

public interface kbxLog {
        // Constants for log levels.
        static final int SEV_ERROR  = 0;
        static final int SEV_WARNING  = 1;
        static final int SEV_INFO  = 2;
        /**
         * SEV_CONTINUATION and SEV_TRACE both equal 3, so the number alone cannot tell them apart.
         */
        static final int SEV_CONTINUATION = 3;
        static final int SEV_TRACE = 3;

	int getExceptionCount( );
	Enumeration getErrorLog();
	void clearErrors();
	boolean containsErrors();
	void addElement( int sev, String s );	
	void addElement( int sev, String s, Throwable t );
	void addElement( int sev, Throwable t );
}
