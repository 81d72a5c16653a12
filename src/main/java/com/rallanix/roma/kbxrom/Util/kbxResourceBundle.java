package com.rallanix.roma.kbxrom.Util;

import java.awt.Image;

/**
 * Application Supplied Resource Bundle
 * 
 * <P class=testtext>
 * <UL>
 * <LI>Establish an application specific interface
 * <LI>Assumptions #1: A specific resource will be requested
 * <LI>Assumptions #2: The application owns the resources
 * <LI>Assumptions #3: Single look for single element assumption
 * </UL></P>
 */
public interface kbxResourceBundle {

	/**
	 * A means to access/load Resources
	 * 
	 * <P class=testtext>The <code>Object</code> parameter gives a
	 * reference used to load the resource.</P>
	 * 
	 * @param iObject
	 *            (<code>Object</code> ): - The object to establish reference to
	 *            Java Resources
	 * @param szName
	 *            (<code>String</code>): Resource Name
	 * 
	 * @return (<code>Image</code>): Java Image retrieved
	 */
	public abstract Image getImage(Object iObject, String szName);

}
