/*
 * Builds a page of node cache settings for a dialog with tabs, and moves values between its
 * controls and attribute objects. The constructor lays out a three-column grid. Most rows hold a
 * label, an input cell, and either a filler or a seconds cell. The rows cover cache size and
 * retain time, directory cache size and retain time, RTE cache size and retain time, bridge cache
 * retain time and a persistent-search checkbox. Each control gets a default value. Each set method
 * copies an attribute into its controls, and each get method writes the controls back into an
 * attribute the caller supplies. Every method brackets its work with Entry and ExitVoid calls on
 * the shared static trace object.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxTimeAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxTimeMinutesAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxYesNoEnumAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxSpinner;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JTabbedPane;

/**
 * Node Cache Properties Tab class for the BSP Configuration Form
 */
public class kbxNodeCacheTab extends kbxTab
{

  //-- PUBLIC CONSTANTS USED BY CALLER ------------------------------------

  public static final String
    CLASSID               = "kbxNodeCacheTab",
    CACHE_SIZE_TIP        = CLASSID + "0",
    CACHE_RETAIN_TIP      = CLASSID + "1",
    DIR_CACHE_SIZE_TIP    = CLASSID + "2",
    DIR_CACHE_RETAIN_TIP  = CLASSID + "3",
    RTE_CACHE_RETAIN_TIP  = CLASSID + "4",
    BRI_CACHE_RETAIN_TIP  = CLASSID + "5",
    RTE_CACHE_SIZE_TIP    = CLASSID + "6",
    PERSISTENT_SRCH_TIP   = CLASSID + "7";

  //--------------------------------------------------------------------------

