/*
 * Loads presentation images for resource bundles. getImage joins the value from getImageBasePath
 * to the current locale and passes that path to the kbxImageLoader given in oAttrProps. Any other
 * object gets a null image and a logged error. Subclasses supply the base path by overriding
 * getImageBasePath.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResourceBundle;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.Image;
import java.util.ListResourceBundle;

/**<p>This class defines the base resource bundle class for kbx presentation items.
 */
public abstract class kbxGuiResourceBundle
	extends ListResourceBundle
	implements kbxResourceBundle
{
	private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxGuiResourceBundle" );

	public Image getImage( Object oAttrProps, String strImageName )
	{
		Image oImage;
		kbxImageLoader oImageLoader;

		m_oRas.Entry("getImage()");
		oImage = null;
		String strLocalizedPath = getImageBasePath() + kbxResources.getLocale();

		// A null oAttrProps also fails this test, so it reaches the else branch and logs only the
		// null-image message.
		if( oAttrProps instanceof kbxImageLoader )
		{
			oImageLoader = (kbxImageLoader)oAttrProps;
			oImage = oImageLoader.getImageAllowNull(strLocalizedPath, oImageLoader.getJarName());
		}
		else
		{
			oImage = null;
			if ( oAttrProps != null )	/* not an instance of kbxImageLoader */
			{
				m_oRas.PrintString( "ERROR: Icon Resource" + strImageName + " is not an instance of class kbxImageLoader" );
			}
			m_oRas.PrintString( "ERROR: Using null image in place of resource "+strImageName);
		}
		return( (Image) m_oRas.ExitObject("getImage()", oImage) );
	}

	/**
	 * Returns null here; subclasses override it to give the prefix that getImage joins to the
	 * locale.
	 */
	protected String getImageBasePath()
	{
		return( null );
	}
}
