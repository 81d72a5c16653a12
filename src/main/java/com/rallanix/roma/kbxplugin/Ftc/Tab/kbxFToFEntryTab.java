package com.rallanix.roma.kbxplugin.Ftc.Tab;

import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCConstantPool;
import com.rallanix.roma.kbxplugin.Ftc.Attribute.kbxFCFtoFNameValueListAttr;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxIntField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxSpinner;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

/**
 * Tab for the file-to-file attributes. setData and getData move values between this tab and a
 * kbxFCFtoFNameValueListAttr; enabled states follow two check boxes through item events and the
 * expiry spinners' edit fields through action events.
 */
public class kbxFToFEntryTab extends kbxTab implements ItemListener, kbxFCConstantPool
{
	//
	// Construct this tab and show all the file to file specific attributes entries.  Initialize
	// all necessary components.
	//
  public kbxFToFEntryTab(kbxBaseTabDialog dlg, JTabbedPane oParentTab)
  {
  super(dlg, oParentTab);
  m_oRas.Entry("kbxFToFEntryTab");
  //
  // Setup the layout for the parent panel
  //
  GridBagConstraints oConstraints = new GridBagConstraints();
  //
  // Create components and add them to the panel
  //
  m_lblReqMsgDesc = new kbxLabel(kbxResources.getString("FTC.CTL.00000S"));
  m_cmbReqMsgDesc = new kbxComboBox();
  m_cmbReqMsgDesc.setToolTipText(kbxResources.getString("FTC.TIP.000010"));
  m_lblRecvNotifyBS = new kbxLabel(kbxResources.getString("FTC.CTL.00000W"));
  m_cmbRecvNotifyBS = new kbxComboBox();
  m_cmbRecvNotifyBS.setToolTipText(kbxResources.getString("FTC.TIP.000017"));
  m_lblLoadBalancing = new kbxLabel(kbxResources.getString("FTC.CTL.000004"));
  m_cbLoadBalancing = new kbxCheckBox();
  m_cbLoadBalancing.setToolTipText(kbxResources.getString("FTC.TIP.000005"));
  m_lblOverwriteFiles = new kbxLabel(kbxResources.getString("FTC.CTL.000005"));
  m_cbOverwriteFiles = new kbxCheckBox();
  m_cbOverwriteFiles.setToolTipText(kbxResources.getString("FTC.TIP.000006"));
  m_lblRelativePaths = new kbxLabel(kbxResources.getString("FTC.CTL.000006"));
  m_cbRelativePaths = new kbxCheckBox();
  m_cbRelativePaths.setToolTipText(kbxResources.getString("FTC.TIP.000007"));
  // Relative paths and enable send/receive are the only boxes with a listener, because they alone
  // control other controls' enabled state.
  m_cbRelativePaths.addItemListener(this);
  m_lblCreateRelativePaths = new kbxLabel(kbxResources.getString("FTC.CTL.000007"));
  m_cbCreateRelativePaths = new kbxCheckBox();
  m_cbCreateRelativePaths.setToolTipText(kbxResources.getString("FTC.TIP.000008"));
  m_lblTransactional = new kbxLabel(kbxResources.getString("FTC.CTL.000008"));
  m_cbTransactional = new kbxCheckBox();
  m_cbTransactional.setToolTipText(kbxResources.getString("FTC.TIP.000009"));
  // Transactional is the only check box given an initial selection here.
  m_cbTransactional.setSelected(true);
  m_lblAcceptXmlPaths = new kbxLabel(kbxResources.getString("FTC.CTL.000009"));
  m_cbAcceptXmlPaths = new kbxCheckBox();
  m_cbAcceptXmlPaths.setToolTipText(kbxResources.getString("FTC.TIP.00000A"));
  m_lblPersistMessages = new kbxLabel(kbxResources.getString("FTC.CTL.00000A"));
  m_cbPersistMessages = new kbxCheckBox();
  m_cbPersistMessages.setToolTipText(kbxResources.getString("FTC.TIP.00000B"));
  m_lblEnableSendRecv = new kbxLabel(kbxResources.getString("FTC.CTL.00000R"));
  m_cbEnableSendRecv = new kbxCheckBox();
  m_cbEnableSendRecv.setToolTipText(kbxResources.getString("FTC.TIP.00000Z"));
  m_cbEnableSendRecv.addItemListener(this);  
  m_lblExpiry = new kbxLabel(kbxResources.getString("FTC.CTL.00000T"));
  m_lblExpiryHours = new kbxLabel(kbxResources.getString("FTC.CTL.00000U"));
  m_spcExpiryHours = new kbxSpinner();
  m_spcExpiryHours.setName("kbxFTtoFEntryTab.m_spcExpiryHours");
  // At this maximum the hours handler forces minutes to 0 and locks them.
  m_spcExpiryHours.setMax(kbxFToFEntryTab.MAX_EXP_HOURS);
  m_spcExpiryHours.setValue(3);
  // Only the spinners' edit fields report to actionPerformed; the minute rules are applied from
  // there.
  m_spcExpiryHours.getEdit().addActionListener(this);
  m_spcExpiryHours.setToolTipText(kbxResources.getString("FTC.TIP.000015"));
  m_lblExpiryMins = new kbxLabel(kbxResources.getString("FTC.CTL.00000V"));
  m_spcExpiryMins = new kbxSpinner();
  m_spcExpiryMins.setName("kbxFTtoFEntryTab.m_spcExpiryMins");
  // 59 keeps minutes below a full hour; longer totals come from the hours spinner.
  m_spcExpiryMins.setMax(59);
  m_spcExpiryMins.setValue(0);
  m_spcExpiryMins.getEdit().addActionListener(this);
  m_spcExpiryMins.setToolTipText(kbxResources.getString("FTC.TIP.000016"));
  m_lblSendPath = new kbxLabel(kbxResources.getString("FTC.CTL.00000B"));
  m_txtSendPath = new kbxTextField();
  m_txtSendPath.setToolTipText(kbxResources.getString("FTC.TIP.00000C"));
  m_lblReceivePath = new kbxLabel(kbxResources.getString("FTC.CTL.00000C"));
  m_txtReceivePath = new kbxTextField();
  m_txtReceivePath.setToolTipText(kbxResources.getString("FTC.TIP.00000D"));
  m_lblMaxMsg = new kbxLabel(kbxResources.getString("FTC.CTL.00000P"));
  m_txtMaxMsg = new kbxIntField();
  m_txtMaxMsg.setToolTipText(kbxResources.getString("FTC.TIP.00000Y"));
  //
  // Layout the top section of the dialog
  //
  m_oPanel = new kbxPanel(new GridBagLayout());
  // One constraints object is reused for every cell of this panel. GridBagLayout copies it on add,
  // but each field carries over to the next add unless reset, which is why gridwidth goes back to
  // 1 after each REMAINDER cell.
  oConstraints.fill = GridBagConstraints.HORIZONTAL;
  oConstraints.insets = new Insets(5, 5, 5, 5);
  m_oPanel.setBorder(BorderFactory.createTitledBorder(""));
  m_oPanel.setPreferredSize(new Dimension(200, 340));
  oConstraints.anchor = GridBagConstraints.WEST;
  oConstraints.gridx = 0;
  oConstraints.gridy = 0;
  oConstraints.gridwidth = 1;
  oConstraints.gridheight = 1;
  oConstraints.weightx = 0.0;
  oConstraints.weighty = 0.0;
  oConstraints.gridwidth = 1;
  m_oPanel.add(m_lblReqMsgDesc, oConstraints);
  oConstraints.anchor = GridBagConstraints.EAST;
  oConstraints.gridx = 1;
  oConstraints.gridy = 0;
  oConstraints.weightx = 1.0;
  // REMAINDER makes the field take the rest of the row; it must be reset to 1 before the next
  // label.
  oConstraints.gridwidth = GridBagConstraints.REMAINDER;
  m_oPanel.add(m_cmbReqMsgDesc, oConstraints);
  oConstraints.anchor = GridBagConstraints.WEST;
  oConstraints.gridx = 0;
  oConstraints.gridy = 1;
  oConstraints.gridwidth = 1;
  oConstraints.gridheight = 1;
  oConstraints.weightx = 0.0;
  oConstraints.weighty = 0.0;
  oConstraints.gridwidth = 1;
  m_oPanel.add(m_lblRecvNotifyBS, oConstraints);
  oConstraints.anchor = GridBagConstraints.EAST;
  oConstraints.gridx = 1;
  oConstraints.gridy = 1;
  oConstraints.weightx = 1.0;
  oConstraints.gridwidth = GridBagConstraints.REMAINDER;
  m_oPanel.add(m_cmbRecvNotifyBS, oConstraints);
  oConstraints.anchor = GridBagConstraints.WEST;
  oConstraints.gridx = 0;
  oConstraints.gridy = 2;
  oConstraints.weightx = 0.0;
  oConstraints.gridwidth = 1;
  m_oPanel.add(m_lblMaxMsg, oConstraints);
  oConstraints.anchor = GridBagConstraints.EAST;
  oConstraints.gridx = 1;
  oConstraints.gridy = 2;
  oConstraints.weightx = 1.0;
  oConstraints.gridwidth = GridBagConstraints.REMAINDER;
  m_oPanel.add(m_txtMaxMsg, oConstraints);
  //
  // Create a row beneath that contains the following:
  //					Load Balancing				Overwrite Files				Transactional				Persist Messages
  //
  GridBagConstraints oOptionalAttrsConstraints = new GridBagConstraints();
  kbxPanel oRowPanel = new kbxPanel(new GridBagLayout());
  oOptionalAttrsConstraints.fill = GridBagConstraints.HORIZONTAL;
  oOptionalAttrsConstraints.insets = new Insets(5, 5, 5, 5);
  oOptionalAttrsConstraints.anchor = GridBagConstraints.WEST;
  oOptionalAttrsConstraints.gridx = 0;
  oOptionalAttrsConstraints.gridy = 0;
  oOptionalAttrsConstraints.weightx = 0.0;
  oRowPanel.add(m_lblLoadBalancing, oOptionalAttrsConstraints);
  oOptionalAttrsConstraints.anchor = GridBagConstraints.EAST;
  oOptionalAttrsConstraints.gridx = 1;
  oOptionalAttrsConstraints.gridy = 0;
  oOptionalAttrsConstraints.weightx = 0.0;
  oRowPanel.add(m_cbLoadBalancing, oOptionalAttrsConstraints);
  oOptionalAttrsConstraints.anchor = GridBagConstraints.WEST;
  oOptionalAttrsConstraints.gridx = 2;
  oOptionalAttrsConstraints.gridy = 0;
  oOptionalAttrsConstraints.weightx = 0.0;
  oRowPanel.add(m_lblOverwriteFiles, oOptionalAttrsConstraints);
  oOptionalAttrsConstraints.anchor = GridBagConstraints.EAST;
  oOptionalAttrsConstraints.gridx = 3;
  oOptionalAttrsConstraints.gridy = 0;
  oOptionalAttrsConstraints.weightx = 0.0;
  oRowPanel.add(m_cbOverwriteFiles, oOptionalAttrsConstraints);
  oOptionalAttrsConstraints.anchor = GridBagConstraints.WEST;
  oOptionalAttrsConstraints.gridx = 4;
  oOptionalAttrsConstraints.gridy = 0;
  oOptionalAttrsConstraints.weightx = 0.0;
  oRowPanel.add(m_lblTransactional, oOptionalAttrsConstraints);
  oOptionalAttrsConstraints.anchor = GridBagConstraints.EAST;
  oOptionalAttrsConstraints.gridx = 5;
  oOptionalAttrsConstraints.gridy = 0;
  oOptionalAttrsConstraints.weightx = 0.0;
  oRowPanel.add(m_cbTransactional, oOptionalAttrsConstraints);
  oOptionalAttrsConstraints.anchor = GridBagConstraints.WEST;
  oOptionalAttrsConstraints.gridx = 6;
  oOptionalAttrsConstraints.gridy = 0;
  oOptionalAttrsConstraints.weightx = 0.0;
  oRowPanel.add(m_lblPersistMessages, oOptionalAttrsConstraints);
  oOptionalAttrsConstraints.anchor = GridBagConstraints.EAST;
  oOptionalAttrsConstraints.gridx = 7;
  oOptionalAttrsConstraints.gridy = 0;
  // Only the last cell takes extra width, so the check boxes stay packed at the left.
  oOptionalAttrsConstraints.weightx = 1.0;
  oRowPanel.add(m_cbPersistMessages, oOptionalAttrsConstraints);
  oConstraints.anchor = GridBagConstraints.WEST;
  oConstraints.gridx = 0;
  oConstraints.gridy = 3;
  oConstraints.weightx = 0.0;
  oConstraints.gridwidth = GridBagConstraints.REMAINDER;
  m_oPanel.add(oRowPanel, oConstraints);
  //
  //			Below is an expiry row which has:
  //						Expiry lbl			Hrs spinner			Hrs lbl			Mins spinner			Mins lbl
  //
  oConstraints.gridwidth = 1;
  GridBagConstraints oExpiryConstraints = new GridBagConstraints();
  kbxPanel oExpiryPanel = new kbxPanel(new GridBagLayout());
  oExpiryConstraints.fill = GridBagConstraints.HORIZONTAL;
  oExpiryConstraints.insets = new Insets(3, 5, 5, 5);
  oExpiryConstraints.anchor = GridBagConstraints.WEST;
  oExpiryConstraints.gridx = 0;
  oExpiryConstraints.gridy = 0;
  oExpiryConstraints.weightx = 0.0;
  oExpiryPanel.add(m_lblExpiry,oExpiryConstraints);
  oExpiryConstraints.anchor = GridBagConstraints.WEST;
  oExpiryConstraints.gridx = 1;
  oExpiryConstraints.gridy = 0;
  oExpiryConstraints.weightx = 0.0;
  oExpiryPanel.add(m_spcExpiryHours, oExpiryConstraints);
  oExpiryConstraints.anchor = GridBagConstraints.EAST;
  oExpiryConstraints.gridx = 2;
  oExpiryConstraints.gridy = 0;
  oExpiryConstraints.weightx = 0.0;
  oExpiryPanel.add(m_lblExpiryHours, oExpiryConstraints);
  oExpiryConstraints.anchor = GridBagConstraints.WEST;
  oExpiryConstraints.gridx = 3;
  oExpiryConstraints.gridy = 0;
  oExpiryConstraints.weightx = 0.0;
  oExpiryPanel.add(m_spcExpiryMins, oExpiryConstraints);
  oExpiryConstraints.anchor = GridBagConstraints.EAST;
  oExpiryConstraints.gridx = 4;
  oExpiryConstraints.gridy = 0;
  oExpiryConstraints.weightx = 1.0;
  oExpiryPanel.add(m_lblExpiryMins, oExpiryConstraints);
  oConstraints.anchor = GridBagConstraints.EAST;
  oConstraints.gridx = 0;
  oConstraints.gridy = 4;
  oConstraints.weightx = 1.0;
  oConstraints.gridwidth = GridBagConstraints.REMAINDER;
  m_oPanel.add(oExpiryPanel, oConstraints);
  //
  // Layout the File To File Attributes Group Box
  //
  oConstraints.gridwidth = 1;
  GridBagConstraints oFileToFileConstraints = new GridBagConstraints();
  kbxPanel oFileToFilePanel = new kbxPanel(new GridBagLayout());
  oFileToFileConstraints.fill = GridBagConstraints.HORIZONTAL;
  oFileToFileConstraints.insets = new Insets(2, 5, 5, 2);
  oFileToFilePanel.setBorder(BorderFactory.createTitledBorder(kbxResources.getString("FTC.CTL.00000Q")));
  oFileToFileConstraints.anchor = GridBagConstraints.EAST;
  oFileToFileConstraints.gridx = 0;
  oFileToFileConstraints.gridy = 0;
  oFileToFileConstraints.weightx = 0.0;
  oFileToFilePanel.add(m_lblEnableSendRecv, oFileToFileConstraints);
  oFileToFileConstraints.anchor = GridBagConstraints.EAST;
  oFileToFileConstraints.gridx = 1;
  oFileToFileConstraints.gridy = 0;
  oFileToFileConstraints.weightx = 0.0;
  oFileToFilePanel.add(m_cbEnableSendRecv, oFileToFileConstraints);
  oFileToFileConstraints.anchor = GridBagConstraints.WEST;
  oFileToFileConstraints.gridx = 2;
  oFileToFileConstraints.gridy = 0;
  oFileToFileConstraints.weightx = 0.0;
  oFileToFileConstraints.gridwidth = 1;
  oFileToFilePanel.add(m_lblAcceptXmlPaths, oFileToFileConstraints);
  oFileToFileConstraints.anchor = GridBagConstraints.EAST;
  oFileToFileConstraints.gridx = 3;
  oFileToFileConstraints.gridy = 0;
  oFileToFileConstraints.weightx = 0.0;
  oFileToFilePanel.add(m_cbAcceptXmlPaths, oFileToFileConstraints);
  oFileToFileConstraints.anchor = GridBagConstraints.WEST;
  oFileToFileConstraints.gridx = 4;
  oFileToFileConstraints.gridy = 0;
  oFileToFileConstraints.weightx = 0.0;
  oFileToFilePanel.add(m_lblRelativePaths, oFileToFileConstraints);
  oFileToFileConstraints.anchor = GridBagConstraints.EAST;
  oFileToFileConstraints.gridx = 5;
  oFileToFileConstraints.gridy = 0;
  oFileToFileConstraints.weightx = 0.0;
  oFileToFilePanel.add(m_cbRelativePaths, oFileToFileConstraints);
  oFileToFileConstraints.anchor = GridBagConstraints.WEST;
  oFileToFileConstraints.gridx = 6;
  oFileToFileConstraints.gridy = 0;
  oFileToFileConstraints.weightx = 0.0;
  oFileToFilePanel.add(m_lblCreateRelativePaths, oFileToFileConstraints);
  oFileToFileConstraints.anchor = GridBagConstraints.EAST;
  oFileToFileConstraints.gridx = 7;
  oFileToFileConstraints.gridy = 0;
  oFileToFileConstraints.weightx = 1.0;
  oFileToFilePanel.add(m_cbCreateRelativePaths, oFileToFileConstraints);
  oFileToFileConstraints.anchor = GridBagConstraints.WEST;
  oFileToFileConstraints.gridx = 0;
  oFileToFileConstraints.gridy = 1;
  oFileToFileConstraints.weightx = 0.0;
  oFileToFilePanel.add(m_lblSendPath, oFileToFileConstraints);
  oFileToFileConstraints.anchor = GridBagConstraints.EAST;
  oFileToFileConstraints.gridx = 1;
  oFileToFileConstraints.gridy = 1;
  oFileToFileConstraints.weightx = 1.0;
  oFileToFileConstraints.gridwidth = GridBagConstraints.REMAINDER;
  oFileToFilePanel.add(m_txtSendPath, oFileToFileConstraints);
  oFileToFileConstraints.anchor = GridBagConstraints.WEST;
  oFileToFileConstraints.gridx = 0;
  oFileToFileConstraints.gridy = 2;
  oFileToFileConstraints.weightx = 0.0;
  oFileToFileConstraints.gridwidth = 1;
  oFileToFilePanel.add(m_lblReceivePath, oFileToFileConstraints);
  oFileToFileConstraints.anchor = GridBagConstraints.EAST;
  oFileToFileConstraints.gridx = 1;
  oFileToFileConstraints.gridy = 2;
  oFileToFileConstraints.weightx = 1.0;
  oFileToFileConstraints.gridwidth = GridBagConstraints.REMAINDER;
  oFileToFilePanel.add(m_txtReceivePath, oFileToFileConstraints);
  oConstraints.anchor = GridBagConstraints.WEST;
  oConstraints.gridx = 0;
  oConstraints.gridy = 5;
  oConstraints.weightx = 0.0;
  oConstraints.gridwidth = GridBagConstraints.REMAINDER;
  m_oPanel.add(oFileToFilePanel, oConstraints);
  oConstraints.gridwidth = 1;
  //
  // Setup the layout for this GUI
  //
  setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
  setLayout(new BorderLayout());
  // In the North slot BorderLayout gives the panel only its preferred height, so it does not
  // stretch to fill a taller tab.
  add("North", m_oPanel);
  m_oRas.ExitVoid("kbxFToFEntryTab");
  }

