/*
 * Builds a Swing tab that edits a node's network settings: a default queue manager name, a model
 * queue name, a node key, a version 5 check box, an option list, and three TIB limits. The TIB
 * time is shown as hours, minutes and seconds spinners, and depth and size as integer fields. The
 * constructor lays every control out in one GridBagLayout panel. Callers then move data in with
 * the set methods and out with the get methods, each of which copies between one widget and an
 * attribute object passed in. validateInput checks the two name fields, and actionPerformed ties
 * the minutes and seconds ranges to the largest allowed time.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxIlsQueueMgrAttribute;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxMqOptionsEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxNodeMQSeriesV5EnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxTimeAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxSpinner;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxMQSeriesStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * Tab for NodeTraits network-specific information.
 * Currently this is targeted at MQSeries/SQM network.
 */
public class kbxNodeNetworkTab extends kbxTab
{
	//--- String constants.  Mostly for tool tips ---------------------------------
	public static final String CLASSID = "1NdNwTb";

	/**
	 * Resource keys for the tool tips, each formed by appending one character to CLASSID so that
	 * kbxResources.getString can look up the text; the nine TIP keys use suffixes 0 to 8.
	 */
	public static final String DEFAULT_MQSQM_TIP	= CLASSID + "0";
	public static final String MQS_MODEL_TIP		= CLASSID + "1";
	public static final String MQS_PUBMODEL_TIP		= CLASSID + "2";
	public static final String MQS_NODEKEY_TIP		= CLASSID + "3";
    public static final String MQS_V5_TIP		    = CLASSID + "4";
    public static final String MQS_OPTIONS_TIP		= CLASSID + "5";
    public static final String TIB_MAXTIME_TIP		= CLASSID + "6";
    public static final String TIB_MAXDEPTH_TIP		= CLASSID + "7";
    public static final String TIB_MAXSIZE_TIP		= CLASSID + "8";

    /**
     * MAX_TIB_TIME is the key for the max-time button's label, not a tool tip, and
     * MAX_TIB_TIME_TIP is the key for its tip; together they continue the suffix sequence with 9
     * and A.
     */
    public static final String MAX_TIB_TIME     = CLASSID + "9";
    public static final String MAX_TIB_TIME_TIP = CLASSID + "A";

	/**
	 * Static trace object shared by every instance. Each method below brackets its work with a
	 * matching Entry and Exit call under its own name, or wraps its return value in an InOut call.
	 */
	private static  kbxRasTrace	m_oRas = new kbxRasTrace("kbxNodeNetworkTab");

    //--- Constants -----------------------------------------------------------
    private static final int iTIBMAXTIME_DEFAULT = 60;
    /**
     * Each TIB time constant is a single value that kbxTimeAttribute.getHours, getMinutes and
     * getSeconds split into the three spinner components; iTIBMAXTIME_MAX also drives the caps set
     * in actionPerformed and the max-time check in setTibMaxTime.
     */
    private static final int iTIBMAXTIME_MAX     = 99999;
    /**
     * Depth and size start at 0 and are bounded to 0 through 99999 by the setMin and setMax calls
     * in the constructor.
     */
    private static final int iTIBMAXDEPTH_DEFAULT = 0;
    private static final int iTIBMAXDEPTH_MIN     = 0;
    private static final int iTIBMAXDEPTH_MAX     = 99999;
    private static final int iTIBMAXSIZE_DEFAULT = 0;
    private static final int iTIBMAXSIZE_MIN     = 0;
    private static final int iTIBMAXSIZE_MAX     = 99999;

