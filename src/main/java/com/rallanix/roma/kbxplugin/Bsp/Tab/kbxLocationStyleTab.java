/*
 * Builds a dialog tab where the user enters a location either as latitude and longitude or as a
 * zip code, and moves that choice and its values to and from kbxLocationStyleEnumAttr and
 * kbxLocationDataAttr objects. Two radio buttons in one ButtonGroup set the mode. itemStateChanged
 * and setLocationStyle enable the fields of the chosen mode and disable the others.
 * getLocationData, setLocationData and validateInput all branch on the button selected at the time
 * of the call, so the style should be set before data is loaded or read back. The range limits for
 * the fields are the static bounds declared below.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxLocationDataAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxLocationStyleEnumAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxFloatField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxRadioButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;

/**
 * This class implements the user interface stuff
 * for location tab.<BR>
 */
public class kbxLocationStyleTab extends kbxTab
	implements ItemListener
{	
	/**
	 * Prefix of the resource keys below; each key is this prefix plus one digit, looked up through
	 * kbxResources.getString.
	 */
	public static final String CLASSID = "1LocStyTb";

    //
    // Resources Strings
    // Class Identifier 1 + 
    //
    public static final String LABEL_LATITUDE_TEXT = CLASSID+"0";
    public static final String TEXT_LATITUDE_TIP = CLASSID+"1";
    public static final String LABEL_LONGITUDE_TEXT = CLASSID+"2";
    public static final String TEXT_LONGITUDE_TIP = CLASSID+"3";
    public static final String TEXT_ZIPCODE_TIP = CLASSID+"4";

    public static final String BUTTON_COORDINATES_TEXT = CLASSID+"5";
    public static final String BUTTON_COORDINATES_TIP = CLASSID+"6";
    public static final String BUTTON_ZIPCODE_TEXT = CLASSID+"7";
    public static final String BUTTON_ZIPCODE_TIP = CLASSID+"8";
    
    /**
     * Shared by all instances; each method brackets its work with an Entry call and a matching
     * Exit call on this trace object.
     */
    private static kbxRasTrace	m_oRas = new kbxRasTrace( "kbxLocationStyleTab" );
    private kbxLabel m_lblLatitude				= null;
    private kbxFloatField m_strLatitude			= null;
    private kbxLabel m_lblLongitude				= null;
    private kbxFloatField m_strLongitude		= null;
    private kbxIntField m_strZipCode		= null;
    private kbxRadioButton m_btnCoordinates		= null;
    private kbxRadioButton m_btnZipCode			= null;
	
	private kbxPanel m_pnlCoordinates			= null;
	private kbxPanel m_pnlZipCode				= null;
	
	private kbxPanel m_oPanel					= null;
	
	/**
	 * These bounds are inclusive. They are given to the float fields through setMax and setMin,
	 * and checked again in validateInput after widening to double.
	 */
	private static final float m_fMinLatitude	= -90.0f;
	private static final float m_fMaxLatitude	=  90.0f;
	private static final float m_fMinLongitude 	= -180.0f;
	private static final float m_fMaxLongitude	=  180.0f;
	
	/**
	 * 00000 is an octal literal, but its value is zero, so accepted zip codes run from 0 to 99999
	 * inclusive.
	 */
	private static final int m_iMinZipcode      = 00000;
	private static final int m_iMaxZipcode      = 99999;

	/**
	 * kbxLocationStyleTab Class contructor.
	 * Builds the coordinates and zip code panels of the tab.
	 *
	 * @see kbxBaseTabDialog
	 * 
	 */
	public kbxLocationStyleTab( kbxBaseTabDialog oParent, 
							    JTabbedPane oTabPanel )
	{
		super( oParent, oTabPanel );
	
		m_oRas.Entry( "kbxLocationStyleTab()" );

   		// One constraints object is reused for every add, so any field that is not reset keeps its
   		// previous value. For example, fill stays HORIZONTAL from the latitude field onward,
   		// including for the longitude label.
   		GridBagConstraints c = new GridBagConstraints();

		m_lblLatitude = new kbxLabel(kbxResources.getString(LABEL_LATITUDE_TEXT));
		m_strLatitude = new kbxFloatField();
		m_strLatitude.setName("kbxLocationStyleTab.m_strLatitude");
		m_strLatitude.setToolTipText(kbxResources.getString(TEXT_LATITUDE_TIP));
		m_strLatitude.addActionListener(this);
		m_strLatitude.setText("00.0000");
		m_strLatitude.setMax(m_fMaxLatitude);
		m_strLatitude.setMin(m_fMinLatitude);
		
		m_lblLongitude = new kbxLabel(kbxResources.getString(LABEL_LONGITUDE_TEXT));
		m_strLongitude = new kbxFloatField();
		m_strLongitude.setName("kbxLocationStyleTab.m_strLongitude");
		m_strLongitude.setToolTipText(kbxResources.getString(TEXT_LONGITUDE_TIP));
		m_strLongitude.addActionListener(this);
		m_strLongitude.setText("000.0000");
		m_strLongitude.setMax(m_fMaxLongitude);
		m_strLongitude.setMin(m_fMinLongitude);

		m_strZipCode = new kbxIntField();
		m_strZipCode.setName("kbxLocationStyleTab.m_strZipCode");
		m_strZipCode.setToolTipText(kbxResources.getString(TEXT_ZIPCODE_TIP));
		m_strZipCode.addActionListener(this);
		m_strZipCode.setText("90000");
		
		m_btnCoordinates = new kbxRadioButton(kbxResources.getString(BUTTON_COORDINATES_TEXT));
		m_btnCoordinates.setName("kbxLocationStyleTab.m_btnCoordinates");
		m_btnCoordinates.setToolTipText(kbxResources.getString(BUTTON_COORDINATES_TIP));
		m_btnCoordinates.addActionListener(this);
		m_btnCoordinates.setSelected(true);

		m_btnZipCode = new kbxRadioButton(kbxResources.getString(BUTTON_ZIPCODE_TEXT));
		m_btnZipCode.setName("kbxLocationStyleTab.m_btnZipCode");
		m_btnZipCode.setToolTipText(kbxResources.getString(BUTTON_ZIPCODE_TIP));
		m_btnZipCode.addActionListener(this);
		m_btnZipCode.setSelected(false);
		
		// The group makes the two buttons exclusive, so selecting one deselects the other; the
		// rest of the class treats "coordinates not selected" as zip code mode.
		ButtonGroup oGrp = new ButtonGroup();
		oGrp.add(m_btnCoordinates);
		oGrp.add(m_btnZipCode);
		
		m_pnlCoordinates = new kbxPanel( new GridBagLayout() );
		m_pnlCoordinates.setBorder(BorderFactory.createTitledBorder(""));
   		Insets oInsets = new Insets(15,15,15,15);
   		
		c.anchor=GridBagConstraints.WEST;
		c.gridx=0;
		c.gridy=0;
		c.gridwidth=1;
		c.gridheight=1;
		c.weightx=0;
		c.weighty=0;
		c.insets=oInsets;
		m_pnlCoordinates.add(m_btnCoordinates, c);
		
		c.anchor=GridBagConstraints.WEST;
		c.gridx=0;
		c.gridy=1;
		c.weightx=0;
		m_pnlCoordinates.add(m_lblLatitude, c);

		c.anchor=GridBagConstraints.EAST;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.gridx=1;
		c.gridy=1;
		c.gridwidth=1;
		c.weightx=1.0f;
		m_pnlCoordinates.add(m_strLatitude, c);
	
		c.anchor=GridBagConstraints.WEST;
		c.gridx=0;
		c.gridy=2;
		c.gridwidth=1;
		c.gridheight=1;
		c.weightx=0;
		m_pnlCoordinates.add(m_lblLongitude, c);

		c.anchor=GridBagConstraints.EAST;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.gridx=1;
		c.gridy=2;
		c.gridwidth=1;
		c.weightx=1.0f;
		m_pnlCoordinates.add(m_strLongitude, c);
		
		m_pnlZipCode = new kbxPanel( new GridBagLayout() );
		m_pnlZipCode.setBorder(BorderFactory.createTitledBorder(""));
   		
		// The zip panel has a single row. It starts at gridy 1, but GridBagLayout gives rows with
		// no components zero height, so the index has no visual effect.
		c.anchor=GridBagConstraints.WEST;
		c.gridx=0;
		c.gridy=1;
		c.gridwidth=1;
		c.gridheight=1;
		c.weightx=0.0f;
		c.weighty=0.0f;
		c.insets=oInsets;
		m_pnlZipCode.add(m_btnZipCode, c);
		
		c.anchor=GridBagConstraints.EAST;
		c.fill=GridBagConstraints.HORIZONTAL;
		c.gridx=1;
		c.gridy=1;
		c.weightx=1; 
		c.insets=oInsets;
		m_pnlZipCode.add(m_strZipCode, c);

		// Two equal-height rows stack the coordinates panel above the zip panel. Placed in North,
		// the pair keeps its preferred height instead of stretching with the tab.
		m_oPanel = new kbxPanel(new GridLayout(2,1));
		m_oPanel.add(m_pnlCoordinates);
		m_oPanel.add(m_pnlZipCode);
		
		this.setLayout(new BorderLayout());
		this.add("North", m_oPanel);
	
		//	
		// Put values who are managed by tab.
		//
		m_btnCoordinates.setSelected(true);
		m_lblLatitude.setEnabled(true); 
		m_strLatitude.setEnabled(true); 
		m_lblLongitude.setEnabled(true);
		m_strLongitude.setEnabled(true);
		m_strLatitude.requestFocus();

		m_btnZipCode.setSelected(false);
		m_strZipCode.setEnabled(false);
		
		// Listeners are attached only after the initial state is set, so the setup calls above do
		// not run itemStateChanged.
		m_btnCoordinates.addItemListener(this);
		m_btnZipCode.addItemListener(this);
		m_oRas.ExitVoid( "kbxLocationStyleTab()" );
	}

	/**
	 * This method return selected style from
	 * user interface.<BR>
	 * 0 for coordinates, 1 for zip code.
	 */
	public int getLocationStyle()
	{
		m_oRas.Entry( "getLocationStyle()" );
		// Example: with the zip button selected, isCoordinates is false and 1 is returned. The 0/1
		// mapping is fixed here and not read from kbxLocationStyleEnumAttr.
		int iSelected = 0;
		if (isCoordinates() == false)
		{
			iSelected = 1;
		}
		return m_oRas.ExitInt( "getLocationStyle()", iSelected);
	}
	
	/** 
	 * This method set selected style.
	 * Any value other than 0 selects the zip code style.
	 */
	public void setLocationStyle(kbxLocationStyleEnumAttr oStyle)
	{
		m_oRas.Entry( "setLocationStyle()" );
		// Only ENUM_LOCSTYLE_COORD chooses coordinates; every other enum value falls into the zip
		// code branch.
		if (oStyle.getEnum() != kbxLocationStyleEnumAttr.ENUM_LOCSTYLE_COORD)
		{
			// Turn on/off
			m_btnCoordinates.setSelected(false);
			m_lblLatitude.setEnabled(false); 
			m_strLatitude.setEnabled(false); 
			m_lblLongitude.setEnabled(false);
			m_strLongitude.setEnabled(false);
			
			m_btnZipCode.setSelected(true);
			m_strZipCode.setEnabled(true);
			m_strZipCode.requestFocus();
		}
		else
		{
			// Turned on/off
			m_btnCoordinates.setSelected(true);
			m_lblLatitude.setEnabled(true); 
			m_strLatitude.setEnabled(true); 
			m_lblLongitude.setEnabled(true);
			m_strLongitude.setEnabled(true);
			m_strLatitude.requestFocus();

			m_btnZipCode.setSelected(false);
			m_strZipCode.setEnabled(false);
		}
		m_oRas.ExitVoid( "setLocationStyle()");

	}

	/**
	 * This method return location data.
	 */
	public void getLocationData(kbxLocationDataAttr oData)
	{
		m_oRas.Entry( "getLocationData()" );
		// Only the value of the selected mode is written into oData; this method makes no call for
		// the other mode.
		if (isCoordinates() == true)
		{
			oData.setCoordinates(m_strLatitude.getText(), m_strLongitude.getText());
		}
		else
		{
			oData.setZipCode(m_strZipCode.getText());
		}
		m_oRas.ExitVoid( "getLocationData()" );
	}
	
	/** 
	 * This method set location data.
	 */
	public void setLocationData(kbxLocationDataAttr oData)
	{
		m_oRas.Entry( "setLocationData()" );
		// The branch depends on the button currently selected, not on oData, so call
		// setLocationStyle first. Otherwise, for example with coordinates still selected, a zip
		// code held in oData never reaches the zip field.
		if (isCoordinates() == true)
		{
			setCoordinates(oData.parseLatitude(), oData.parseLongitude());
		}
		else
		{
			setZipCode(oData.getZipCode());
		}
		m_oRas.ExitVoid( "setLocationData()");
	}

	/**
	 * This method return if selected style is Coordinates.
	 */	
	public boolean isCoordinates()
	{
		return m_oRas.InOutBoolean("isCoordinates()", m_btnCoordinates.isSelected());
	}

	/**
	 * This method return if selected style is ZipCode.
	 */	
	public boolean isZipCode()
	{
		return m_oRas.InOutBoolean("isZipCode()", m_btnZipCode.isSelected());
	}
	
	/**
	 *  This method set current coordinates.
	 */
	public void setCoordinates(String strLatitude, String strLongitude)
	{
		m_oRas.Entry( "setCoordinates()" );
		// This only sets text; no range check happens until validateInput runs.
		m_strLatitude.setText(strLatitude);
		m_strLongitude.setText(strLongitude);
		m_oRas.ExitVoid( "setCoordinates()" );
	}
	
	/**
	 * This method set current zip code.
	 */
	public void setZipCode(String strZipCode)
	{
		m_oRas.Entry( "setZipCode()" );
		m_strZipCode.setText(strZipCode);
		m_oRas.ExitVoid( "setZipCode()" );
	}
	
	/*
	 * Here go over text fields and validate content.
	 *	
	 * 
	 * @return boolean whether or not validation succeeded.
	 */
	public boolean validateInput(kbxValidationErrors oErrors)
	{
		m_oRas.Entry( "validateInput()" );
		// Despite its name, true means the input is valid. Any failed check sets it to false, and
		// that value is what is returned.
		boolean bErrors = true;
		String strValue = new String("");
		boolean bNumberFormat;

		// Only the fields of the selected mode are checked; the disabled fields of the other mode
		// are ignored.
		if (m_btnCoordinates.isSelected())
		{
			// Check Longitude
			bNumberFormat = false;
			try
			{
              Double d = m_strLongitude.getFloat();
              if ((d.doubleValue() >= m_fMinLongitude) && (d.doubleValue() <= m_fMaxLongitude))
              {
				  bNumberFormat=true;
              }
            }
            catch (NumberFormatException e)
            {
            	// Do nothing
            }
            finally
			{
				// The report sits in finally so it runs both for out-of-range values and for text
				// that throws NumberFormatException. For example, 180.5 fails the range test and
				// abc throws; either one adds a single entry showing the label and the raw text.
				if (bNumberFormat != true)
				{
				 	oErrors.addInvalid(kbxResources.getString(LABEL_LONGITUDE_TEXT) + "(" +
			                    		m_strLongitude.getText() + ")");
			        m_strLongitude.requestFocus();
					bErrors = false;
				}
	        }
			// Check Latitude
			bNumberFormat = false;
			try
			{
              Double d = m_strLatitude.getFloat();
              if ((d.doubleValue() >= m_fMinLatitude) && (d.doubleValue() <= m_fMaxLatitude))
              {
				  bNumberFormat=true;
              }
            }
            catch (NumberFormatException e)
            {
            	// Do nothing
            }
            finally
			{
				if (bNumberFormat != true)
				{
				 	oErrors.addInvalid(kbxResources.getString(LABEL_LATITUDE_TEXT) + "(" +
			                    		m_strLatitude.getText() + ")");
			        m_strLatitude.requestFocus();
					bErrors = false;
				}
	        }
		}
		else
		{
			// Check Zip Code
			bNumberFormat = false;
			try
			{
              Integer ii = m_strZipCode.getInt();
              // Example: 0 and 99999 pass, while 100000 or -5 add an invalid entry naming the zip
              // code button text.
              if ((ii.intValue() >= m_iMinZipcode) && (ii.intValue() <= m_iMaxZipcode))
              {
				  bNumberFormat=true;
              }
            }
            catch (NumberFormatException e)
            {
            	// Do nothing
            }
            finally
			{
				if (bNumberFormat != true)
				{
				 	oErrors.addInvalid(kbxResources.getString(BUTTON_ZIPCODE_TEXT) + "(" +
			                    		m_strZipCode.getText() + ")");
			        m_strZipCode.requestFocus();
					bErrors = false;
				}
	        }
		}
		return m_oRas.ExitBoolean( "validateInput()", bErrors );
	}

	/**
	 * This is the method of the ItemListener interface. 
	 */
	public void itemStateChanged( ItemEvent oEvent ) 
	{
		m_oRas.Entry( "itemStateChanged" );

		// The event itself is not inspected; the field states are rebuilt from the current
		// selection, so the result is the same whichever button's event caused the call.
		if (m_btnCoordinates.isSelected())
		{
			// Turn on/off
			m_lblLatitude.setEnabled(true); 
			// paintImmediately redraws the label at once, so its enabled or disabled look appears
			// without waiting for a queued repaint.
			m_lblLatitude.paintImmediately( m_lblLatitude.getVisibleRect() ); 

			m_strLatitude.setEnabled(true); 
			m_lblLongitude.setEnabled(true); 
			m_lblLongitude.paintImmediately( m_lblLongitude.getVisibleRect() ); 
			m_strLongitude.setEnabled(true); 
			
			m_strLatitude.requestFocus();
			
			m_strZipCode.setEnabled(false);
		}
		else
		{
			// Turned on/off
			m_lblLatitude.setEnabled(false); 
			m_lblLatitude.paintImmediately( m_lblLatitude.getVisibleRect() ); 
			m_strLatitude.setEnabled(false); 
		
			m_lblLongitude.setEnabled(false);
			m_lblLongitude.paintImmediately( m_lblLongitude.getVisibleRect() ); 
			m_strLongitude.setEnabled(false); 

			m_strZipCode.setEnabled(true);
			
			m_strZipCode.requestFocus();
		}

		m_oRas.ExitVoid( "itemStateChanged" );
		return;
	}
    
    
}