  //
  // It is necessary to capture all item events so that we know when to toggle enabled states
  // for text fields and certain labels.  Here we look if it is the relative paths boolean
  // or the enable send recv boolean, the two booleans that control enabled state.
  //
  public void itemStateChanged(ItemEvent e)
  {
  // Only the two check boxes registered in the constructor send item events here; the current
  // selection is read from the box, so selecting and deselecting take the same path.
  Object oSource = e.getSource();

  if(oSource == m_cbEnableSendRecv)
    SendRecvStateChange(m_cbEnableSendRecv.isSelected());
  else if(oSource == m_cbRelativePaths)
    RelPathStateChange(m_cbRelativePaths.isSelected());  
  }

  //
  // Set the data for this panel.  GUI data is initalized with data that was passed in.
  //
  public void setData(kbxFCFtoFNameValueListAttr oAttributes)
  {
  m_cmbReqMsgDesc.setSelectedItem(oAttributes.getReqMsgDescCn());
  m_txtMaxMsg.setText(oAttributes.getMaxDataMsgSize());
  m_cmbRecvNotifyBS.setSelectedItem(oAttributes.getRecvNotifyBsCn());
  if (oAttributes.isLoadBalance())
    m_cbLoadBalancing.setSelected(true);
  else
	  m_cbLoadBalancing.setSelected(false);
  if (oAttributes.isOverWrite())
    m_cbOverwriteFiles.setSelected(true);
  else
	  m_cbOverwriteFiles.setSelected(false);
  if (oAttributes.isTransactional())
    m_cbTransactional.setSelected(true);
  else
	  m_cbTransactional.setSelected(false);
  if (oAttributes.isPersistMsgs())
    m_cbPersistMessages.setSelected(true);
  else
	  m_cbPersistMessages.setSelected(false);

  // setData does not call the expiry handlers, so the minute minimum and lock are not recalculated
  // from these values here.
  m_spcExpiryHours.setValue(oAttributes.getExpiryHours());
  m_spcExpiryMins.setValue(oAttributes.getExpiryMins());

  //
  // Determine whether or not to enable the send/receive group area.
  //
  String szSendPath = oAttributes.getSendPath();
  String szReceivePath = oAttributes.getReceivePath();
  // Both getters must return non-null strings. The area counts as on when either path is
  // non-empty, and here a whitespace-only path counts as present, unlike in validateInput.
  if ((szSendPath.length() <= 0) && (szReceivePath.length() <= 0))
	{
    // The path text fields keep their old text; getData never saves them while the enable box is
    // unchecked.
    m_cbAcceptXmlPaths.setSelected(false);
    m_cbRelativePaths.setSelected(false);
    m_cbCreateRelativePaths.setSelected(false);
    // The explicit call below is still needed: item events report only real changes in selection,
    // so if the box already had this state no listener runs and the area would keep its old
    // enabled state.
    m_cbEnableSendRecv.setSelected(false);
	SendRecvStateChange(false);
	}    
  else      
    {
	m_txtSendPath.setText(szSendPath);
    m_txtReceivePath.setText(szReceivePath);    
    m_cbAcceptXmlPaths.setSelected(oAttributes.isAccXmlPath());
    // Selecting relative paths here can reach itemStateChanged before the area is enabled;
    // SendRecvStateChange below recomputes the create-relative-paths state once the area is on.
    m_cbRelativePaths.setSelected(oAttributes.isRelPath());
    m_cbCreateRelativePaths.setSelected(oAttributes.isCreateRelPath());
    m_cbEnableSendRecv.setSelected(true);
    SendRecvStateChange(true);
    }
  }