	/**
	 * Each label and control pair forms one row of the grid, except the TIB time, where the three
	 * spinners and the max button together hold one value.
	 */
	private	kbxLabel			m_lblDefaultMqsQm	    = null;
	private	kbxTextField		m_txtDefaultMqsQm	    = null;
	private	kbxLabel			m_lblMqQmodel		    = null;
	private	kbxTextField		m_txtMqQmodel		    = null;
	private	kbxLabel			m_lblNodeKey		    = null;
	private	kbxTextField		m_txtNodeKey		    = null;
	/**
	 * The check box carries the whole v5 setting with no separate label; see getMqsV5 and setMqsV5
	 * for how its state maps to the attribute.
	 */
	private kbxCheckBox         m_cbMqsV5   		    = null;
	private	kbxLabel			m_lblMqOptions		    = null;
	private	kbxComboBox		    m_cmbMqOptions		    = null;
	private	kbxLabel			m_lblTibMaxTime		    = null;
	private	kbxSpinner			m_spcTibMaxHrs		    = null;
	private	kbxSpinner			m_spcTibMaxMins		    = null;
	private	kbxSpinner			m_spcTibMaxSecs		    = null;
	private	kbxButton			m_btnMaxTibTime		    = null;
	private	kbxLabel			m_lblTibMaxDepth	    = null;
	private	kbxIntField 		m_txtTibMaxDepth	    = null;
	private	kbxLabel			m_lblTibMaxSize		    = null;
	private	kbxIntField 		m_txtTibMaxSize		    = null;