  public kbxNodeCacheTab(kbxBaseTabDialog myDialog, JTabbedPane myTabs)
  {
    // The super call must come first in Java, and the field initializers to null run right after
    // it. So every control field is null until this body assigns it, and any get or set call only
    // works once construction has finished.
    super(myDialog, myTabs);
    kbxPanel TabPanel = null;
    kbxPanel ThisPanel = null;
    m_oRas.Entry(CLASSID);
    // The grid is filled left to right, three cells per row. That is why each setting adds exactly
    // three components: label, input panel, then a filler or a seconds panel. Counting them gives
    // 7 rows of 3 plus the checkbox, which is 22 components in the 9 declared rows. Adding or
    // dropping a single component here shifts every later cell into the wrong column.
    TabPanel               = new kbxPanel(new GridLayout(9, 3));
    TabPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));

    // The label and tooltip texts are looked up through kbxResources by key, so the shown text
    // depends on the resource bundle, not on this code.
    m_lblCacheSize         = new kbxLabel(kbxResources.getString("1NdStz20"));
    m_txtCacheSize         = new kbxIntField();
    m_txtCacheSize.setToolTipText(kbxResources.getString(CACHE_SIZE_TIP));
    // Seeds the field with the default size of 4 until setCacheSize loads a real value.
    m_txtCacheSize.setText(String.valueOf(iCACHESIZE_DEFAULT));
    //
    // The following panel is used to make the Cache Size "txt" field
    // displayed correctly. If it is added directly to the Tab Panel,
    // Swing auto sizing of column items will stretch it. Encasing
    // it inside of a Panel prevents this from happening.
    //
    ThisPanel = new kbxPanel(new GridLayout(1, 2));
    // The 15-pixel top inset pushes the size field down within its grid cell. The same inset is
    // repeated for the directory and RTE size rows.
    ThisPanel.setBorder(
      javax.swing.BorderFactory.createEmptyBorder(15,5,0,5));
    TabPanel.add(m_lblCacheSize);
    ThisPanel.add(m_txtCacheSize);
    // This empty panel takes the second half of the 1x2 grid, so the text field gets only half the
    // cell width.
    ThisPanel.add(new kbxPanel());
    //
    // Now add the combined Panel w/ Cache Size "txt" field.
    //
    TabPanel.add(ThisPanel);
    // The filler fills the third column, so the retain label that follows starts a new row.
    TabPanel.add(new kbxPanel());  // filler
    //
    m_lblCacheRetain       = new kbxLabel(kbxResources.getString("1NdStz22"));
    //
    // Hours value spinner
    //
    m_spcCrHrs = new kbxSpinner();
    // Only a tooltip is set on the hours spinner. Unlike the minutes spinner, no maximum or
    // default is applied, so its range is whatever kbxSpinner uses by default.
    m_spcCrHrs.setToolTipText(kbxResources.getString(CACHE_RETAIN_TIP));
    //
    // Minutes value spinner
    //
    m_spcCrMins = new kbxSpinner();
    // The maximum is capped at 59 so the minutes never reach a full hour. The hours spinner
    // carries anything longer.
    m_spcCrMins.setMax(iMAXMINUTES);
    // The default retain time is 0 hours (as far as this code sets it) and 5 minutes.
    m_spcCrMins.setValue(iCACHERETAIN_DEFAULT);
    m_spcCrMins.setToolTipText(kbxResources.getString(CACHE_RETAIN_TIP));
    //
    ThisPanel = new kbxPanel(new GridLayout(1,4));  // attached to Panel later
    // This 1x4 panel holds hours spinner, hours label, minutes spinner, minutes label, in that
    // order, and fills the middle column of the row.
    ThisPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5,5,5,5));
    //
    TabPanel.add(m_lblCacheRetain);
    ThisPanel.add(m_spcCrHrs);
    ThisPanel.add(new kbxLabel(kbxResources.getString("kbxTab0")));  // hrs. lbl
    ThisPanel.add(m_spcCrMins);
    ThisPanel.add(new kbxLabel(kbxResources.getString("kbxTab1")));  // mins lbl
    //
    // Now add that Hrs/Mins Panel
    //
    TabPanel.add(ThisPanel);
    // This row has no seconds, because this retain time is stored as hours and minutes only. So a
    // filler takes the third column.
    TabPanel.add(new kbxPanel());  // filler
    //
    // Directory Cache Size stuff
    //
    m_lblDirCacheSize = new kbxLabel(kbxResources.getString("1NdStz24"));
    m_txtDirCacheSize = new kbxIntField();
    m_txtDirCacheSize.setToolTipText(
      kbxResources.getString(DIR_CACHE_SIZE_TIP));
    // The directory cache defaults to 65535 entries, far larger than the other two size defaults
    // of 4 and 10.
    m_txtDirCacheSize.setText(String.valueOf(iDIR_CACHESIZE_DEFAULT));
    //
    // The following panel is used to make the Cache Size "txt" field
    // displayed correctly. If it is added directly to the Tab Panel,
    // Swing auto sizing of column items will stretch it. Encasing
    // it inside of a Panel prevents this from happening.
    //
    ThisPanel = new kbxPanel(new GridLayout(1, 2));
    ThisPanel.setBorder(
      javax.swing.BorderFactory.createEmptyBorder(15, 5, 0, 5));
    TabPanel.add(m_lblDirCacheSize);
    ThisPanel.add(m_txtDirCacheSize);
    ThisPanel.add(new kbxPanel());
    //
    // Now add the combined Panel w/ Directory Size "txt" field.
    //
    TabPanel.add(ThisPanel);
    TabPanel.add(new kbxPanel());  // filler
    //
    // Directory Cache Retain stuff
    //
    m_lblDirCacheRetain = new kbxLabel(kbxResources.getString("1NdStz26"));
    //
    // Hours value spinner
    //
    m_spcDcrHrs = new kbxSpinner();
    m_spcDcrHrs.setToolTipText(kbxResources.getString(DIR_CACHE_RETAIN_TIP));
    //
    // Minutes value spinner
    //
    m_spcDcrMins = new kbxSpinner();
    m_spcDcrMins.setMax(iMAXMINUTES);
    // The directory retain time shares the 5-minute default with the node cache retain time.
    m_spcDcrMins.setValue(iCACHERETAIN_DEFAULT);
    m_spcDcrMins.setToolTipText(kbxResources.getString(DIR_CACHE_RETAIN_TIP));
    //
    // Seconds value spinner
    //
    m_spcDcrSecs = new kbxSpinner();
    m_spcDcrSecs.setToolTipText(kbxResources.getString(DIR_CACHE_RETAIN_TIP));
    // The seconds spinner gets a maximum of 59 but no starting value, so until setDirCacheRetain
    // runs it shows kbxSpinner's own initial value.
    m_spcDcrSecs.setMax(iMAXSECONDS);
    //
    ThisPanel = new kbxPanel(new GridLayout(1,4));  // attached to Panel later
    ThisPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5,5,5,5));
    //
    TabPanel.add(m_lblDirCacheRetain);
    ThisPanel.add(m_spcDcrHrs);
    ThisPanel.add(new kbxLabel(kbxResources.getString("kbxTab0")));  // hrs. lbl
    ThisPanel.add(m_spcDcrMins);
    ThisPanel.add(new kbxLabel(kbxResources.getString("kbxTab1")));  // mins lbl
    //
    TabPanel.add(ThisPanel);
    //
    ThisPanel =new kbxPanel(new GridLayout(1,2));
    // This panel goes in the third column in place of a filler. The 80-pixel right inset narrows
    // the seconds spinner and its label within that cell.
    ThisPanel.setBorder(
      javax.swing.BorderFactory.createEmptyBorder(5,5,5,80));
    //
    // OK, go with the secs "spc" & label
    //
    ThisPanel.add(m_spcDcrSecs);
    ThisPanel.add(new kbxLabel(kbxResources.getString("kbxTab2")));
    // This completes the directory retain row with its third component.
    TabPanel.add(ThisPanel);
    //
    // RTE Cache Size stuff
    //
    m_lblRteCacheSize = new kbxLabel(kbxResources.getString("1NdStz32"));
    m_txtRteCacheSize = new kbxIntField();
    m_txtRteCacheSize.setToolTipText(kbxResources.getString(RTE_CACHE_SIZE_TIP));
    // The RTE cache defaults to a size of 10.
    m_txtRteCacheSize.setText(String.valueOf(iRTE_CACHESIZE_DEFAULT));
    //
    // The following panel is used to make the Cache Size "txt" field
    // displayed correctly. If it is added directly to the Tab Panel,
    // Swing auto sizing of column items will stretch it. Encasing
    // it inside of a Panel prevents this from happening.
    //
    ThisPanel = new kbxPanel(new GridLayout(1,2));
    ThisPanel.setBorder(
      javax.swing.BorderFactory.createEmptyBorder(15,5,0,5));
    TabPanel.add(m_lblRteCacheSize);
    ThisPanel.add(m_txtRteCacheSize);
    ThisPanel.add(new kbxPanel());
    //
    // Now add the combined Panel w/ Cache Size "txt" field.
    //
    TabPanel.add(ThisPanel);
    TabPanel.add(new kbxPanel());  // filler
    //
    m_lblRteCacheRetain = new kbxLabel(kbxResources.getString("1NdStz28"));
    //
    // Hours value spinner
    //
    m_spcRcrHrs = new kbxSpinner();
    m_spcRcrHrs.setToolTipText(kbxResources.getString(RTE_CACHE_RETAIN_TIP));
    //
    // Minutes value spinner
    //
    m_spcRcrMins = new kbxSpinner();
    m_spcRcrMins.setMax(iMAXMINUTES);
    // The RTE retain time defaults to 15 minutes, not the 5 used by the node and directory retain
    // times.
    m_spcRcrMins.setValue(iRTE_CACHERETAIN_DEFAULT);
    m_spcRcrMins.setToolTipText(kbxResources.getString(RTE_CACHE_RETAIN_TIP));
    //
    // Seconds value spinner
    //
    m_spcRcrSecs = new kbxSpinner();
    m_spcRcrSecs.setToolTipText(kbxResources.getString(RTE_CACHE_RETAIN_TIP));
    // As with the directory row, seconds are capped at 59 and get no default value.
    m_spcRcrSecs.setMax(iMAXSECONDS);
    //
    ThisPanel = new kbxPanel(new GridLayout(1,4));  // attached to Panel later
    ThisPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5,5,5,5));
    //
    TabPanel.add(m_lblRteCacheRetain);
    ThisPanel.add(m_spcRcrHrs);
    ThisPanel.add(new kbxLabel(kbxResources.getString("kbxTab0")));  // hrs. lbl
    ThisPanel.add(m_spcRcrMins);
    ThisPanel.add(new kbxLabel(kbxResources.getString("kbxTab1")));  // mins lbl
    //
    TabPanel.add(ThisPanel);
    //
    ThisPanel =new kbxPanel(new GridLayout(1,2));
    ThisPanel.setBorder(
      javax.swing.BorderFactory.createEmptyBorder(5,5,5,80));
    //
    // OK, go with the secs "spc" & label
    //
    ThisPanel.add(m_spcRcrSecs);
    ThisPanel.add(new kbxLabel(kbxResources.getString("kbxTab2")));
    TabPanel.add(ThisPanel);
    //
    // Bridge Route Cache Retain stuff
    //
    m_lblBriCacheRetain = new kbxLabel(kbxResources.getString("1NdStz30"));
    //
    // Hours value spinner
    //
    m_spcBcrHrs = new kbxSpinner();
    m_spcBcrHrs.setToolTipText(kbxResources.getString(BRI_CACHE_RETAIN_TIP));
    //
    // Minutes value spinner
    //
    m_spcBcrMins = new kbxSpinner();
    m_spcBcrMins.setMax(iMAXMINUTES);
    // The bridge retain time reuses the RTE default of 15 minutes rather than having its own
    // constant.
    m_spcBcrMins.setValue(iRTE_CACHERETAIN_DEFAULT);
    m_spcBcrMins.setToolTipText(kbxResources.getString(BRI_CACHE_RETAIN_TIP));
    //
    // Seconds value spinner
    //
    m_spcBcrSecs = new kbxSpinner();
    m_spcBcrSecs.setToolTipText(kbxResources.getString(BRI_CACHE_RETAIN_TIP));
    m_spcBcrSecs.setMax(iMAXSECONDS);
    //
    ThisPanel = new kbxPanel(new GridLayout(1,4));  // attached to Panel later
    // This row uses a 15-pixel top inset where the other retain rows use 5, so the bridge row sits
    // lower in its cell. Its seconds panel below does the same.
    ThisPanel.setBorder(javax.swing.BorderFactory.createEmptyBorder(15,5,5,5));
    //
    TabPanel.add(m_lblBriCacheRetain);
    ThisPanel.add(m_spcBcrHrs);
    ThisPanel.add(new kbxLabel(kbxResources.getString("kbxTab0")));  // hrs. lbl
    ThisPanel.add(m_spcBcrMins);
    ThisPanel.add(new kbxLabel(kbxResources.getString("kbxTab1")));  // mins lbl
    //
    TabPanel.add(ThisPanel);
    //
    ThisPanel =new kbxPanel(new GridLayout(1,2));
    ThisPanel.setBorder(
      javax.swing.BorderFactory.createEmptyBorder(15,5,5,80));
    //
    // OK, go with the secs "spc" & label
    //
    ThisPanel.add(m_spcBcrSecs);
    ThisPanel.add(new kbxLabel(kbxResources.getString("kbxTab2")));
    // This third component ends the bridge row, so the checkbox starts the last used row on its
    // own. The remaining cells of the grid stay empty.
    TabPanel.add(ThisPanel);
    //
    // Persistent search checkbox
    //
    m_cbPersist  = new kbxCheckBox(kbxResources.getString("1NdStz34"));
    m_cbPersist.setToolTipText(kbxResources.getString(PERSISTENT_SRCH_TIP));
    //
    TabPanel.add(m_cbPersist);
    // Putting the grid at NORTH of a BorderLayout keeps it at its preferred height at the top of
    // the tab, instead of stretching its rows to fill a taller tab.
    setLayout(new BorderLayout());
    add(BorderLayout.NORTH, TabPanel);
    //
    m_oRas.ExitVoid(CLASSID);
  }

  //-- NODE CACHE TAB --------------------------------------------------------

  public void     getCacheSize(kbxIntAttribute oAttr)
  {
    m_oRas.Entry("getCacheSize");

    // The raw field text is handed over as a string, and converting it to an int is left to
    // kbxIntAttribute. Typing over the default of 4 with "128" stores whatever setInt makes of
    // "128".
    oAttr.setInt(m_txtCacheSize.getText());

    m_oRas.ExitVoid("getCacheSize");
    return;
  }

  //--------------------------------------------------------------------------

  public void     setCacheSize(kbxIntAttribute oAttr)
  {
    m_oRas.Entry("setCacheSize");

    // Shows the attribute's int as decimal text, for example 65535 becomes "65535". That replaces
    // whatever the user typed or the constructor default.
    m_txtCacheSize.setText(String.valueOf(oAttr.getInt()));

    m_oRas.ExitVoid("setCacheSize");
    return;
  }

  //--------------------------------------------------------------------------

  public void     setCacheRetain(kbxTimeMinutesAttribute oAttr)
  {
    m_oRas.Entry("setCacheRetain");

    // The node cache retain time uses a minutes attribute with only hours and minutes, so there is
    // no seconds spinner to fill, unlike the three other retain rows.
    m_spcCrHrs.setValue(oAttr.getHours());
    m_spcCrMins.setValue(oAttr.getMinutes());

    m_oRas.ExitVoid("setCacheRetain");
    return;
  }

  //--------------------------------------------------------------------------

  public void     getCacheRetain(kbxTimeMinutesAttribute oAttr)
  {
    m_oRas.Entry("getCacheRetain");

    // Hours and minutes go in as two separate spinner values. Combining them, and whether 1 hour
    // 30 minutes is kept as a pair or as 90 minutes, is up to kbxTimeMinutesAttribute.setTime.
    oAttr.setTime(m_spcCrHrs.getValue(),
                  m_spcCrMins.getValue());

    m_oRas.ExitVoid("getCacheRetain");
    return;
  }

  //--------------------------------------------------------------------------

  public void     getDirCacheSize(kbxIntAttribute oAttr)
  {
    m_oRas.Entry("getDirCacheSize");

    // Same string handoff as getCacheSize, but taken from the directory size field.
    oAttr.setInt(m_txtDirCacheSize.getText());

    m_oRas.ExitVoid("getDirCacheSize");
    return;
  }

  //--------------------------------------------------------------------------

  public void     setDirCacheSize(kbxIntAttribute oAttr)
  {
    m_oRas.Entry("setDirCacheSize");

    m_txtDirCacheSize.setText(String.valueOf(oAttr.getInt()));

    m_oRas.ExitVoid("setDirCacheSize");
    return;
  }

  //--------------------------------------------------------------------------

  public void     setDirCacheRetain(kbxTimeAttribute oAttr)
  {
    m_oRas.Entry("setDirCacheRetain");

    // Each of the three parts is copied into its own spinner. A minutes or seconds value above 59
    // meets the spinner maximum set in the constructor, and what happens then depends on
    // kbxSpinner.
    m_spcDcrHrs.setValue(oAttr.getHours());
    m_spcDcrMins.setValue(oAttr.getMinutes());
    m_spcDcrSecs.setValue(oAttr.getSeconds());

    m_oRas.ExitVoid("setDirCacheRetain");
    return;
  }

  //--------------------------------------------------------------------------

  public void     getDirCacheRetain(kbxTimeAttribute oAttr)
  {
    m_oRas.Entry("getDirCacheRetain");

    // Builds the time from three independent spinners. For 0 hours, 5 minutes, 30 seconds it calls
    // setTime(0, 5, 30).
    oAttr.setTime(m_spcDcrHrs.getValue(),
                  m_spcDcrMins.getValue(),
                  m_spcDcrSecs.getValue());

    m_oRas.ExitVoid("getDirCacheRetain");
    return;
  }

  //--------------------------------------------------------------------------

  public void     setRteCacheRetain(kbxTimeAttribute oAttr)
  {
    m_oRas.Entry("setRteCacheRetain");

    // This mirrors setDirCacheRetain, but for the RTE spinners.
    m_spcRcrHrs.setValue(oAttr.getHours());
    m_spcRcrMins.setValue(oAttr.getMinutes());
    m_spcRcrSecs.setValue(oAttr.getSeconds());

    m_oRas.ExitVoid("setRteCacheRetain");
    return;
  }

  //--------------------------------------------------------------------------

  public void     getRteCacheRetain(kbxTimeAttribute oAttr)
  {
    m_oRas.Entry("getRteCacheRetain");

    // The order is hours, minutes, seconds, matching the three-argument setTime used for the
    // directory time.
    oAttr.setTime(m_spcRcrHrs.getValue(),
                  m_spcRcrMins.getValue(),
                  m_spcRcrSecs.getValue());

    m_oRas.ExitVoid("getRteCacheRetain");
    return;
  }

  //--------------------------------------------------------------------------

  public void     setBridgeCacheRetain(kbxTimeAttribute oAttr)
  {
    m_oRas.Entry("setBridgeCacheRetain");

    // This mirrors the other three-part setters, but fills the bridge spinners.
    m_spcBcrHrs.setValue(oAttr.getHours());
    m_spcBcrMins.setValue(oAttr.getMinutes());
    m_spcBcrSecs.setValue(oAttr.getSeconds());

    m_oRas.ExitVoid("setBridgeCacheRetain");
    return;
  }

  //--------------------------------------------------------------------------

  public void     getBridgeCacheRetain(kbxTimeAttribute oAttr)
  {
    m_oRas.Entry("getBridgeCacheRetain");

    // Writes the bridge hours, minutes and seconds back into the caller's attribute.
    oAttr.setTime(m_spcBcrHrs.getValue(),
                  m_spcBcrMins.getValue(),
                  m_spcBcrSecs.getValue());

    m_oRas.ExitVoid("getBridgeCacheRetain");
    return;
  }

  //--------------------------------------------------------------------------

  public void     getRteCacheSize(kbxIntAttribute oAttr)
  {
    m_oRas.Entry("getRteCacheSize");

    // Same string handoff as the other size getters, here for the RTE size field.
    oAttr.setInt(m_txtRteCacheSize.getText());

    m_oRas.ExitVoid("getRteCacheSize");
    return;
  }

  //--------------------------------------------------------------------------

  public void     setRteCacheSize(kbxIntAttribute oAttr)
  {
    m_oRas.Entry("setRteCacheSize");

    // Replaces the RTE field text, including its default of 10.
    m_txtRteCacheSize.setText(String.valueOf(oAttr.getInt()));

    m_oRas.ExitVoid("setRteCacheSize");
    return;
  }

  //--------------------------------------------------------------------------

  public void     getPersist(kbxYesNoEnumAttr oAttr)
  {
    m_oRas.Entry("getPersist");

    // The checkbox's selected state is stored directly as the attribute's boolean state.
    oAttr.setState(m_cbPersist.isSelected());

    m_oRas.ExitVoid("getPersist");
    return;
  }

  //--------------------------------------------------------------------------

  public void     setPersist(kbxYesNoEnumAttr oAttr)
  {
    m_oRas.Entry("setPersist");

    // Sets the checkbox from the attribute's boolean state. The constructor sets no initial state,
    // so the box starts as kbxCheckBox creates it.
    m_cbPersist.setSelected(oAttr.getState());

    m_oRas.ExitVoid("setPersist");
    return;
  }

  //---------------------------------------------------------------------------

  private static kbxRasTrace  m_oRas = new kbxRasTrace(CLASSID);

  //-- CONSTANTS --------------------------------------------------------------

  private static final int
    iCACHESIZE_DEFAULT          = 4,
    iCACHERETAIN_DEFAULT        = 5,
    iDIR_CACHESIZE_DEFAULT      = 65535,
    iRTE_CACHERETAIN_DEFAULT    = 15,
    iRTE_CACHESIZE_DEFAULT      = 10,
    iMAXMINUTES                 = 59,
    iMAXSECONDS                 = 59;

  //-- DIALOG OBJECT (COMPONENT) VARIABLES ------------------------------------

  private kbxLabel
    m_lblCacheSize         = null;
  /**
   * Each size field is read as text by its getter and written as text by its setter. No check on
   * its contents happens in this class.
   */
  private kbxIntField
    m_txtCacheSize         = null;
  private kbxLabel
    m_lblCacheRetain       = null;
  /**
   * There are only hours and minutes for the node cache retain time, matching the two-argument
   * setTime in getCacheRetain.
   */
  private kbxSpinner
    m_spcCrHrs             = null,
    m_spcCrMins            = null;
  private kbxLabel
    m_lblDirCacheSize      = null;
  private kbxIntField
    m_txtDirCacheSize      = null;
  private kbxLabel
    m_lblDirCacheRetain    = null;
  /**
   * Hours, minutes and seconds for the directory retain time, in the order getDirCacheRetain
   * passes them to setTime.
   */
  private kbxSpinner
    m_spcDcrHrs            = null,
    m_spcDcrMins           = null,
    m_spcDcrSecs           = null;
  private kbxLabel
    m_lblRteCacheRetain    = null;
  private kbxSpinner
    m_spcRcrHrs            = null,
    m_spcRcrMins           = null,
    m_spcRcrSecs           = null;
  private kbxLabel
    m_lblBriCacheRetain    = null;
  /**
   * The bridge spinners start from the same RTE minute default as the RTE retain spinners.
   */
  private kbxSpinner
    m_spcBcrHrs            = null,
    m_spcBcrMins           = null,
    m_spcBcrSecs           = null;
  private kbxLabel
    m_lblRteCacheSize      = null;
  private kbxIntField
    m_txtRteCacheSize      = null;
  /**
   * This checkbox is the only control in the last used grid row.
   */
  private kbxCheckBox
    m_cbPersist            = null;
}