  //
  // Copy the GUI data into the attributes passed in.
  //
  public void getData(kbxFCFtoFNameValueListAttr oAttributes)
  {
  // After the populate methods run and nothing else is chosen, this is the single-space entry, not
  // an empty string.
  oAttributes.setReqMsgDescCn((String)m_cmbReqMsgDesc.getSelectedItem());
  oAttributes.setRecvNotifyBsCn((String)m_cmbRecvNotifyBS.getSelectedItem());
  oAttributes.setLoadBalance(m_cbLoadBalancing.isSelected());
  oAttributes.setOverWrite(m_cbOverwriteFiles.isSelected());
  oAttributes.setTransactional(m_cbTransactional.isSelected());
  oAttributes.setPersistMsgs(m_cbPersistMessages.isSelected());
  oAttributes.setExpiry(m_spcExpiryHours.getValue(),
                        m_spcExpiryMins.getValue());
  // Stored as the raw field text; its numeric range is checked only in validateInput.
  oAttributes.setMaxDataMsgSize(m_txtMaxMsg.getText());
  //
  // Check to see if the enable send/recv attributes are selected...if they are then copy in the send/recv
  // paths.  If it is not selected then clear out the two paths and the three path flags.
  //
  if (m_cbEnableSendRecv.isSelected())
    {
	oAttributes.setSendPath(m_txtSendPath.getText());
    oAttributes.setReceivePath(m_txtReceivePath.getText());
    oAttributes.setRelPath(m_cbRelativePaths.isSelected());
    oAttributes.setAccXmlPath(m_cbAcceptXmlPaths.isSelected());
    oAttributes.setCreateRelPath(m_cbCreateRelativePaths.isSelected());  
	}
  else
    {
    // Clearing both paths keeps a round trip consistent: setData treats two empty paths as the
    // area being off, so the box comes back unchecked.
    oAttributes.setSendPath("");
    oAttributes.setReceivePath("");
    oAttributes.setRelPath(false);
    oAttributes.setAccXmlPath(false);
    oAttributes.setCreateRelPath(false);    
    }
  }