	//------------------------------------------------------------------------------
	/**
	 * Constructor
	 * @param parentDialog - The owner of this tab
	 * @param tabbedPane - The tabbed pane on which this tab should be added
	 */
	public kbxNodeNetworkTab(kbxBaseTabDialog parentDialog,
							 JTabbedPane tabbedPane)
	{
		super(parentDialog, tabbedPane);

		m_oRas.Entry("kbxNodeNetworkTab");

		// All rows go into one GridBagLayout panel. The empty border leaves 5 pixels on the top,
		// left and bottom and 50 on the right.
		kbxPanel    				pnlMain = new kbxPanel(new GridBagLayout()); 
		pnlMain.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 50));

		// A single GridBagConstraints is reused for every add. GridBagLayout stores a clone of it,
		// including its Insets, for each component, so changes between adds only affect later
		// components. The insets field is this same oInsets object, so later edits to insets.left
		// change both.
		Insets 						oInsets = new Insets(3, 5, 3, 5);
		GridBagConstraints			oConstraints = new GridBagConstraints();

		oConstraints.anchor		= GridBagConstraints.WEST;
		oConstraints.gridy 		= 0;
		oConstraints.gridx 		= 0;
		oConstraints.gridheight = 1;
		oConstraints.gridwidth 	= 1;
		oConstraints.weightx 	= 0;
		oConstraints.weighty 	= 0;
		oConstraints.insets 	= oInsets;

		//--- Default MQS Queue mgr ------------------------------------------------
        m_lblDefaultMqsQm = new kbxLabel(kbxResources.getString("1NdStz10"));
        m_txtDefaultMqsQm = new kbxTextField();
        m_txtDefaultMqsQm.setName("kbxNodeNetworkTab.m_txtDefaultMqsQm");
        m_txtDefaultMqsQm.setToolTipText(kbxResources.getString(DEFAULT_MQSQM_TIP));
		// The label goes in column 0 with gridwidth 1 and no horizontal weight. The field then
		// moves to column 1, spans two columns (gridwidth 2) and takes all extra width. Fill
		// HORIZONTAL stays on for every later add.
		pnlMain.add(m_lblDefaultMqsQm, oConstraints);
        oConstraints.fill = GridBagConstraints.HORIZONTAL;
		oConstraints.gridx++;
        oConstraints.gridwidth++;
		oConstraints.weightx = 1.0;
		pnlMain.add(m_txtDefaultMqsQm, oConstraints);

		//--- MQS  model Queue manager ---------------------------------------------
        m_lblMqQmodel = new kbxLabel(kbxResources.getString("1NdStz12"));
        m_txtMqQmodel = new kbxTextField();
        m_txtMqQmodel.setName("kbxNodeNetworkTab.m_txtMqQmodel");
		m_txtMqQmodel.setToolTipText(kbxResources.getString(MQS_MODEL_TIP));
        // Each later text row resets to column 0, width 1 and weight 0 for its label, then grows
        // to width 2 and weight 1 for its field, repeating the first row's pattern.
        oConstraints.weightx = 0.0;
		oConstraints.gridx = 0;
        oConstraints.gridwidth--;
		oConstraints.gridy++;
		pnlMain.add(m_lblMqQmodel, oConstraints);
		oConstraints.gridx++;
        oConstraints.gridwidth++;
		oConstraints.weightx = 1.0;
		pnlMain.add(m_txtMqQmodel, oConstraints);

        //--- Node key -------------------------------------------------------------
        m_lblNodeKey = new kbxLabel(kbxResources.getString("1NdStz16"));
        m_txtNodeKey = new kbxTextField();
        m_txtNodeKey.setName("kbxNodeNetworkTab.m_txtNodeKey");
        m_txtNodeKey.setToolTipText(kbxResources.getString(MQS_NODEKEY_TIP));
        oConstraints.weightx = 0.0;
        oConstraints.gridx = 0;
        oConstraints.gridwidth--;
        oConstraints.gridy++;
        pnlMain.add(m_lblNodeKey, oConstraints);
        oConstraints.gridx++;
        oConstraints.gridwidth++;
        oConstraints.weightx = 1.0;
        pnlMain.add(m_txtNodeKey, oConstraints);

		//--- MQS v5 ---------------------------------------------------------------
        m_cbMqsV5 = new kbxCheckBox(kbxResources.getString("kbxNodeMQSeriesV5EnumAttr102"));
        m_cbMqsV5.setName("kbxNodeNetworkTab.m_cbMqsV5");
		m_cbMqsV5.setToolTipText(kbxResources.getString(MQS_V5_TIP));
		// The check box sits alone in column 0, and gridwidth stays 1 after it. As a result, the
		// options combo in the next row occupies only column 1 instead of spanning two columns.
		oConstraints.weightx = 0.0;
		oConstraints.gridx = 0;
		oConstraints.gridwidth--;
		oConstraints.gridy++;
		pnlMain.add(m_cbMqsV5, oConstraints);

		//--- MQS Options ----------------------------------------------------------
        m_lblMqOptions = new kbxLabel(kbxResources.getString("1MqOpAtt0"));
        m_cmbMqOptions = new kbxComboBox();
        m_cmbMqOptions.setName("kbxNodeNetworkTab.m_cmbMqOptions");
		m_cmbMqOptions.setToolTipText(kbxResources.getString(MQS_OPTIONS_TIP));
        oConstraints.weightx = 0.0;
		oConstraints.gridx = 0;
		oConstraints.gridy++;
		pnlMain.add(m_lblMqOptions, oConstraints);
		oConstraints.weightx = 1.0;
		oConstraints.gridx++;
		pnlMain.add(m_cmbMqOptions, oConstraints);
		
		//--- Maximum time to live for a tib ---------------------------------------
		//    The ranges of the spinners are re-adjusted in actionPerformed.
        m_lblTibMaxTime = new kbxLabel(kbxResources.getString("1NdStz76"));
        m_spcTibMaxHrs = new kbxSpinner();
        // Each spinner starts at the matching component of the default time. Hours can reach the
        // hour component of the maximum, while minutes and seconds start capped at 59 and are
        // re-capped by actionPerformed.
        m_spcTibMaxHrs.setText(String.valueOf(kbxTimeAttribute.getHours(iTIBMAXTIME_DEFAULT)));
        m_spcTibMaxHrs.setMax(kbxTimeAttribute.getHours(iTIBMAXTIME_MAX));
        m_spcTibMaxHrs.setToolTipText(kbxResources.getString(TIB_MAXTIME_TIP));
        // The tab listens on each spinner's edit component rather than the spinner itself, so
        // actionPerformed matches the event source against getEdit().
        m_spcTibMaxHrs.getEdit().addActionListener(this);

        m_spcTibMaxMins = new kbxSpinner();
        m_spcTibMaxMins.setText(String.valueOf(kbxTimeAttribute.getMinutes(iTIBMAXTIME_DEFAULT)));
        m_spcTibMaxMins.setMax(59);
        m_spcTibMaxMins.setToolTipText(kbxResources.getString(TIB_MAXTIME_TIP));
        m_spcTibMaxMins.getEdit().addActionListener(this);

        m_spcTibMaxSecs = new kbxSpinner();
        m_spcTibMaxSecs.setText(String.valueOf(kbxTimeAttribute.getSeconds(iTIBMAXTIME_DEFAULT)));
        m_spcTibMaxSecs.setMax(59);
        m_spcTibMaxSecs.setToolTipText(kbxResources.getString(TIB_MAXTIME_TIP));
        m_spcTibMaxSecs.getEdit().addActionListener(this);
        
        m_btnMaxTibTime = new kbxButton(kbxResources.getString(MAX_TIB_TIME));
        m_btnMaxTibTime.setToolTipText(kbxResources.getString(MAX_TIB_TIME_TIP));
        // The button shares actionPerformed with the spinners and is told apart there by identity.
        m_btnMaxTibTime.addActionListener(this);
        
        oConstraints.weightx = 0.0;
        oConstraints.gridx = 0;
		oConstraints.gridy++;
		// Header row: an empty panel fills column 0 so the three unit labels land in columns 1 to
		// 3 above the spinners. Their left inset is 5 + 25 = 30, and it is put back to 5 right
		// after.
		pnlMain.add(new kbxPanel(), oConstraints);

        oConstraints.insets.left += 25;
		oConstraints.gridx++;
        pnlMain.add(new kbxLabel(kbxResources.getString("kbxTab0")), oConstraints);
		oConstraints.gridx++;
        pnlMain.add(new kbxLabel(kbxResources.getString("kbxTab1")), oConstraints);
		oConstraints.gridx++;
        pnlMain.add(new kbxLabel(kbxResources.getString("kbxTab2")), oConstraints);
        oConstraints.insets.left -= 25;
        
        oConstraints.weightx = 0.0;
        oConstraints.gridx = 0;
		oConstraints.gridy++;
		pnlMain.add(m_lblTibMaxTime, oConstraints);
		oConstraints.gridx++;
        oConstraints.weightx = 1.0;
        // The spinners and the button use a left inset of 5 - 5 = 0 and weight 1, filling columns
        // 1 to 4; the inset returns to 5 before the depth row.
        oConstraints.insets.left -= 5;
        pnlMain.add(m_spcTibMaxHrs, oConstraints);
		oConstraints.gridx++;
		pnlMain.add(m_spcTibMaxMins, oConstraints);
		oConstraints.gridx++;
        pnlMain.add(m_spcTibMaxSecs, oConstraints);
		oConstraints.gridx++;
        pnlMain.add(m_btnMaxTibTime, oConstraints);
        oConstraints.insets.left += 5;

		//--- Maximum depth for a tib ----------------------------------------------
        m_lblTibMaxDepth = new kbxLabel(kbxResources.getString("1NdStz78"));
        m_txtTibMaxDepth = new kbxIntField();
        m_txtTibMaxDepth.setName("kbxNodeNetworkTab.m_txtTibMaxDepth");
        // Depth starts as the text 0, and the field is given the 0 to 99999 bounds; setTibMaxDepth
        // later replaces the text with the attribute's string.
        m_txtTibMaxDepth.setText(String.valueOf(iTIBMAXDEPTH_DEFAULT));
        m_txtTibMaxDepth.setMin(iTIBMAXDEPTH_MIN);
        m_txtTibMaxDepth.setMax(iTIBMAXDEPTH_MAX);
        m_txtTibMaxDepth.setToolTipText(kbxResources.getString(TIB_MAXDEPTH_TIP));
        oConstraints.weightx = 0.0;
		oConstraints.gridx = 0;
		oConstraints.gridy++;
		pnlMain.add(m_lblTibMaxDepth, oConstraints);
		oConstraints.gridx++;
        oConstraints.weightx = 1.0;
		pnlMain.add(m_txtTibMaxDepth, oConstraints);

		//--- Maximum size for a tib -----------------------------------------------
        m_lblTibMaxSize = new kbxLabel(kbxResources.getString("1NdStz80"));
        m_txtTibMaxSize = new kbxIntField();
        m_txtTibMaxSize.setName("kbxNodeNetworkTab.m_txtTibMaxSize");
        // Same set-up as depth, with the size default and the same 0 to 99999 bounds.
        m_txtTibMaxSize.setText(String.valueOf(iTIBMAXSIZE_DEFAULT));
        m_txtTibMaxSize.setMin(iTIBMAXSIZE_MIN);
        m_txtTibMaxSize.setMax(iTIBMAXSIZE_MAX);
        m_txtTibMaxSize.setToolTipText(kbxResources.getString(TIB_MAXSIZE_TIP));
        oConstraints.weightx = 0.0;
		oConstraints.gridx = 0;
		oConstraints.gridy++;
		pnlMain.add(m_lblTibMaxSize, oConstraints);
		oConstraints.gridx++;
        oConstraints.weightx = 1.0;
		pnlMain.add(m_txtTibMaxSize, oConstraints);

		//--- Done with the above, let's finish off -------------------------------
		setLayout(new BorderLayout());
		add("North", pnlMain);
		
		m_oRas.ExitVoid("kbxNodeNetworkTab");
	} 
