package com.rallanix.roma.kbxplugin.Bsp;

import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxProfileFieldsAttr;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxIDRomaRouteEntryTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNodeApplMgrTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNodeAuditTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNodeCacheTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNodeNetworkTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxNodeXcTab;
import com.rallanix.roma.kbxplugin.Bsp.Tab.kbxPropagateTab;
import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxEnumerationAttributeDefault;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxGuiInfo;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.Ldap.kbxDistinguishedName;
import com.rallanix.roma.kbxrom.Ldap.kbxFreeFormStanza;
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugIn;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInDialog;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanza;
import com.rallanix.roma.kbxrom.PlugIn.kbxStanzaPlugIn;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;

/**
 * Class to represent the Dialog Box for the Node Profile.  The
 * main purpose of this class is to organize and pull together the various
 * Node profile tabs.
 * @see kbxPlugInDialog
 * @see com.rallanix.roma.kbxrom.GuiToolkit.kbxStanzaTabDialog
 */
public class kbxProfileNodeDialog extends kbxStanzaTabDialog implements kbxPlugInDialog
	{
		/**
		 * Class name
		 */
		public static final String CLASSID = "kbxProfileNodeDialog";

		/**
		 * Dialog title property
		 */
		public static final String TITLE_NODEPROFILE_DIALOG = CLASSID+"0";

		/**
		 * Identification Tab title property
		 */
		public static final String TAB_IDENT_TITLE = CLASSID+"1";

		/**
		 * Network Tab title property
		 */
		public static final String TAB_NETWORK_TITLE = CLASSID + "2";

		/**
		 * Cache Tab title property
		 */
		public static final String TAB_CACHE_TITLE = CLASSID + "3";

		/**
		 * Cross Conversion Tab title property
		 */
		public static final String TAB_XC_TITLE = CLASSID + "4";

		/**
		 * Application Manager Tab title property
		 */
		public static final String TAB_APPLMGR_TITLE = CLASSID + "5";

		/**
		 * Audit Log Tab title property
		 */
		public static final String TAB_AUDIT_TITLE = CLASSID + "6";

		/**
		 * Propagate Tab title property
		 */
		public static final String TAB_PROPAGATE_TEXT = CLASSID + "7";
		
		/**
         * Build the dialog and its tabs.
         * @param  mainCanvas the applet canvas the dialog belongs to.
         */
		public kbxProfileNodeDialog(kbxAppletCanvas mainCanvas)
			{
				// The third argument is the same string as HELP.
				super(mainCanvas, true, "kbxnoprf");

				// Entry and ExitVoid are paired with the same method name for tracing.
				m_oRas.Entry("kbxProfileNodeDialog");

				//Assign the dialog title
				setTitle(kbxResources.getString(TITLE_NODEPROFILE_DIALOG));

				// The border adds a horizontal inset of 5 pixels on each side and none above or
				// below.
				kbxPanel oPanel = new kbxPanel(new BorderLayout());
				oPanel.setBorder(BorderFactory.createEmptyBorder(0,5,0,5));

				// The pane gets a component name built from CLASSID.
				m_oJTabbedPane.setName(CLASSID+".m_oJTabbedPane");
				oPanel.add(m_oJTabbedPane, BorderLayout.CENTER);

				// _panel is the superclass's content panel. The bordered tab panel goes inside it.
				_panel.add(oPanel);

            // Now the important part, put the stanza specific tabs here.
            buildTabs();

				m_oRas.ExitVoid("kbxProfileNodeDialog");
			}

        /**
         * Build the various Node Profile tabs and add them to the tabbed
         * pane.
         */
		private void buildTabs()
			{
				m_oRas.Entry("buildTabs");

				//Identification
            m_oIdTab = new kbxIDRomaRouteEntryTab(this, m_oJTabbedPane, 24);
				// The order of the addTab calls sets the tab order on screen.
				addTab(m_oIdTab, kbxResources.getString(TAB_IDENT_TITLE));

				//Network
				m_oNwTab = new kbxNodeNetworkTab(this, m_oJTabbedPane);
				addTab(m_oNwTab, kbxResources.getString(TAB_NETWORK_TITLE));

				//Caching
				m_oCacheTab = new kbxNodeCacheTab(this, m_oJTabbedPane);
				addTab(m_oCacheTab, kbxResources.getString(TAB_CACHE_TITLE));

				//Cross-Conversions
				m_oXcTab = new kbxNodeXcTab(this, m_oJTabbedPane);
				addTab(m_oXcTab, kbxResources.getString(TAB_XC_TITLE));

				//Application Manager
				m_oApplMgrTab = new kbxNodeApplMgrTab(this, m_oJTabbedPane);
				addTab(m_oApplMgrTab, kbxResources.getString(TAB_APPLMGR_TITLE));

				//Audit Log
				m_oAuditTab = new kbxNodeAuditTab(this, m_oJTabbedPane);
				addTab(m_oAuditTab, kbxResources.getString(TAB_AUDIT_TITLE));

				//Propagate Tab
				m_oPropagateTab = new kbxPropagateTab(this, m_oJTabbedPane);
				addTab(m_oPropagateTab, kbxResources.getString(TAB_PROPAGATE_TEXT));

				// The first tab, identification, opens selected.
				m_oJTabbedPane.setSelectedIndex(0);
				//give the tabbed pane the keyboard focus
				m_oJTabbedPane.requestFocus();

				m_oRas.ExitVoid("buildTabs");
			}

		/**
		 * This method is called to assign the plug-in information.  It is
		 * used in place of a constructor as the plug-ins are built
		 * dynamically and must conform to the contract.
		 * <p>
		 * The result of this method call should be the dialog being fully
		 * populated when it is displayed to the user.
		 * <p>
		 * Note: this request is passed to the super class first.
		 * @param mainCanvas the GUI information passed on to the super class.
		 * @param oPlugInInfo is the plug-in data collection that contains
		 * pointers to all the information that is available to the plug-in.
		 * @see kbxPlugInInfo
		 */
		public void pluginInitialize(kbxGuiInfo mainCanvas, kbxPlugInInfo oPlugInInfo)
			{
				m_oRas.Entry("pluginInitialize");

				// The superclass is initialized first, as the method contract notes. m_oPlugInInfo
				// and the common fields it sets are then ready.
				super.pluginInitialize(mainCanvas, oPlugInInfo);

				// The stanza must be a kbxProfileNodeStanza, or this cast throws
				// ClassCastException.
				kbxProfileNodeStanza oStanza = (kbxProfileNodeStanza)oPlugInInfo.getStanza();

				// In update mode an existing profile is shown, so every tab is filled from the
				// stanza and the saved propagate choices are restored. Otherwise the propagate tab
				// only gets the field names.
				if (oPlugInInfo.isUpdateMode())
					{
						//assign the default Mq Series Queue Manager
						m_oNwTab.setDefaultMqsQm(oStanza.getDefaultMqsQm());

						//assign the Mq Series queue model
						m_oNwTab.setMqQmodel(oStanza.getMqQmodel());

						//assign the Node Key
						m_oNwTab.setNodeKey(oStanza.getNodeKey());

						//assign the MQ Series Version Support
						m_oNwTab.setMqsV5(oStanza.getMqsV5());

						//assign the maximum wait time
						m_oNwTab.setTibMaxTime(oStanza.getTibMaxTime());

						//assign the object nesting depth
						m_oNwTab.setTibMaxDepth(oStanza.getTibMaxDepth());

						//assign the maximum buffer size
						m_oNwTab.setTibMaxSize(oStanza.getTibMaxSize());

						//assign the external update cache information
						m_oCacheTab.setCacheSize(oStanza.getCacheSize());
						m_oCacheTab.setCacheRetain(oStanza.getCacheRetain());

						//assign the internal directory cache information
						m_oCacheTab.setDirCacheSize(oStanza.getDirCacheSize());
						m_oCacheTab.setDirCacheRetain(oStanza.getDirCacheRetain());

						//assign the internal route cache information
						m_oCacheTab.setRteCacheSize(oStanza.getRouteCacheSize());
						m_oCacheTab.setRteCacheRetain(oStanza.getRouteCacheRetain());

						//assign the bridge cache information
						m_oCacheTab.setBridgeCacheRetain(oStanza.getBridgeCacheRetain());

						//assign the output persistence
                  m_oCacheTab.setPersist(oStanza.getPersist());

						//assign the syslog information
						m_oXcTab.setSysLogInfo(oStanza.getSysLogInfo());

						//assign the error log file
						m_oXcTab.setErrorLog(oStanza.getErrLogFile());

						//assign the queue manager information
						m_oXcTab.setEmq(oStanza.getEmq());

						//assign the trace count information
						m_oXcTab.setTraceCount(oStanza.getTraceCount());

						//assign the trace dump information
						m_oXcTab.setTraceDumpInfo(oStanza.getTraceDump());

						//assign trace directory information
						m_oXcTab.setTraceDir(oStanza.getTraceDir());

						//assign the NLS directory information
						m_oXcTab.setNlsDir(oStanza.getNlsDir());

						//assign the maximum number of connections
						m_oApplMgrTab.setMaxAppl(oStanza.getMaxAppl());

						//assign the maximum transfer size
						m_oApplMgrTab.setTransferSz(oStanza.getTransferSz());

						//assign the maximum wait
						m_oApplMgrTab.setCheckTime(oStanza.getCheckTime());

						//assign the ETE days
						m_oApplMgrTab.setEteDays(oStanza.getEteDays());

						//assign the ETE entries
						m_oApplMgrTab.setEteEntries(oStanza.getEteEntries());

						//assign the ETE active entries flag
						m_oApplMgrTab.setEteActive(oStanza.getEteActive());

						//assign the ETE completed entries flag
						m_oApplMgrTab.setEteComplete(oStanza.getEteComplete());

						//assign the Audit Log size
						m_oAuditTab.setLogSize(oStanza.getLogSize());

						//assign the Audit Log number
						m_oAuditTab.setLogNum(oStanza.getLogNum());

						//assign the Audit Log Prefix
						m_oAuditTab.setLogPrefix(oStanza.getLogPrefix());

						//build a new proFileFieldsAttr from the one associated with this stanza
						kbxProfileFieldsAttr oPfaStanza = oStanza.getProfileFields();
						// Only the name and title are copied into a fresh attribute. Its tokens
						// are rebuilt below in m_aFields order, so the propagate tab always gets
						// one name/value pair per field, whatever order or gaps the stanza's copy
						// has.
						kbxProfileFieldsAttr oPfaTabs = new kbxProfileFieldsAttr(oPfaStanza.getName(),
																								 oPfaStanza.getTitle());

						//when we create it, the elements need to correspond to all the fields
						//in the tab.
						String szMissingField;
						int iIndex;
						// One pair is produced for each entry in m_aFields, so the result always
						// has 74 tokens.
						for (int i=0; i<m_aFields.length; i++)
							{
								//create the new object in the same element order as the fields
								oPfaTabs.addToken(m_aFields[i]);

								//look up the field pair in the stanza.  If a field pair
								//is not found we will make a note and supply a value of TRUE.  Then we
								//will continue processing.
								iIndex = oPfaStanza.indexOf(m_aFields[i]);

								// A field missing from the saved pairs is logged. It gets szTRUE,
								// so its propagate box starts checked.
								if (iIndex == -1)
									{
										szMissingField = m_aFields[i];
										//Because we lay down the tokens in order, we do not need to do anything else
										m_oRas.PrintString("Node Profile: The Profile Fields tokenized string was missing element: " + szMissingField);
										m_oRas.PrintString("Node Profile: The missing element: " + szMissingField + " will be inserted with a value of " + szTRUE);
										oPfaTabs.addToken(szTRUE);
									}
								else
									{
										// The value token sits right after its name token.
										oPfaTabs.addToken(oPfaStanza.elementAt(iIndex+1));
									}
							}
						// The rebuilt pairs, not the stanza's own attribute, go to the tab.
						m_oPropagateTab.setData(oPfaTabs);
					}
				else
					{
						// This is a new profile with no saved choices, so the tab gets only the
						// field list.
						m_oPropagateTab.setFields(m_aFields);
					}

				//assign the MQ Series queue options
				m_oNwTab.setMqOptions(oStanza.getMqOptions());

				//assign the default Queue Manager
				m_oXcTab.setDefaultEms(oStanza.getDefaultEms());

				//assign the location
				m_oApplMgrTab.setLocation(oStanza.getLocation());

				//assign the HTTP Proxy Information
				m_oApplMgrTab.setHttpProxy(oStanza.getHttpProxy());

				//assign the Log Type
				m_oAuditTab.setLogStyle(oStanza.getLogStyle());

				m_oRas.ExitVoid("pluginInitialize");
			}

		/**
		 * Called to retrieve the preferences from the tabs and then place them
		 * into the selected stanza object.  It will populate only the fields
		 * that have been selected on the propagate tab.
		 * @param newStanza The stanza to be used to hold the node profile values
		 */
		public void setStanzaAttributes(kbxStanza newStanza)
			{
				m_oRas.Entry("setStanzaAttributes");

				//set common stanza information
				super.setStanzaAttributes(newStanza);

				// The stanza passed in must be a kbxProfileNodeStanza, or this cast throws.
				kbxProfileNodeStanza oStanza = (kbxProfileNodeStanza)newStanza;

				//Get the field names from the propagate tab
				Vector vFields = m_oPropagateTab.getFields();

				//Get the vector of propagate values from the propagate tab
				Vector vPropagateValues = m_oPropagateTab.getValues();

				//Get the Profile Fields attribute associated with this
				//stanza
				kbxProfileFieldsAttr oPfa = oStanza.getProfileFields();

				//get the propagate force flag
				boolean bForce = m_oPropagateTab.getForce();

				// oNode is rebuilt for each parent DN. bDoit is reset before each field test.
				kbxNodeStanza oNode = null;
				boolean bDoit;

				//begin update code to propagate profile changes to all active
				//underlying entries
				try
					{
						//get the DN associated with the current stanza
						kbxDistinguishedName dn = ((kbxFreeFormStanza)oStanza).getDistinguishedName();

						//ask for a list of dn's for Node using a specific format
						kbxStanzaPlugIn pin = ((kbxPlugIn)m_oPlugInInfo.getStanzaPlugIn()).
													                                getFactory().
													                            getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxProfileNodePlugIn");
						// These are the Node entries tied to this profile's DN. An empty array
						// skips the loop, and only the profile itself is saved.
						kbxDistinguishedName aDn[] = pin.getStanzaParentInstances("Node", dn);

						//now that we have the array of parent dn's, get a stanza setup
						kbxStanzaPlugIn spin = ((kbxPlugIn)m_oPlugInInfo.getStanzaPlugIn()).
					                               getFactory().
					                               getStanzaPlugIn("com.rallanix.roma.kbxplugin.Bsp.kbxNodePlugIn");

						oNode = null;
						for (int i=0; i<aDn.length; i++)
							{
								// Each DN is traced with its position in the parent list.
								m_oRas.PrintString(String.valueOf(i) + ": " + aDn[i].toString());
								// A fresh stanza is created per DN and filled from the directory
								// by the get below.
								oNode = new kbxNodeStanza(spin, aDn[i]);

								// If reading one node fails, an error is shown and the loop moves
								// to the next DN. Nothing is written for the failed node.
								try
								{
									//pull the node object out of the directory
									m_oPlugInInfo.getDirInterface().get(oNode);
								}
								catch(kbxLDAPexception kbxEx)
								{
									//something wrong with the get
									String szMessage = kbxResources.getString("kbxErrMsg170", "Node") + "\ndn: " + aDn[i].toString();
									m_oRas.PrintExceptionString("LDAP get failed: Could not update parent Node with new Profile values." +
																				 "\ndn: " + aDn[i].toString() + "\n" +
																				 kbxEx.getApiMessage(false),
																				 szMessage + "\n" + kbxEx.getApiMessage(true));
									kbxUtility.showErrorMore("setStanzaAttributes",
															szMessage,
															kbxEx.getApiMessage(true) + "\n" +
															kbxResources.getString("kbxErrMsg220") + "\n" +
															"* " + kbxResources.getString("kbxErrMsg190") + "\n" +
															"* " + kbxResources.getString("kbxErrMsg185", "com.rallanix.roma.kbxplugin.Bsp.kbxNodePlugIn"));

									//we pressed on, so we want to continue trying to update other nodes
									continue;
								}

								//lay the new profile values in to this object

								//default Mqs Queue Manager
								bDoit = false;
								// Each field follows the same rule. The node takes the edited
								// value only if its current value still equals the profile's
								// value, or if force is set. The field's box on the propagate tab
								// must also be checked. A node whose value already differs from
								// the profile keeps it unless force is on. This comparison reads
								// oStanza before the tab values are copied into it further down.
								// Moving that copy above this loop would make each node compare
								// against the new values.
								if (oNode.getDefaultMqsQm().equals(oStanza.getDefaultMqsQm()))
									{
										bDoit = true;
									}
								// Force overrides the equality test, but never the per-field
								// propagate box.
								if (bForce || bDoit)
									{
										// The value vector must hold a Boolean at this index, or
										// the cast fails.
										if (((Boolean)vPropagateValues.elementAt(iDEFAULTQM)).booleanValue())
											{
												// The node's own attribute object is handed to the
												// tab. The tab's value lands in the node that modify
												// writes back below.
												m_oNwTab.getDefaultMqsQm(oNode.getDefaultMqsQm());
											}
									}

								//Mq Series Q model
								bDoit = false;
								if (oNode.getMqQmodel().equals(oStanza.getMqQmodel()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iQMODEL)).booleanValue())
											{
												m_oNwTab.getMqQmodel(oNode.getMqQmodel());
											}
									}

								//Node Key
								bDoit = false;
								if (oNode.getNodeKey().equals(oStanza.getNodeKey()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iNODEKEY)).booleanValue())
											{
												m_oNwTab.getNodeKey(oNode.getNodeKey());
											}
									}

								//Mq Series version support
								bDoit = false;
								if (oNode.getMqsV5().equals(oStanza.getMqsV5()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iMQ5)).booleanValue())
											{
												m_oNwTab.getMqsV5(oNode.getMqsV5());
											}
									}

								//Mq Series options
								bDoit = false;
								if (oNode.getMqOptions().equals(oStanza.getMqOptions()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										// Options are an enumeration, so the tab's selected index
										// is set straight into the node's attribute.
										if (((Boolean)vPropagateValues.elementAt(iMQOPTIONS)).booleanValue())
											{
												((kbxEnumerationAttributeDefault)oNode.getMqOptions()).setEnum(m_oNwTab.getMqOptionsIdx());
											}
									}

								//TMAX
								bDoit = false;
								if (oNode.getTibMaxTime().equals(oStanza.getTibMaxTime()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iTIBMAXTIME)).booleanValue())
											{
												m_oNwTab.getTibMaxTime(oNode.getTibMaxTime());
											}
									}

								//DMAX
								bDoit = false;
								if (oNode.getTibMaxDepth().equals(oStanza.getTibMaxDepth()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iTIBMAXDEPTH)).booleanValue())
											{
												m_oNwTab.getTibMaxDepth(oNode.getTibMaxDepth());
											}
									}

								//BMAX
								bDoit = false;
								if (oNode.getTibMaxSize().equals(oStanza.getTibMaxSize()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iTIBMAXSIZE)).booleanValue())
											{
												m_oNwTab.getTibMaxSize(oNode.getTibMaxSize());
											}
									}

								//update cache size information
								bDoit = false;
								if (oNode.getCacheSize().equals(oStanza.getCacheSize()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iCACHESIZE)).booleanValue())
											{
												m_oCacheTab.getCacheSize(oNode.getCacheSize());
											}
									}

								//update cache retain information
								bDoit = false;
								if (oNode.getCacheRetain().equals(oStanza.getCacheRetain()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iCACHERETAIN)).booleanValue())
											{
												m_oCacheTab.getCacheRetain(oNode.getCacheRetain());
											}
									}

								//update directory cache size information
								bDoit = false;
								if (oNode.getDirCacheSize().equals(oStanza.getDirCacheSize()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iDIRCACHESIZE)).booleanValue())
											{
												m_oCacheTab.getDirCacheSize(oNode.getDirCacheSize());
											}
									}

								//update directory cache retain information
								bDoit = false;
								if (oNode.getDirCacheRetain().equals(oStanza.getDirCacheRetain()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iDIRCACHERETAIN)).booleanValue())
											{
												m_oCacheTab.getDirCacheRetain(oNode.getDirCacheRetain());
											}
									}

								//update route cache size information
								bDoit = false;
								if (oNode.getRouteCacheSize().equals(oStanza.getRouteCacheSize()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iRTECACHESIZE)).booleanValue())
											{
												m_oCacheTab.getRteCacheSize(oNode.getRouteCacheSize());
											}
									}

								//update route cache retain information
								bDoit = false;
								if (oNode.getRouteCacheRetain().equals(oStanza.getRouteCacheRetain()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iRTECACHERETAIN)).booleanValue())
											{
												m_oCacheTab.getRteCacheRetain(oNode.getRouteCacheRetain());
											}
									}

								//update bridge cache retain information
								bDoit = false;
								if (oNode.getBridgeCacheRetain().equals(oStanza.getBridgeCacheRetain()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iBRICACHERETAIN)).booleanValue())
											{
												m_oCacheTab.getBridgeCacheRetain(oNode.getBridgeCacheRetain());
											}
									}

								//update output persistence information
								bDoit = false;
								if (oNode.getPersist().equals(oStanza.getPersist()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iPERSIST)).booleanValue())
											{
												m_oCacheTab.getPersist(oNode.getPersist());
											}
									}

								//update sysLog information
								bDoit = false;
								if (oNode.getSysLogInfo().equals(oStanza.getSysLogInfo()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iSYSLOG)).booleanValue())
											{
												m_oXcTab.getSysLogInfo(oNode.getSysLogInfo());
											}
									}

								//update default queue manager information
								bDoit = false;
								if (oNode.getDefaultEms().equals(oStanza.getDefaultEms()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										// The node's queue manager is set to the tab's selected
										// string.
										if (((Boolean)vPropagateValues.elementAt(iEMS)).booleanValue())
											{
												((kbxStringAttribute)oNode.getDefaultEms()).setString(m_oXcTab.getSelectedEms());
											}
									}

								//update error log file information
								bDoit = false;
								if (oNode.getErrLogFile().equals(oStanza.getErrLogFile()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iERRFILE)).booleanValue())
											{
												m_oXcTab.getErrorLog(oNode.getErrLogFile());
											}
									}

								//update queue manager information
								bDoit = false;
								if (oNode.getEmq().equals(oStanza.getEmq()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iEMQ)).booleanValue())
											{
												m_oXcTab.getEmq(oNode.getEmq());
											}
									}

								//update trace count information
								bDoit = false;
								if (oNode.getTraceCount().equals(oStanza.getTraceCount()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iTRACECOUNT)).booleanValue())
											{
												m_oXcTab.getTraceCount(oNode.getTraceCount());
											}
									}

								//update trace dump information
								bDoit = false;
								if (oNode.getTraceDump().equals(oStanza.getTraceDump()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iTRACEDUMP)).booleanValue())
											{
												m_oXcTab.getTraceDumpInfo(oNode.getTraceDump());
											}
									}

								//update trace directory information
								bDoit = false;
								if (oNode.getTraceDir().equals(oStanza.getTraceDir()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iTRACEDIR)).booleanValue())
											{
												m_oXcTab.getTraceDir(oNode.getTraceDir());
											}
									}

								//update nls directory information
								bDoit = false;
								if (oNode.getNlsDir().equals(oStanza.getNlsDir()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iNLSDIR)).booleanValue())
											{
												m_oXcTab.getNlsDir(oNode.getNlsDir());
											}
									}

								//update maximum number of appls
								bDoit = false;
								if (oNode.getMaxAppl().equals(oStanza.getMaxAppl()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iMAXAPPL)).booleanValue())
											{
												m_oApplMgrTab.getMaxAppl(oNode.getMaxAppl());
											}
									}

								//update max transfer size
								bDoit = false;
								if (oNode.getTransferSz().equals(oStanza.getTransferSz()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iTRANSFERSZ)).booleanValue())
											{
												m_oApplMgrTab.getTransferSz(oNode.getTransferSz());
											}
									}

								//update max wait
								bDoit = false;
								if (oNode.getCheckTime().equals(oStanza.getCheckTime()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iCHECKTIME)).booleanValue())
											{
												m_oApplMgrTab.getCheckTime(oNode.getCheckTime());
											}
									}

								//update ete days
								bDoit = false;
								if (oNode.getEteDays().equals(oStanza.getEteDays()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iETEDAYS)).booleanValue())
											{
												m_oApplMgrTab.getEteDays(oNode.getEteDays());
											}
									}

								//update ete entries
								bDoit = false;
								if (oNode.getEteEntries().equals(oStanza.getEteEntries()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iETEENTRIES)).booleanValue())
											{
												m_oApplMgrTab.getEteEntries(oNode.getEteEntries());
											}
									}

								//update ete active entries flag
								bDoit = false;
								if (oNode.getEteActive().equals(oStanza.getEteActive()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iETEACTIVE)).booleanValue())
											{
												m_oApplMgrTab.getEteActive(oNode.getEteActive());
											}
									}

								//update ete completed entries flag
								bDoit = false;
								if (oNode.getEteComplete().equals(oStanza.getEteComplete()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iETECOMPLETE)).booleanValue())
											{
												m_oApplMgrTab.getEteComplete(oNode.getEteComplete());
											}
									}

								//update location
								bDoit = false;
								if (oNode.getLocation().equals(oStanza.getLocation()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										// The location string is copied straight from the tab's
										// current selection.
										if (((Boolean)vPropagateValues.elementAt(iLOCATION)).booleanValue())
											{
												((kbxStringAttribute)oNode.getLocation()).setString(m_oApplMgrTab.getSelectedLocation());
											}
									}

								//update http proxy
								bDoit = false;
								if (oNode.getHttpProxy().equals(oStanza.getHttpProxy()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										// The proxy string is copied straight from the tab's
										// current selection.
										if (((Boolean)vPropagateValues.elementAt(iHTTPPROXY)).booleanValue())
											{
												((kbxStringAttribute)oNode.getHttpProxy()).setString(m_oApplMgrTab.getSelectedHttpProxy());
											}
									}

								//update logSize
								bDoit = false;
								if (oNode.getLogSize().equals(oStanza.getLogSize()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iLOGSIZE)).booleanValue())
											{
												m_oAuditTab.getLogSize(oNode.getLogSize());
											}
									}

								//update logNum
								bDoit = false;
								if (oNode.getLogNum().equals(oStanza.getLogNum()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iLOGNUM)).booleanValue())
											{
												m_oAuditTab.getLogNum(oNode.getLogNum());
											}
									}

								//update logStyle
								bDoit = false;
								if (oNode.getLogStyle().equals(oStanza.getLogStyle()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										// The log style is stored as the tab's selected
										// enumeration index.
										if (((Boolean)vPropagateValues.elementAt(iLOGSTYLE)).booleanValue())
											{
												((kbxEnumerationAttribute)oNode.getLogStyle()).setEnum(m_oAuditTab.getLogStyleIdx());
											}
									}

								//update log Prefix
								bDoit = false;
								if (oNode.getLogPrefix().equals(oStanza.getLogPrefix()))
									{
										bDoit = true;
									}
								if (bForce || bDoit)
									{
										if (((Boolean)vPropagateValues.elementAt(iLOGPREFIX)).booleanValue())
											{
												m_oAuditTab.getLogPrefix(oNode.getLogPrefix());
											}
									}
								// Modify runs once per node after all fields, even when no field
								// qualified. A failure here is reported, and the loop still goes
								// on to the remaining nodes.
								try
									{
										//update the node stanza
										m_oPlugInInfo.getDirInterface().modify(oNode);
									}
								catch(kbxLDAPexception kbxEx)
									{
										//something wrong with the modify operation.
										String szMessage = kbxResources.getString("kbxErrMsg175", "Node") + "\ndn: " + aDn[i].toString();
										m_oRas.PrintExceptionString("LDAP modify failed: Could not update parent Node with new Profile values." +
																					 "\ndn: " + aDn[i].toString() + "\n" +
																					 kbxEx.getApiMessage(false),
																					 szMessage + "\n" + kbxEx.getApiMessage(true));
										kbxUtility.showErrorMore("setStanzaAttributes",
																szMessage,
																kbxEx.getApiMessage(true) + "\n" +
																kbxResources.getString("kbxErrMsg220") + "\n" +
																"* " + kbxResources.getString("kbxErrMsg190") + "\n" +
																"* " + kbxResources.getString("kbxErrMsg185", "com.rallanix.roma.kbxplugin.Bsp.kbxNodePlugIn"));
									}
							}
					}
				catch(kbxRomException kbxEx)
					{
						//couldn't get the stanza plug
						String szMessage = kbxResources.getString("kbxErrMsg180", "Node") + "\n" + kbxEx.getMessage();
						// This covers plug-in lookup or parent listing failing. No node is
						// updated, but execution carries on below and the profile's own fields are
						// still saved.
						m_oRas.PrintExceptionString("Failed to create a Node Stanza, no updates with new Profile values will be propagated.\n" +
																	kbxEx.getMessage(),
																	szMessage);
						kbxUtility.showErrorMore("setStanzaAttributes",
												szMessage,
												"* " + kbxResources.getString("kbxErrMsg205", "Node") + "\n" +
												"* " + kbxResources.getString("kbxErrMsg190") + "\n");
					}

				//store the Profile Field information based on the selections
				//from the tab
				//clear it first
				oPfa.removeAllTokens();

				//now, fill in the values via pairs
				//default queue
				m_oNwTab.getDefaultMqsQm(oStanza.getDefaultMqsQm());
				// The profile stanza gets every tab value whatever the boxes say. The propagate
				// flag only decides the Boolean saved with the field name. Each value at these
				// indexes must be a Boolean, because it is cast and unboxed here.
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iDEFAULTQM);
				// The field name comes from the propagate tab's vector, not from m_aFields, so
				// both must list fields in the same order.
				oPfa.addPair((String)vFields.elementAt(iDEFAULTQM), bDoit);

				//queue model
				m_oNwTab.getMqQmodel(oStanza.getMqQmodel());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iQMODEL);
				oPfa.addPair((String)vFields.elementAt(iQMODEL), bDoit);

				//node key
				m_oNwTab.getNodeKey(oStanza.getNodeKey());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iNODEKEY);
				oPfa.addPair((String)vFields.elementAt(iNODEKEY), bDoit);

				//mq5
				m_oNwTab.getMqsV5(oStanza.getMqsV5());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iMQ5);
				oPfa.addPair((String)vFields.elementAt(iMQ5), bDoit);

				//mq options
				((kbxEnumerationAttributeDefault)oStanza.getMqOptions()).setEnum(m_oNwTab.getMqOptionsIdx());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iMQOPTIONS);
				oPfa.addPair((String)vFields.elementAt(iMQOPTIONS), bDoit);

				//tmax
				m_oNwTab.getTibMaxTime(oStanza.getTibMaxTime());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iTIBMAXTIME);
				oPfa.addPair((String)vFields.elementAt(iTIBMAXTIME), bDoit);

				//dmax
				m_oNwTab.getTibMaxDepth(oStanza.getTibMaxDepth());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iTIBMAXDEPTH);
				oPfa.addPair((String)vFields.elementAt(iTIBMAXDEPTH), bDoit);

				//bmax
				m_oNwTab.getTibMaxSize(oStanza.getTibMaxSize());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iTIBMAXSIZE);
				oPfa.addPair((String)vFields.elementAt(iTIBMAXSIZE), bDoit);

				//cacheSize
				m_oCacheTab.getCacheSize(oStanza.getCacheSize());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iCACHESIZE);
				oPfa.addPair((String)vFields.elementAt(iCACHESIZE), bDoit);

				//cacheRetain
				m_oCacheTab.getCacheRetain(oStanza.getCacheRetain());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iCACHERETAIN);
				oPfa.addPair((String)vFields.elementAt(iCACHERETAIN), bDoit);

				//dirCacheSize
				m_oCacheTab.getDirCacheSize(oStanza.getDirCacheSize());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iDIRCACHESIZE);
				oPfa.addPair((String)vFields.elementAt(iDIRCACHESIZE), bDoit);

				//dirCacheRetain
				m_oCacheTab.getDirCacheRetain(oStanza.getDirCacheRetain());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iDIRCACHERETAIN);
				oPfa.addPair((String)vFields.elementAt(iDIRCACHERETAIN), bDoit);

				//routeCacheSize
				m_oCacheTab.getRteCacheSize(oStanza.getRouteCacheSize());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iRTECACHESIZE);
				oPfa.addPair((String)vFields.elementAt(iRTECACHESIZE), bDoit);

				//routeCacheRetain
				m_oCacheTab.getRteCacheRetain(oStanza.getRouteCacheRetain());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iRTECACHERETAIN);
				oPfa.addPair((String)vFields.elementAt(iRTECACHERETAIN), bDoit);

				//bridgeCacheRetain
				m_oCacheTab.getBridgeCacheRetain(oStanza.getBridgeCacheRetain());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iBRICACHERETAIN);
				oPfa.addPair((String)vFields.elementAt(iBRICACHERETAIN), bDoit);

				//output persistence
				m_oCacheTab.getPersist(oStanza.getPersist());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iPERSIST);
				oPfa.addPair((String)vFields.elementAt(iPERSIST), bDoit);

				//syslog info
				m_oXcTab.getSysLogInfo(oStanza.getSysLogInfo());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iSYSLOG);
				oPfa.addPair((String)vFields.elementAt(iSYSLOG), bDoit);

				//default queue manager
				((kbxStringAttribute)oStanza.getDefaultEms()).setString(m_oXcTab.getSelectedEms());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iEMS);
				oPfa.addPair((String)vFields.elementAt(iEMS), bDoit);

				//error log
				m_oXcTab.getErrorLog(oStanza.getErrLogFile());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iERRFILE);
				oPfa.addPair((String)vFields.elementAt(iERRFILE), bDoit);

				//error manager
				m_oXcTab.getEmq(oStanza.getEmq());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iEMQ);
				oPfa.addPair((String)vFields.elementAt(iEMQ), bDoit);

				//trace count
				m_oXcTab.getTraceCount(oStanza.getTraceCount());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iTRACECOUNT);
				oPfa.addPair((String)vFields.elementAt(iTRACECOUNT), bDoit);

				//trace dump
				m_oXcTab.getTraceDumpInfo(oStanza.getTraceDump());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iTRACEDUMP);
				oPfa.addPair((String)vFields.elementAt(iTRACEDUMP), bDoit);

				//trace directory
				m_oXcTab.getTraceDir(oStanza.getTraceDir());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iTRACEDIR);
				oPfa.addPair((String)vFields.elementAt(iTRACEDIR), bDoit);

				//nls directory
				m_oXcTab.getNlsDir(oStanza.getNlsDir());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iNLSDIR);
				oPfa.addPair((String)vFields.elementAt(iNLSDIR), bDoit);

				//maximum number of appls
				m_oApplMgrTab.getMaxAppl(oStanza.getMaxAppl());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iMAXAPPL);
				oPfa.addPair((String)vFields.elementAt(iMAXAPPL), bDoit);

				//max transfer
				m_oApplMgrTab.getTransferSz(oStanza.getTransferSz());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iTRANSFERSZ);
				oPfa.addPair((String)vFields.elementAt(iTRANSFERSZ), bDoit);

				//max check time
				m_oApplMgrTab.getCheckTime(oStanza.getCheckTime());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iCHECKTIME);
				oPfa.addPair((String)vFields.elementAt(iCHECKTIME), bDoit);

				//ete days
				m_oApplMgrTab.getEteDays(oStanza.getEteDays());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iETEDAYS);
				oPfa.addPair((String)vFields.elementAt(iETEDAYS), bDoit);

				//ete entries
				m_oApplMgrTab.getEteEntries(oStanza.getEteEntries());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iETEENTRIES);
				oPfa.addPair((String)vFields.elementAt(iETEENTRIES), bDoit);

				//ete active flag
				m_oApplMgrTab.getEteActive(oStanza.getEteActive());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iETEACTIVE);
				oPfa.addPair((String)vFields.elementAt(iETEACTIVE), bDoit);

				//ete complete flag
				m_oApplMgrTab.getEteComplete(oStanza.getEteComplete());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iETECOMPLETE);
				oPfa.addPair((String)vFields.elementAt(iETECOMPLETE), bDoit);

				//location
				((kbxStringAttribute)oStanza.getLocation()).setString(m_oApplMgrTab.getSelectedLocation());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iLOCATION);
				oPfa.addPair((String)vFields.elementAt(iLOCATION), bDoit);

				//httpproxy
				((kbxStringAttribute)oStanza.getHttpProxy()).setString(m_oApplMgrTab.getSelectedHttpProxy());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iHTTPPROXY);
				oPfa.addPair((String)vFields.elementAt(iHTTPPROXY), bDoit);

				//logSize
				m_oAuditTab.getLogSize(oStanza.getLogSize());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iLOGSIZE);
				oPfa.addPair((String)vFields.elementAt(iLOGSIZE), bDoit);

				//logNum
				m_oAuditTab.getLogNum(oStanza.getLogNum());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iLOGNUM);
				oPfa.addPair((String)vFields.elementAt(iLOGNUM), bDoit);

				//logStyle
				((kbxEnumerationAttribute)oStanza.getLogStyle()).setEnum(m_oAuditTab.getLogStyleIdx());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iLOGSTYLE);
				oPfa.addPair((String)vFields.elementAt(iLOGSTYLE), bDoit);

				//log prefix
				m_oAuditTab.getLogPrefix(oStanza.getLogPrefix());
				bDoit = (java.lang.Boolean)vPropagateValues.elementAt(iLOGPREFIX);
				oPfa.addPair((String)vFields.elementAt(iLOGPREFIX), bDoit);

				m_oRas.ExitVoid("setStanzaAttributes");
			}

		/**
		 * A single static trace object is shared by all dialogs of this class.
		 */
		private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);

		/**
		 * Explicit null initializers run after super() returns and before the constructor body.
		 * The tabs assigned by buildTabs are therefore kept, while anything set here during the
		 * superclass constructor would be reset.
		 */
		private kbxNodeNetworkTab m_oNwTab = null;
		private kbxNodeCacheTab m_oCacheTab = null;
		private kbxNodeXcTab m_oXcTab = null;
		private kbxNodeApplMgrTab m_oApplMgrTab = null;
		private kbxNodeAuditTab m_oAuditTab = null;
		private kbxPropagateTab m_oPropagateTab = null;

		/**
		 * This is the same help id passed to the superclass constructor.
		 */
		private static final String HELP = "kbxnoprf";
		
		/**
		 * The order of these names must match the index constants below, from iDEFAULTQM = 0 to
		 * iLOGPREFIX = 36, which gives 37 entries. Those constants index both this array and the
		 * propagate tab's field and value vectors. The names are resource strings resolved once
		 * when the class loads. Saved profile pairs are looked up by this resolved text, so a
		 * changed resource text means the stored pair is not found and defaults to true.
		 */
		private static final String[] m_aFields = {kbxResources.getString("1NdStz10"),
																 kbxResources.getString("1NdStz12"),
																 kbxResources.getString("1NdStz16"),
																 kbxResources.getString("kbxNodeMQSeriesV5EnumAttr102"),
																 kbxResources.getString("1MqOpAtt0"),
																 kbxResources.getString("1NdStz76"),
																 kbxResources.getString("1NdStz78"),
																 kbxResources.getString("1NdStz80"),
																 kbxResources.getString("1NdStz20"),
																 kbxResources.getString("1NdStz22"),
																 kbxResources.getString("1NdStz24"),
																 kbxResources.getString("1NdStz26"),
																 kbxResources.getString("1NdStz32"),
																 kbxResources.getString("1NdStz28"),
																 kbxResources.getString("1NdStz30"),
																 kbxResources.getString("1NdStz34"),
																 kbxResources.getString("1NdStz36"),
																 kbxResources.getString("1NdStz38"),
																 kbxResources.getString("1NdStz40"),
																 kbxResources.getString("1NdStz42"),
																 kbxResources.getString("1NdStz44"),
																 kbxResources.getString("1NdStz46"),
																 kbxResources.getString("1NdStz48"),
																 kbxResources.getString("1NdStz50"),
																 kbxResources.getString("1NdStz52"),
																 kbxResources.getString("1NdStz54"),
																 kbxResources.getString("1NdStz56"),
																 kbxResources.getString("1NdApMgTb0") + " " + kbxResources.getString("1NdApMgTb1"),
																 kbxResources.getString("1NdApMgTb0") + " " + kbxResources.getString("1NdApMgTb2"),
																 kbxResources.getString("1NdApMgTb0") + " " + kbxResources.getString("1NdApMgTb3"),
																 kbxResources.getString("1NdApMgTb0") + " " + kbxResources.getString("1NdApMgTb4"),
																 kbxResources.getString("1NdStz66"),
																 kbxResources.getString("1NdStz68"),
																 kbxResources.getString("1NdStz70"),
																 kbxResources.getString("1NdStz72"),
																 kbxResources.getString("1LSAtt0"),
																 kbxResources.getString("1NdStz74")};

		/**
		 * These indexes must stay contiguous and in the same order as m_aFields. The same index is
		 * used for m_aFields, the propagate field names and the propagate values.
		 */
		private static final int iDEFAULTQM = 0;
		private static final int iQMODEL = 1;
		private static final int iNODEKEY = 2;
		private static final int iMQ5 = 3;
		private static final int iMQOPTIONS = 4;
		private static final int iTIBMAXTIME = 5;
		private static final int iTIBMAXDEPTH = 6;
		private static final int iTIBMAXSIZE = 7;
		private static final int iCACHESIZE = 8;
		private static final int iCACHERETAIN = 9;
		private static final int iDIRCACHESIZE = 10;
		private static final int iDIRCACHERETAIN = 11;
		private static final int iRTECACHESIZE = 12;
		private static final int iRTECACHERETAIN = 13;
		private static final int iBRICACHERETAIN = 14;
		private static final int iPERSIST = 15;
		private static final int iSYSLOG = 16;
		private static final int iEMS = 17;
		private static final int iERRFILE = 18;
		private static final int iEMQ = 19;
		private static final int iTRACECOUNT = 20;
		private static final int iTRACEDUMP = 21;
		private static final int iTRACEDIR = 22;
		private static final int iNLSDIR = 23;
		private static final int iMAXAPPL = 24;
		private static final int iTRANSFERSZ = 25;
		private static final int iCHECKTIME = 26;
		private static final int iETEDAYS = 27;
		private static final int iETEENTRIES = 28;
		private static final int iETEACTIVE = 29;
		private static final int iETECOMPLETE = 30;
		private static final int iLOCATION = 31;
		private static final int iHTTPPROXY = 32;
		private static final int iLOGSIZE = 33;
		private static final int iLOGNUM = 34;
		private static final int iLOGSTYLE = 35;
		private static final int iLOGPREFIX = 36;
		/**
		 * iLAST equals the highest index, 36, one less than the 37 entries in m_aFields.
		 */
		private static final int iLAST = 36;

		/**
		 * String.valueOf(true) gives "true". This is the value used for fields missing from a
		 * saved profile.
		 */
		private static final String szTRUE = String.valueOf(true);
	}