  //
  // Validate all of the input fields for this panel.  The maximum data message size must be in
  // range, and if send/receive is enabled the send path and receive path cannot both be empty.
  //
  public boolean validateInput(kbxValidationErrors oErrors)
  {
  m_oRas.Entry("validateInput");

  boolean bIsValid = true;

  //
  // Stop all the validation work from happening if this panel has been disabled.  There is no reason
  // to test the paths if this portion is not required.
  //
  if (m_cmbReqMsgDesc.isEnabled())
    {
    // The caller must pass a kbxFCValidationErrors; any other kbxValidationErrors type causes a
    // ClassCastException here, even when the input would pass.
    kbxFCValidationErrors oFileErrors = (kbxFCValidationErrors)oErrors;
    int nMaxDataMsgSize;
    try
    {
    // Empty or non-numeric text lands in the catch and becomes -1, which fails the range check
    // below with the same message.
    nMaxDataMsgSize = Integer.parseInt(m_txtMaxMsg.getText());
    }
    catch(NumberFormatException nfe)
    {
    nMaxDataMsgSize = -1;
    }
      // Both limits are inclusive: 500 and 2097151 pass, 499 and 2097152 fail.
      if ((nMaxDataMsgSize > kbxFCFtoFNameValueListAttr.LIMIT_MAXDATAMSGSIZE) || (nMaxDataMsgSize < kbxFCFtoFNameValueListAttr.LIMIT_MINDATAMSGSIZE))
      {
      String szMax = String.valueOf(kbxFCFtoFNameValueListAttr.LIMIT_MAXDATAMSGSIZE);
      // The message receives the lower and upper limits as its two arguments, in that order.
      String szErrorMsg=kbxResources.getString("FTC.ERR00000A", String.valueOf(kbxFCFtoFNameValueListAttr.LIMIT_MINDATAMSGSIZE), szMax);
      oFileErrors.addInvalid(szErrorMsg);
      bIsValid = false;
      }

      if (m_cbEnableSendRecv.isSelected())
      {
      String szSendPath = m_txtSendPath.getText();
      String szReceivePath = m_txtReceivePath.getText();
      // One non-blank path is enough; only both being null or whitespace is an error.
      if (kbxStringEdits.isStringNullOrSpace(szSendPath) && kbxStringEdits.isStringNullOrSpace(szReceivePath))
	    {
        oFileErrors.addInvalid(kbxResources.getString("FTC.ERR00000B"));
        bIsValid = false;
        }
      }
    }
  return m_oRas.ExitBoolean("validateInput", bIsValid);
  }