//------------------------------------------------------------------------------
	/**
	 * Set the info this Tab is responsible for setting
	 * @param oQm - Current default MQSQM object
	 */
	public void setDefaultMqsQm(kbxIlsQueueMgrAttribute oQm)
	{
		m_oRas.Entry("setDefaultMqsQm");
		// Copies the attribute's string straight into the text field; no name check runs here,
		// because validateInput covers that later.
		m_txtDefaultMqsQm.setText(oQm.getString());
		m_oRas.ExitVoid("setDefaultMqsQm");
	}
//------------------------------------------------------------------------------
	/**
	 * Update the entry parameter with what is on the tab
	 * @param oQm - Current default MQSQM object
	 */
	public void getDefaultMqsQm(kbxIlsQueueMgrAttribute oQm)
	{
		m_oRas.Entry("getDefaultMqsQm");
		// Writes whatever text is in the field into the caller's attribute, unchecked; call
		// validateInput first if the name must pass the name rule.
		oQm.setString(m_txtDefaultMqsQm.getText());
		m_oRas.ExitVoid("getDefaultMqsQm");
	}
//------------------------------------------------------------------------------
	/**
	 * Retrieve model queue for this node
	 * @param		oModel  	-	The model Queue
	 */
	public void getMqQmodel(kbxStringAttribute oModel)
	{
		m_oRas.Entry("getMqQmodel");
		// As with the default queue manager, the text goes out unchecked unless validateInput ran
		// first.
		oModel.setString(m_txtMqQmodel.getText());    
		m_oRas.ExitVoid("getMqQmodel");
	}

