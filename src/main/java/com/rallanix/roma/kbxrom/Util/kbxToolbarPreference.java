package com.rallanix.roma.kbxrom.Util;

/**
 * Purpose of this is to show toolbar as per user's choice.
 *
 */
public class kbxToolbarPreference
	  extends kbxPublicPreference
	{

	/**
	 * Preference key passed to the superclass together with the allowed values.
	 */
	public static final String DISPLAY_TOOLBAR = "Display.Toolbar";

	/**Toolbar examples*/
	public static final String STATE_ICONS_ONLY   	= "Icons Only";

	public static final int MASK_ICONS           = 0x0001;


	//////////////
	//Constants:
	//////////////
	private static final String[] TOOLBAR_VALUES = {
			STATE_ICONS_ONLY
			};

	//////////////
	// Constructors:
	//////////////
	/**
	 * Constructor
	 * @param iValue String
	 */

	public kbxToolbarPreference(String iValue)
	{
		super(DISPLAY_TOOLBAR, iValue, TOOLBAR_VALUES);
	}

	/**
	 * Constructor
	 */
	public kbxToolbarPreference()
	{
      super(DISPLAY_TOOLBAR, TOOLBAR_VALUES);
	}

	/**
	 * Converts the passed in mask to the correct String for storage.
	 * @param iMask int
	 */
	public void setMask(int iMask)
	{
          /** Add additional conditions if supporting more items*/
		  if (iMask == MASK_ICONS)
		  {
			// Only one state exists, so every mask, including 0, stores STATE_ICONS_ONLY.
			setValue(STATE_ICONS_ONLY);
		  }
		  else
		  {
			setValue(STATE_ICONS_ONLY);
		  }
	}

	/**
	 * Returns the mask for the user's current toolbar display preference.
	 * @return int
	 */
	public int getMask()
	{
		// Always returns MASK_ICONS, whatever value is currently stored.
		int iRc = 0;

		/**
		 * Add additonal conditions if supporting more items
		 */
		{
			iRc = MASK_ICONS;
		}
		return iRc;
	}
}