  //
  // Populate the business services combo boxes with business services descriptors passed in.
  //
  public void populateBusinessServices(String[] aszNotifyBS)
  {
  m_oRas.Entry("populateBusinessServices");

  // Cleared first so calling this again replaces the list instead of appending to it.
  m_cmbRecvNotifyBS.removeAllItems();
  for (int i = 0; i < aszNotifyBS.length; i++)
    m_cmbRecvNotifyBS.addItem(aszNotifyBS[i]);
  //
  // Add in a default value, a single blank.  Make this the default selection as well
  //
  m_cmbRecvNotifyBS.insertItemAt(" ", 0);
  m_cmbRecvNotifyBS.setSelectedIndex(0);
  m_oRas.ExitVoid("populateBusinessServices");
  }

  //
  // Populate the message descriptor combo boxes with message descriptors passed in.
  //
  public void populateMsgDescriptor(String[] aszMsgDesc)
  {
  m_oRas.Entry("populateMsgDescriptor");

  // Same ordering as populateBusinessServices: clear, fill, then put the blank first and select
  // it.
  m_cmbReqMsgDesc.removeAllItems();
  for (int i = 0; i < aszMsgDesc.length; i++)
    m_cmbReqMsgDesc.addItem(aszMsgDesc[i]);
  //
  // Add in a default value, a single blank.  Make this the default selection as well
  //
  m_cmbReqMsgDesc.insertItemAt(" ", 0);
  m_cmbReqMsgDesc.setSelectedIndex(0);
  m_oRas.ExitVoid("populateMsgDescriptor");
  }