//------------------------------------------------------------------------------
	/**
	 * Set the model Queue for this node
	 */
	public void setMqQmodel(kbxStringAttribute oModel)
	{
		m_oRas.Entry("setMqQmodel");
		m_txtMqQmodel.setText(oModel.getString());
		m_oRas.ExitVoid("setMqQmodel");
	}

//------------------------------------------------------------------------------
	/**
	 * Get node key
	 */
	public void getNodeKey(kbxStringAttribute nodeKey)
	{
		m_oRas.Entry("getNodeKey");
		// The node key is not covered by validateInput, so any text in the field is copied out as
		// is.
		nodeKey.setString(m_txtNodeKey.getText());
		m_oRas.ExitVoid("getNodeKey");
	}

//------------------------------------------------------------------------------
	/**
	 * Set node key
	 */
	public void setNodeKey(kbxStringAttribute nodeKey)
	{
		m_oRas.Entry("setNodeKey");
		m_txtNodeKey.setText(nodeKey.getString());
		m_oRas.ExitVoid("setNodeKey");
	}

//------------------------------------------------------------------------------
	/**
	 * Get v5 support
	 */
	public void getMqsV5(kbxNodeMQSeriesV5EnumAttr iMqsV5)
	{
		m_oRas.Entry("getMqsV5");
        // Checked stores ENUM_ENABLED. Unchecked marks the attribute null rather than storing
        // another enum value, so a round trip through setMqsV5 and back turns any other value into
        // null.
        if (m_cbMqsV5.isSelected())
			iMqsV5.setEnum(kbxNodeMQSeriesV5EnumAttr.ENUM_ENABLED);
        else
            iMqsV5.setNull(true);
		m_oRas.ExitVoid("getMqsV5");
	}