  //
  // Enable or disable all controls on this panel.  The send/receive area follows its own check box
  // when the panel is enabled.
  //
  public void setEnabled(boolean bCTRL)
  {
  m_lblReqMsgDesc.setEnabled(bCTRL);
  m_cmbReqMsgDesc.setEnabled(bCTRL);
  m_lblRecvNotifyBS.setEnabled(bCTRL);
  m_cmbRecvNotifyBS.setEnabled(bCTRL);
  m_lblLoadBalancing.setEnabled(bCTRL);
  m_cbLoadBalancing.setEnabled(bCTRL);
  m_lblOverwriteFiles.setEnabled(bCTRL);
  m_cbOverwriteFiles.setEnabled(bCTRL);
  m_lblTransactional.setEnabled(bCTRL);
  m_cbTransactional.setEnabled(bCTRL);
  m_lblPersistMessages.setEnabled(bCTRL);
  m_cbPersistMessages.setEnabled(bCTRL);
  m_lblMaxMsg.setEnabled(bCTRL);
  m_txtMaxMsg.setEnabled(bCTRL);
  m_lblExpiry.setEnabled(bCTRL);
  m_lblExpiryHours.setEnabled(bCTRL);
  m_spcExpiryHours.setEnabled(bCTRL);
  m_lblExpiryMins.setEnabled(bCTRL);
  m_spcExpiryMins.setEnabled(bCTRL);
  m_lblEnableSendRecv.setEnabled(bCTRL);
  m_cbEnableSendRecv.setEnabled(bCTRL);
  // When the panel is turned on, the send/receive area follows its own check box; when turned off,
  // the area is disabled whatever the box says. The box's selection is not changed either way.
  if (bCTRL)
    SendRecvStateChange(m_cbEnableSendRecv.isSelected());
  else
    SendRecvStateChange(false);
  }

  //
  // We will know when to update input as necessary to contain the correct values for
  // the expiry times.  The spinners have some specific implications for them.  First note
  // that we are only watching the actionPerformed of the edits for the spinners.
  //
  // For expiry hours, we look to see if 24H has been selected.  If it has, then the expiry minutes
  // must be 0M and this field must be disabled.  If it is not 24H (like any other selection) then the
  // expiry minutes field must be enabled.  Also, if no time frame has been chosen (0 hours and 0 mins)
  // then reenable the expiry mins so that a value of 1 minute may be chosen.
  //
  // For expiry minutes, we only need to make sure that if the minutes spinner field is all the way
  // at 0H 0M, then put it at 1 minute and don't let it go to 0.
  //
  public void actionPerformed(ActionEvent evt)
  {
  // Only the two spinner edit fields are routed; any other action source is ignored.
  Object oSource = evt.getSource();

  if (oSource == m_spcExpiryHours.getEdit())
    kbxFToFEntryTab_spcExpiryHours_actionPerformed();
  else if (oSource == m_spcExpiryMins.getEdit())
    kbxFToFEntryTab_spcExpiryMins_actionPerformed();
  }

  //
  // The hours represents a cumulative with the minutes.  If the hours spinner is at max,
  // then the number of minutes may only be 0 mins.  If the number of hours is 0, then the
  // minute spinner must be at least 1.
  //
  private void kbxFToFEntryTab_spcExpiryHours_actionPerformed()
  {
  if (m_spcExpiryHours.getValue() == MAX_EXP_HOURS)
    {
    // setMin has to run before setValue: the minutes minimum may still be 1 from a zero-hour
    // setting, and 0 must be allowed before it can be set. The result is exactly 24 hours 0
    // minutes, 1440 minutes, the same as MAX_EXP_MINS.
    m_spcExpiryMins.setMin(MAX_EXP_MINS_WITH_HOUR);
    m_spcExpiryMins.setValue(MAX_EXP_MINS_WITH_HOUR);
    // Minutes stay locked while hours sit at the maximum; either branch below enables them again
    // once hours change.
    m_spcExpiryMins.setEnabled(false);
    }
  else
    {
    if (m_spcExpiryHours.getValue() == 0)
      {
      // Raising the minimum first keeps the total above zero; a minute value already at 0 is then
      // bumped to 1, so 0 hours always pairs with at least 1 minute.
      m_spcExpiryMins.setMin(1);
      if (m_spcExpiryMins.getValue() == 0)
        m_spcExpiryMins.setValue(1);
      m_spcExpiryMins.setEnabled(true);
      }
    else
      {
      // For any other hour value 0 minutes is valid, for example 5 hours 0 minutes. This also
      // undoes the minimum of 1 set while hours were 0.
      m_spcExpiryMins.setMin(0);    
      m_spcExpiryMins.setEnabled(true);
      }
    } 
  }