//------------------------------------------------------------------------------
	/**
	 * Set v5 support
	 */
	public void setMqsV5(kbxNodeMQSeriesV5EnumAttr iMqsV5)
	{
		m_oRas.Entry("setMqsV5");
        // Only ENUM_ENABLED ticks the box; every other value clears it.
        if (iMqsV5.getEnum() == kbxNodeMQSeriesV5EnumAttr.ENUM_ENABLED)
            m_cbMqsV5.setSelected(true);
        else             
            m_cbMqsV5.setSelected(false);
        
		m_oRas.ExitVoid("setMqsV5");
	}

//------------------------------------------------------------------------------
	/**
	 * Retrieves the selected MQS option
	 */
	public String getSelectedMqOptions()
	{
		// The cast to String holds for items loaded by setMqOptions, since they come from a String
		// array.
		return m_oRas.InOutString("getSelectedMqOptions", (String)m_cmbMqOptions.getSelectedItem());
	}

//------------------------------------------------------------------------------
	/**
	 * Retrieves the selected MQS option index
	 */
	public int getMqOptionsIdx()
	{
		// The index follows the order of getValidValues as loaded by the last setMqOptions call.
		return m_oRas.InOutInt("getMqOptionsIdx", m_cmbMqOptions.getSelectedIndex());
	}