  //
  // The hours represents a cumulative with the minutes.  We need to make sure that the minute field
  // can not be visually set to 0 unless there are hours present.
  //
  private void kbxFToFEntryTab_spcExpiryMins_actionPerformed()
  {
  // Catches the minutes spinner being stepped or typed down to 0 while hours are 0; the minimum is
  // raised too, so later steps stop at 1.
  if ((m_spcExpiryMins.getValue() == 0) && (m_spcExpiryHours.getValue() == 0))
    {
    m_spcExpiryMins.setMin(1);
    m_spcExpiryMins.setValue(1);
    }
  } 

  //
  // Enable the send and receive fields if the area of the file to file should be enabled.
  // Disable or enable the relative paths check box.
  //
  private void SendRecvStateChange(boolean bCTRL)
  {
  // Only enabled states change here; no selection or text is touched.
  m_lblRelativePaths.setEnabled(bCTRL);
  m_cbRelativePaths.setEnabled(bCTRL);
  m_lblAcceptXmlPaths.setEnabled(bCTRL);
  m_cbAcceptXmlPaths.setEnabled(bCTRL);
  m_lblSendPath.setEnabled(bCTRL);
  m_txtSendPath.setEnabled(bCTRL);
  m_lblReceivePath.setEnabled(bCTRL);
  m_txtReceivePath.setEnabled(bCTRL);
  // Create relative paths is enabled only when relative paths is both checked and enabled, so
  // turning the area off disables it even if relative paths stays checked.
  RelPathStateChange(m_cbRelativePaths.isSelected() && m_cbRelativePaths.isEnabled());
  }

  //
  // Disable or enable all relative path related checkboxes
  //
  private void RelPathStateChange(boolean bCTRL)
  {
  // Called both from the relative paths check box and from SendRecvStateChange, which passes false
  // whenever the area is off.
  m_lblCreateRelativePaths.setEnabled(bCTRL);
  m_cbCreateRelativePaths.setEnabled(bCTRL);
  }

//
// Class variable used by this kbxTab implementation to store trace information.
//
private static kbxRasTrace m_oRas = new kbxRasTrace("kbxFToFEntryTab");

//
// Toplevel component.  
//
private kbxPanel m_oPanel = null;

//
// Swing components that represent the file to file specific attributes and checkboxes.  Also included
// in labels that represent each component.
//
private kbxLabel m_lblReqMsgDesc;
private kbxComboBox m_cmbReqMsgDesc;
private kbxLabel m_lblRecvNotifyBS;
private kbxComboBox m_cmbRecvNotifyBS;
private kbxLabel m_lblLoadBalancing;
private kbxCheckBox m_cbLoadBalancing;
private kbxLabel m_lblOverwriteFiles;
private kbxCheckBox m_cbOverwriteFiles;
private kbxLabel m_lblRelativePaths;
private kbxCheckBox m_cbRelativePaths;
private kbxLabel m_lblCreateRelativePaths;
private kbxCheckBox m_cbCreateRelativePaths;
private kbxLabel m_lblTransactional;
private kbxCheckBox m_cbTransactional;
private kbxLabel m_lblAcceptXmlPaths;
private kbxCheckBox m_cbAcceptXmlPaths;
private kbxLabel m_lblPersistMessages;
private kbxCheckBox m_cbPersistMessages;
private kbxLabel m_lblSendPath;
private kbxTextField m_txtSendPath;
private kbxLabel m_lblReceivePath;
private kbxTextField m_txtReceivePath;
private kbxLabel m_lblMaxMsg;
private kbxIntField m_txtMaxMsg;
private kbxLabel m_lblEnableSendRecv;
private kbxCheckBox m_cbEnableSendRecv;
private kbxLabel m_lblExpiry;
private kbxLabel m_lblExpiryHours;
private kbxSpinner m_spcExpiryHours;
private kbxLabel m_lblExpiryMins;
private kbxSpinner m_spcExpiryMins;

//
// Constants to help determine maxiumum and minimum values for expiration times
//
private static final int MAX_EXP_MINS = 24 * 60;
/**
 * With MAX_EXP_MINS_WITH_HOUR this caps expiry at 24 hours 0 minutes, which is MAX_EXP_MINS, 1440.
 */
private static final int MAX_EXP_HOURS = 24;
/**
 * The only minute value allowed while hours are at MAX_EXP_HOURS; it serves as both the spinner
 * minimum and its value.
 */
private static final int MAX_EXP_MINS_WITH_HOUR = 0;
/**
 * 180 minutes, the same total as the 3 hours and 0 minutes the constructor gives the spinners.
 */
private static final int DEFAULT_EXP_MINS = 3 * 60;
}