//------------------------------------------------------------------------------
	/**
	 * Set MQS options
	 */
	public void setMqOptions(kbxMqOptionsEnumAttr oMqOptions)
	{
		m_oRas.Entry("setMqOptions");
		String[] aValues = oMqOptions.getValidValues();
		
		// Clearing first keeps repeated calls from appending the valid values twice, so the list
		// is rebuilt from the attribute every time.
		m_cmbMqOptions.removeAllItems();
		for (int i=0; i<aValues.length; i++)
			m_cmbMqOptions.addItem(aValues[i]);
		
		// Selects the entry whose text equals the attribute's toString, so that string must match
		// one of the valid values for the current value to show.
		m_cmbMqOptions.setSelectedItem(oMqOptions.toString());
		m_oRas.ExitVoid("setMqOptions");
	}

	/**
	 * Validate the options this panel displays
	 * @param errors - A buffer in which to append any error messages we generate
	 * @return true if this panel is valid, false otherwise
	 */
	public boolean validateInput(kbxValidationErrors errors)
	{
		m_oRas.Entry("validateInput");
		// Both checks run even when the first fails, so errors can receive two entries. Each entry
		// starts with a newline and shows the field's label with the rejected text in parentheses.
		boolean bRet = true;

		String strEditString = m_txtDefaultMqsQm.getText();
		if (kbxMQSeriesStringEdits.NameRule(strEditString) == false)
		{
			errors.addInvalid("\n" + kbxResources.getString("1NdStz10") + 
										 '(' + strEditString + ')');
			m_txtDefaultMqsQm.requestFocus();
			bRet = false;
		}

		strEditString = m_txtMqQmodel.getText();
		if (kbxMQSeriesStringEdits.NameRule(strEditString) == false)
		{
			errors.addInvalid("\n" + kbxResources.getString("1NdStz12") + 
										 '(' + strEditString + ')');
			// When both names fail, this requestFocus runs last, so focus ends on the model field.
			m_txtMqQmodel.requestFocus();
			bRet = false;
		}

		return m_oRas.ExitBoolean("validateInput", bRet);
	} 
    /**
     * Called when 'Enter' is pressed in one of the spinners or when the
     * max TIB time button is pressed.
     */
    public void actionPerformed(ActionEvent ae)
    {
        // Sources are matched by identity against the three spinner edit components and the
        // button. Any other source only clears the button's selection.
        Object source = ae.getSource();
        int iMax = 0;
        // something's changed so de-select MaxTibTime button
        m_btnMaxTibTime.setSelected(false);
        if (source == m_spcTibMaxHrs.getEdit())
        {
            // When hours equal the maximum's hour component, minutes are capped at the maximum's
            // minute component. Seconds are capped too, but only when minutes already sit at that
            // value.
            if (m_spcTibMaxHrs.getValue() == kbxTimeAttribute.getHours(iTIBMAXTIME_MAX))
            {
                m_spcTibMaxMins.setMax(kbxTimeAttribute.getMinutes(iTIBMAXTIME_MAX));
                if (m_spcTibMaxMins.getValue() == kbxTimeAttribute.getMinutes(iTIBMAXTIME_MAX))
                    m_spcTibMaxSecs.setMax(kbxTimeAttribute.getSeconds(iTIBMAXTIME_MAX));
            }
            else
            {
                // Any other hour value restores the 59 caps on minutes and seconds and re-enables
                // both spinners.
                m_spcTibMaxMins.setMax(59);
                m_spcTibMaxMins.setEnabled(true);
                m_spcTibMaxSecs.setMax(59);
                m_spcTibMaxSecs.setEnabled(true);
            }
        }
        else if (source == m_spcTibMaxMins.getEdit())
        {
            // When minutes equal the maximum's minute component, seconds are narrowed to the
            // maximum's second component, whatever the hours; otherwise seconds go back to a 59
            // cap.
            if (m_spcTibMaxMins.getValue() == kbxTimeAttribute.getMinutes(iTIBMAXTIME_MAX))
            {
                m_spcTibMaxSecs.setMax(kbxTimeAttribute.getSeconds(iTIBMAXTIME_MAX));
                if (m_spcTibMaxHrs.getValue() == kbxTimeAttribute.getHours(iTIBMAXTIME_MAX))
                {
                }
            }
            else
            {
                m_spcTibMaxSecs.setMax(59);
                m_spcTibMaxSecs.setEnabled(true);
            }
        }
        else if (source == m_spcTibMaxSecs.getEdit())
        {
            if (m_spcTibMaxHrs.getValue() == kbxTimeAttribute.getHours(iTIBMAXTIME_MAX) &&
                    m_spcTibMaxMins.getValue() == kbxTimeAttribute.getMinutes(iTIBMAXTIME_MAX))
            {
            }
        }
        else if (source  == m_btnMaxTibTime)
        {
            // A button press sets each spinner's cap and value to the matching component of
            // iTIBMAXTIME_MAX, hours, then minutes, then seconds, so the displayed time equals the
            // maximum.
            iMax = kbxTimeAttribute.getHours(iTIBMAXTIME_MAX);
            m_spcTibMaxHrs.setMax(iMax);
            m_spcTibMaxHrs.setValue(iMax);
            iMax = kbxTimeAttribute.getMinutes(iTIBMAXTIME_MAX);
            m_spcTibMaxMins.setMax(iMax);
            m_spcTibMaxMins.setValue(iMax);
            iMax = kbxTimeAttribute.getSeconds(iTIBMAXTIME_MAX);
            m_spcTibMaxSecs.setMax(iMax);
            m_spcTibMaxSecs.setValue(iMax);
        }
    }
//------------------------------------------------------------------------------
	/**
	 * Set the maximum time for a TIB.
	 * @param tibTime max TIB time
	 */
    public void setTibMaxTime(kbxTimeAttribute tibTime)
    {
        // Values are copied from the attribute without touching the spinner caps set in the
        // constructor or in actionPerformed.
        m_oRas.Entry("setTibMaxTime");
        m_spcTibMaxHrs.setValue(tibTime.getHours());
        m_spcTibMaxMins.setValue(tibTime.getMinutes());
        m_spcTibMaxSecs.setValue(tibTime.getSeconds());
        
        // The button is marked selected only when all three values equal the components of
        // iTIBMAXTIME_MAX; otherwise its selection is left as it was.
        if (m_spcTibMaxHrs.getValue() == kbxTimeAttribute.getHours(iTIBMAXTIME_MAX) &&
            m_spcTibMaxMins.getValue() == kbxTimeAttribute.getMinutes(iTIBMAXTIME_MAX) &&
            m_spcTibMaxSecs.getValue() == kbxTimeAttribute.getSeconds(iTIBMAXTIME_MAX))
            m_btnMaxTibTime.setSelected(true);
        m_oRas.ExitVoid("setTibMaxTime");
    }
//------------------------------------------------------------------------------
	/**
	 * Retrieve the maximum time for a TIB that is in this field.
	 * @param tibTime max tib time
	 */
    public void getTibMaxTime(kbxTimeAttribute tibTime)
    {
        m_oRas.Entry("getTibMaxTime");
        // The three spinner values are handed over as separate hours, minutes and seconds, and
        // setTime combines them.
        tibTime.setTime(m_spcTibMaxHrs.getValue(), m_spcTibMaxMins.getValue(), m_spcTibMaxSecs.getValue());
        m_oRas.ExitVoid("getTibMaxTime");
    }
//------------------------------------------------------------------------------
	/**
	 * Set the maximum depth for a TIB.
	 * @param tibDepth Max depth for TIB
	 */
    public void setTibMaxDepth(kbxIntAttribute tibDepth)
    {
        m_oRas.Entry("setTibMaxDepth");
        // Shows the attribute's toString form in the field.
        m_txtTibMaxDepth.setText(tibDepth.toString());
        m_oRas.ExitVoid("setTibMaxDepth");
    }
//------------------------------------------------------------------------------
	/**
	 * Retrieve the maximum depth for a TIB.
	 * @param tibDepth Max depth for TIB
	 */
    public void getTibMaxDepth(kbxIntAttribute tibDepth)
    {
        m_oRas.Entry("getTibMaxDepth");
        // Passes the field text to setInt, which does the conversion; the field's 0 to 99999
        // bounds are the only range set for it on this tab.
        tibDepth.setInt(m_txtTibMaxDepth.getText());
        m_oRas.ExitVoid("getTibMaxDepth");
    }
//------------------------------------------------------------------------------
	/**
	 * Set the maximum size for a TIB.
	 * @param tibSize Max size for TIB
	 */
    public void setTibMaxSize(kbxIntAttribute tibSize)
    {
        m_oRas.Entry("setTibMaxSize");
        // Shows the attribute's toString form in the size field.
        m_txtTibMaxSize.setText(tibSize.toString());
        m_oRas.ExitVoid("setTibMaxSize");
    }
//------------------------------------------------------------------------------
	/**
	 * Retrieve the maximum size for a TIB.
	 * @param tibSize Max size for TIB
	 */
    public void getTibMaxSize(kbxIntAttribute tibSize)
    {
        m_oRas.Entry("getTibMaxSize");
        // As with depth, the raw field text goes to setInt for conversion.
        tibSize.setInt(m_txtTibMaxSize.getText());
        m_oRas.ExitVoid("getTibMaxSize");
    }
}
