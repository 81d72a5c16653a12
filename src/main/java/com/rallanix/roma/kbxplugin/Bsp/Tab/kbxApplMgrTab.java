/*
 * Builds a Swing settings tab whose sections depend on the tab id given to the constructor:
 * application management with a retain interval, a tracing section with end-to-end and in-flight
 * controls, performance and advanced panels, and an audit and logging section. Callers load it
 * through the set methods. These fill combo boxes from an attribute's valid values and turn a
 * stored maximum into a checked Maximum box. The get methods read the widgets back into the same
 * kinds of attribute objects. Item and action events keep dependent widgets in step, and
 * validateInput reports bad or missing entries into a kbxValidationErrors. Widgets of sections
 * that a tab id leaves out stay null, so callers should use only the accessors whose widgets that
 * tab builds.
 */
package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxplugin.Bsp.kbxClientStanza;
import com.rallanix.roma.kbxplugin.Bsp.kbxRomaRouteEntryStanza;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxEndToEndEnumAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxInlineServiceAttr;
import com.rallanix.roma.kbxplugin.Bsp.Attribute.kbxPerfControlEnumAttr;
import com.rallanix.roma.kbxrom.Attribute.kbxCommonNameAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxIntAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.Attribute.kbxTimeAttribute;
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
import com.rallanix.roma.kbxrom.Ldap.kbxLDAPexception;
import com.rallanix.roma.kbxrom.Util.kbxMQSeriesStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxMSMQStringEdits;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxStringEdits;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

/**
 * Besides extending kbxTab, which gets the owning dialog and tabbed pane, the class is its own
 * ItemListener, and through addActionListener(this) it is also the ActionListener for the
 * Application Management box and the retain-interval spinner edit fields.
 */
public class kbxApplMgrTab extends kbxTab implements ItemListener
{

    /**
     * The resource keys below all begin with this same text; each key is passed to
     * kbxResources.getString to get a border title, label text or tool tip, so the displayed
     * wording lives in the resource bundle, not here.
     */
    public static final String CLASSID = "1ApMnTb";

    public static final String BORDER_TRACING_TEXT = "1ApMnTb20";

    public static final String BORDER_AUDIT_TEXT = "1ApMnTb22";

    public static final String BORDER_ILS_TEXT = "1ApMnTb28";

    public static final String LABEL_LOGTOF_TEXT = "1ApMnTb30";

    public static final String LABEL_LOGTOR_TEXT = "1ApMnTb32";

    public static final String LABEL_APPMGR_TEXT = "1ApMnTb34";

    public static final String LABEL_PERFCOLL_TEXT = "1ApMnTb36";

    public static final String LABEL_PERFINT_TEXT = "1ApMnTb38";

    public static final String LABEL_ETEMSGS_TEXT = "1ApMnTb46";

    public static final String LABEL_INFLIGHTMSGS_TEXT = "1ApMnTb48";

    public static final String LABEL_MAXIMUM_TEXT = "1ApMnTb54";

    public static final String LABEL_UNLIMITED_TEXT = "1ApMnTb56";

    public static final String LABEL_ETECOLL_TEXT = "1ApMnTb58";

    public static final String BORDER_ETE_TEXT = "1ApMnTb60";

    public static final String BORDER_INFLIGHT_TEXT = "1ApMnTb62";

    public static final String LABEL_INFLIGHT_TEXT = "1ApMnTb64";

    public static final String BORDER_PERFMGT_TEXT = "1ApMnTb66";

    public static final String BORDER_ADVANCED_TEXT = "1ApMnTb68";

    public static final String BORDER_APPMGT_TEXT = "1ApMnTb70";

    public static final String LABEL_APPMGRCTRL_TIP = "1ApMnTb74";

    public static final String LABEL_APPMGR_TIP = "1ApMnTb76";

    public static final String LABEL_ALERTSMAX_TIP = "1ApMnTb78";

    public static final String LABEL_BLOCKING_TIP = "1ApMnTb80";

    public static final String LABEL_TRANSFERSZ_TIP = "1ApMnTb82";

    public static final String LABEL_UNLIMITED_TIP = "1ApMnTb84";

    public static final String LABEL_PRIMARYLOGQ_TIP = "1ApMnTb86";

    public static final String LABEL_PRIMARYLOGF_TIP = "1ApMnTb88";

    public static final String LABEL_LOGTOF_TIP = "1ApMnTb90";

    public static final String LABEL_LOGTOR_TIP = "1ApMnTb92";

    public static final String LABEL_AUDIT_TIP = "1ApMnTb94";

    public static final String LABEL_ETECOLL_TIP = "1ApMnTb96";

    public static final String LABEL_PERFCOLL_TIP = "1ApMnTb98";

    public static final String LABEL_PERFINT_TIP = "1ApMnTbA0";

    public static final String LABEL_INFLIGHT_TIP = "1ApMnTbA2";

    public static final String LABEL_ETEMSGS_TIP = "1ApMnTbA4";

    public static final String LABEL_INFLIGHTMSGS_TIP = "1ApMnTbA6";

    public static final String RETAININT_TIP = "1ApMnTbA8";

    /**
     * Tab ids accepted by the constructor; they decide which sections are built. CLIENT_TAB gets
     * application management with a retain interval, tracing with ETE and in-flight counts,
     * performance, advanced and logging. BE_TAB and BRIDGE_TAB get the same minus tracing plus the
     * control box. BS_TAB and MSGDESC_TAB get only tracing without counts. Every tab gets the
     * audit level.
     */
    public static final int CLIENT_TAB = 0;
    public static final int BE_TAB = 1;
    public static final int BRIDGE_TAB = 2;
    public static final int BS_TAB = 3;
    public static final int MSGDESC_TAB = 4;

    /**
     * Builds the whole widget tree in one pass, moving gbc and gbcBorders like cursors between
     * adds. GridBagLayout copies the constraints when a component is added, so a temporary change
     * to a constraint or its insets affects only that add, and each change is undone right after
     * so later components start from the base spacing. pnlApp collects the upper sections, and
     * pnlBorders stacks pnlApp above the audit panel.
     */
    public kbxApplMgrTab(kbxBaseTabDialog diag, JTabbedPane tp, int tabId)
    {
        super(diag, tp);
        m_oRas.Entry("kbxApplMgrTab");

        // form general layout manager
        GridBagConstraints gbc = new GridBagConstraints();
        GridBagConstraints gbcBorders = new GridBagConstraints();
        kbxPanel pnlBorders = new kbxPanel(new GridBagLayout());
        // This one Insets object is assigned to gbcBorders now and to gbc from the tracing section
        // on, so an offset added to it changes both constraint objects until it is subtracted
        // again; the base is 1 pixel left and right.
        Insets oInset = new Insets(0, 1, 0, 1);
        gbcBorders.anchor = GridBagConstraints.WEST;
        gbcBorders.fill = GridBagConstraints.NONE;
        gbcBorders.gridy = 0;
        gbcBorders.gridx = 0;
        gbcBorders.gridheight = 1;
        gbcBorders.gridwidth = 1;
        gbcBorders.weighty = 0;
        gbcBorders.weightx = 0;
        gbcBorders.insets = oInset;

        // APPLICATION MANAGEMENT
        kbxPanel pnlApp = new kbxPanel(new GridBagLayout());
        // Holds the retain-interval row, built below only for CLIENT_TAB, BE_TAB and BRIDGE_TAB.
        Container addCont = null;
        // MSGDESC_TAB and BS_TAB skip the titled border and the Application Management box, so
        // m_cbAppMgr stays null for them and pnlApp ends up holding just the tracing panel.
        if (tabId != MSGDESC_TAB && tabId != BS_TAB)
        {
            pnlApp.setBorder(BorderFactory.createTitledBorder(
                            kbxResources.getString(kbxApplMgrTab.BORDER_APPMGT_TEXT)));
            m_cbAppMgr = new kbxCheckBox(kbxResources
                            .getString(kbxApplMgrTab.LABEL_APPMGR_TEXT));
            m_cbAppMgr.setName("kbxApplMgrTab.m_cbAppMgr");
            m_cbAppMgr.setToolTipText(kbxResources
                            .getString(kbxApplMgrTab.LABEL_APPMGR_TIP));
            // Registered for both action and item events, so a single toggle runs both
            // actionPerformed and itemStateChanged, and each sets the retain-interval spinners'
            // enabled state to match the box. The spinners are created further down; nothing in
            // the constructor toggles this box, so neither handler runs before they exist.
            m_cbAppMgr.addActionListener(this);
            m_cbAppMgr.addItemListener(this);
            gbcBorders.gridy = 0;
            gbcBorders.gridx = 0;
            pnlApp.add(m_cbAppMgr, gbcBorders);
        }

        // BE_TAB and BRIDGE_TAB put a second box at gridx 1 of row 0, right-aligned and spanning
        // the rest of the row. Its left inset is 1 + 75 = 76, and the 75 is removed right after
        // the add so the shared insets return to 1.
        if (tabId == BE_TAB || tabId == BRIDGE_TAB)
        {
            m_cbAppMgrCtrl = new kbxCheckBox(kbxResources
                            .getString("1RSStz6"));
            m_cbAppMgrCtrl.setName("kbxApplMgrTab.m_cbAppMgrCtrl");
            m_cbAppMgrCtrl.setToolTipText(kbxResources
                            .getString(kbxApplMgrTab.LABEL_APPMGRCTRL_TIP));
            m_cbAppMgrCtrl.addItemListener(this);
            gbcBorders.anchor = GridBagConstraints.EAST;
            gbcBorders.fill = GridBagConstraints.HORIZONTAL;
            gbcBorders.gridx++;
            gbcBorders.gridwidth = GridBagConstraints.REMAINDER;
            gbcBorders.gridheight = 1;
            gbcBorders.weighty = 0;
            gbcBorders.weightx = 0;
            gbcBorders.insets.left += 75;
            pnlApp.add(m_cbAppMgrCtrl, gbcBorders);
            gbcBorders.insets.left -= 75;
        }

        // Builds the retain-interval row: a label, an hour spinner capped at iMAX_RIHOURS, a
        // minute spinner capped at iMAX_RIMINS and starting at iDEFAULT_RIMINS, each followed by a
        // unit label. Both spinners' edit fields report to actionPerformed, which keeps the minute
        // spinner's lower bound in step with the hours.
        switch (tabId)
        {
            case CLIENT_TAB:
                {
                    // On CLIENT_TAB the row starts with an empty spacer panel and sits to the
                    // right of the Application Management box on row 0; afterwards
                    // gbcBorders.gridy moves to row 1 for the next section.
                    addCont = new kbxPanel(new GridBagLayout());
                    // gbc.insets starts at 0 here, because a new GridBagConstraints has zero
                    // insets. The right inset is therefore 15 for the spacer and label, 15 - 10 =
                    // 5 for each spinner, and 15 for each unit label, and the final subtraction of
                    // 15 brings it back to 0.
                    gbc.insets.right += 15;
                    addCont.add(new kbxPanel(), gbc);
                    m_lblRetainInt = new kbxLabel(kbxResources
                                    .getString("1RRStzA"));
                    m_spcRiHours = new kbxSpinner();
                    m_spcRiHours.setName("kbxApplMgrTab.m_spcRiHours");
                    m_spcRiHours.setMax(iMAX_RIHOURS);
                    m_spcRiHours.getEdit().addActionListener(this);
                    m_spcRiMins = new kbxSpinner();
                    m_spcRiMins.setName("kbxApplMgrTab.m_spcRiMins");
                    m_spcRiMins.setMax(iMAX_RIMINS);
                    m_spcRiMins.setValue(iDEFAULT_RIMINS);
                    m_spcRiMins.getEdit().addActionListener(this);
                    m_spcRiHours.setToolTipText(kbxResources
                                    .getString(kbxApplMgrTab.RETAININT_TIP));
                    m_spcRiMins.setToolTipText(kbxResources
                                    .getString(kbxApplMgrTab.RETAININT_TIP));
                    
                    addCont.add(m_lblRetainInt, gbc);
                    gbc.fill = GridBagConstraints.HORIZONTAL;
                    gbc.gridwidth = 1;
                    gbc.weightx = 1;
                    gbc.insets.right -= 10;
                    addCont.add(m_spcRiHours, gbc);
                    gbc.insets.right += 10;
                    addCont.add(new kbxLabel(kbxResources.getString("kbxTab0")), gbc);
                    gbc.insets.right -= 10;
                    addCont.add(m_spcRiMins, gbc);
                    gbc.insets.right += 10;
                    addCont.add(new kbxLabel(kbxResources.getString("kbxTab1")), gbc);
                    gbc.insets.right -= 15;
                    gbcBorders.anchor = GridBagConstraints.WEST;
                    gbcBorders.fill = GridBagConstraints.HORIZONTAL;
                    gbcBorders.gridx++;
                    gbcBorders.gridwidth = GridBagConstraints.REMAINDER;
                    gbcBorders.gridheight = 1;
                    gbcBorders.weightx = 0;
                    gbcBorders.weighty = 0;
                    pnlApp.add(addCont, gbcBorders);
                    gbcBorders.gridy++;
                    break;
                }
            case BE_TAB:
            case BRIDGE_TAB:
                {
                    // On BE_TAB and BRIDGE_TAB the row has no leading spacer but gets a trailing
                    // one. It goes on its own row at gridx 0, below the two check boxes, and spans
                    // the rest of that row.
                    addCont = new kbxPanel(new GridBagLayout());
                    gbc.insets.right += 15;
                    m_lblRetainInt = new kbxLabel(kbxResources.
                                    getString("1RRStzA"));
                    m_spcRiHours = new kbxSpinner();
                    m_spcRiHours.setName("kbxApplMgrTab.m_spcRiHours");
                    m_spcRiHours.setMax(iMAX_RIHOURS);
                    m_spcRiHours.getEdit().addActionListener(this);
                    m_spcRiMins = new kbxSpinner();
                    m_spcRiMins.setName("kbxApplMgrTab.m_spcRiMins");
                    m_spcRiMins.setMax(iMAX_RIMINS);
                    m_spcRiMins.setValue(iDEFAULT_RIMINS);
                    m_spcRiMins.getEdit().addActionListener(this);
                    m_spcRiHours.setToolTipText(kbxResources
                                    .getString(kbxApplMgrTab.RETAININT_TIP));
                    m_spcRiMins.setToolTipText(kbxResources
                                    .getString(kbxApplMgrTab.RETAININT_TIP));
                    addCont.add(m_lblRetainInt, gbc);
                    gbc.fill = GridBagConstraints.HORIZONTAL;
                    gbc.gridwidth = 1;
                    gbc.weightx = 1;
                    gbc.insets.right -= 10;
                    addCont.add(m_spcRiHours, gbc);
                    gbc.insets.right += 10;
                    addCont.add(new kbxLabel(kbxResources.getString("kbxTab0")), gbc);
                    gbc.insets.right -= 10;
                    addCont.add(m_spcRiMins, gbc);
                    gbc.insets.right += 10;
                    addCont.add(new kbxLabel(kbxResources.getString("kbxTab1")), gbc);
                    // The trailing spacer's right inset is 15 + 45 = 60. Both additions are
                    // subtracted again, so gbc.insets.right is back to 0 when this block ends.
                    gbc.insets.right += 45;
                    addCont.add(new kbxPanel(), gbc);
                    gbc.insets.right -= 45;
                    gbc.insets.right -= 15;
                    gbcBorders.anchor = GridBagConstraints.WEST;
                    gbcBorders.fill = GridBagConstraints.HORIZONTAL;
                    gbcBorders.gridx = 0;
                    gbcBorders.gridy++;
                    gbcBorders.gridwidth = GridBagConstraints.REMAINDER;
                    gbcBorders.gridheight = 1;
                    gbcBorders.weightx = 0;
                    gbcBorders.weighty = 0;
                    pnlApp.add(addCont, gbcBorders);
                    gbcBorders.gridy++;
                }
            // Any other tab id adds no retain-interval row, so m_spcRiHours and m_spcRiMins stay
            // null for it.
            default:
                break;
        }

        // The tracing section for CLIENT_TAB, MSGDESC_TAB and BS_TAB is a two-row grid with the
        // end-to-end panel above the in-flight panel, wrapped in the tracing border.
        switch (tabId)
        {
            case CLIENT_TAB:
            case MSGDESC_TAB:
            case BS_TAB:
                {
                    kbxPanel pnlMsgCorrelation = new kbxPanel(new GridLayout(2,
                                    1));
                    pnlMsgCorrelation.setBorder(BorderFactory
                                    .createTitledBorder(kbxResources
                                                    .getString(kbxApplMgrTab.BORDER_TRACING_TEXT)));
                    // END FORM TRACING BORDER
                    kbxPanel panel = new kbxPanel(new GridBagLayout());
                    panel
                                    .setBorder(BorderFactory
                                                    .createTitledBorder(kbxResources
                                                                    .getString(kbxApplMgrTab.BORDER_ETE_TEXT)));
                    m_lblEte = new kbxLabel(kbxResources.getString(kbxApplMgrTab.LABEL_ETECOLL_TEXT));
                    m_cmbEte = new kbxComboBox();
                    m_cmbEte.setName("kbxApplMgrTab.m_cmbEte");
                    m_cmbEte.setToolTipText(kbxResources
                                    .getString(kbxApplMgrTab.LABEL_ETECOLL_TIP));
                    gbc.anchor = GridBagConstraints.WEST;
                    gbc.fill = GridBagConstraints.HORIZONTAL;
                    gbc.gridy = 0;
                    gbc.gridx = 0;
                    gbc.gridheight = 1;
                    gbc.gridwidth = 1;
                    gbc.weighty = 0;
                    gbc.weightx = 0;
                    // From here on gbc shares oInset with gbcBorders, so the +30 and +15 left
                    // offsets below are each subtracted again right after their add.
                    gbc.insets = oInset;
                    panel.add(m_lblEte, gbc);
                    gbc.gridx++;
                    gbc.weightx = 1;
                    panel.add(m_cmbEte, gbc);
                    // Only CLIENT_TAB gets an ETE message count. It is an int field bounded by
                    // kbxClientStanza.iMIN_ETE and iMAX_ETE, starting at iDEFAULT_ETE, plus a
                    // Maximum box whose tool tip shows the iMAX_ETE number. Checking that box is
                    // how the maximum is entered; setEteMessages and getEteMessages translate
                    // between the box and the stored value.
                    if (tabId == CLIENT_TAB)
                    {
                        m_lblEteMsgs = new kbxLabel(kbxResources
                                        .getString(kbxApplMgrTab.LABEL_ETEMSGS_TEXT));
                        m_txtEteMsgs = new kbxIntField();
                        m_txtEteMsgs.setName("kbxApplMgrTab.m_txtEteMsgs");
                        m_txtEteMsgs.setMin(kbxClientStanza.iMIN_ETE);
                        m_txtEteMsgs.setMax(kbxClientStanza.iMAX_ETE);
                        m_txtEteMsgs.setText(String.valueOf(kbxClientStanza.iDEFAULT_ETE));
                        m_txtEteMsgs.setToolTipText(kbxResources
                                        .getString(kbxApplMgrTab.LABEL_ETEMSGS_TIP));
                        m_cbEteMsgs = new kbxCheckBox(kbxResources
                                        .getString(kbxApplMgrTab.LABEL_MAXIMUM_TEXT));
                        m_cbEteMsgs.setName("kbxApplMgrTab.m_cbEteMsgs");
                        m_cbEteMsgs.setToolTipText(String.valueOf(kbxClientStanza.iMAX_ETE));
                        gbc.gridx++;
                        gbc.weightx = 0;
                        // The count label gets a left inset of 1 + 30 = 31 and the Maximum box 1 +
                        // 15 = 16; after each add the base of 1 is restored.
                        oInset.left += 30;
                        gbc.insets = oInset;
                        panel.add(m_lblEteMsgs, gbc);
                        oInset.left -= 30;
                        gbc.gridx++;
                        gbc.weightx = 1;
                        panel.add(m_txtEteMsgs, gbc);
                        gbc.gridx++;
                        gbc.weightx = 0;
                        oInset.left += 15;
                        gbc.insets = oInset;
                        panel.add(m_cbEteMsgs, gbc);
                        oInset.left -= 15;
                        // Toggling the box reaches EteMsgs_itemStateChanged through
                        // itemStateChanged, which blanks or refills the count field.
                        m_cbEteMsgs.addItemListener(this);
                    }
                    pnlMsgCorrelation.add(panel);
                    // END FORM ETE PANEL
                    // BEGIN FORM INFLIGHT PANEL
                    panel.setPreferredSize(new Dimension(500, 50));
                    // Every tracing tab gets the in-flight check box. With weightx and weighty of
                    // 1, it takes the spare space of its panel.
                    kbxPanel pnlInflight = new kbxPanel(new GridBagLayout());
                    pnlInflight
                                    .setBorder(BorderFactory
                                                    .createTitledBorder(kbxResources
                                                                    .getString(kbxApplMgrTab.BORDER_INFLIGHT_TEXT)));
                    m_cbInflight = new kbxCheckBox(kbxResources
                                    .getString(kbxApplMgrTab.LABEL_INFLIGHT_TEXT));
                    m_cbInflight.setName("kbxApplMgrTab.m_cbInflight");
                    m_cbInflight.setToolTipText(kbxResources
                                    .getString(kbxApplMgrTab.LABEL_INFLIGHT_TIP));
                    gbc.anchor = GridBagConstraints.WEST;
                    gbc.fill = GridBagConstraints.HORIZONTAL;
                    gbc.gridy = 0;
                    gbc.gridx = 0;
                    gbc.gridheight = 1;
                    gbc.gridwidth = 1;
                    gbc.weighty = 1;
                    gbc.weightx = 1;
                    pnlInflight.add(m_cbInflight, gbc);
                    // CLIENT_TAB also gets an in-flight count field bounded by
                    // kbxClientStanza.iMIN_INFLIGHT and iMAX_INFLIGHT, with its own Maximum box. A
                    // stretching spacer panel comes first, so the count controls sit to the right
                    // of the in-flight box.
                    if (tabId == CLIENT_TAB)
                    {
                        m_lblInflightMsgs = new kbxLabel(kbxResources
                                        .getString(kbxApplMgrTab.LABEL_INFLIGHTMSGS_TEXT));
                        m_txtInflightMsgs = new kbxIntField();
                        m_txtInflightMsgs.setName("kbxApplMgrTab.m_txtInflightMsgs");
                        m_txtInflightMsgs.setMin(kbxClientStanza.iMIN_INFLIGHT);
                        m_txtInflightMsgs.setMax(kbxClientStanza.iMAX_INFLIGHT);
                        m_txtInflightMsgs.setText(String.valueOf(kbxClientStanza.iDEFAULT_INFLIGHT));
                        m_txtInflightMsgs
                                        .setToolTipText(kbxResources.getString(kbxApplMgrTab.LABEL_INFLIGHTMSGS_TIP));
                        m_cbInflightMsgs = new kbxCheckBox(kbxResources.
                                        getString(kbxApplMgrTab.LABEL_MAXIMUM_TEXT));
                        m_cbInflightMsgs.setName("kbxApplMgrTab.m_cbInflightMsgs");
                        m_cbInflightMsgs
                                        .setToolTipText(String.valueOf(kbxClientStanza.iMAX_INFLIGHT));
                        gbc.gridx++;
                        gbc.weightx = 1;
                        pnlInflight.add(new kbxPanel(), gbc);
                        gbc.gridx++;
                        gbc.weightx = 0;
                        oInset.left += 30;
                        gbc.insets = oInset;
                        pnlInflight.add(m_lblInflightMsgs, gbc);
                        oInset.left -= 30;
                        gbc.gridx++;
                        gbc.weightx = 1;
                        pnlInflight.add(m_txtInflightMsgs, gbc);
                        gbc.gridx++;
                        gbc.weightx = 1;
                        oInset.left += 15;
                        gbc.insets = oInset;
                        pnlInflight.add(m_cbInflightMsgs, gbc);
                        oInset.left -= 15;
                        m_cbInflightMsgs.addItemListener(this);
                    }
                    pnlMsgCorrelation.add(pnlInflight);
                    // The tracing grid goes into column 0 of the next free pnlApp row, and the row
                    // cursor then advances for the performance section.
                    gbcBorders.gridx = 0;
                    gbcBorders.fill = GridBagConstraints.HORIZONTAL;
                    pnlApp.add(pnlMsgCorrelation, gbcBorders);
                    gbcBorders.gridy++;
                }
            default:
                break;
        }

        // On CLIENT_TAB, BE_TAB and BRIDGE_TAB the performance and advanced panels sit side by
        // side in a one-row, two-column grid. On other tabs their widgets stay null.
        if (tabId == CLIENT_TAB || tabId == BE_TAB
                        || tabId == BRIDGE_TAB)
        {
            Container addPan = new kbxPanel(new GridLayout(1, 2));
            kbxPanel pnlPerf = new kbxPanel(new GridBagLayout());
            pnlPerf.setBorder(BorderFactory.createTitledBorder(kbxResources
                            .getString(kbxApplMgrTab.BORDER_PERFMGT_TEXT)));
            m_lblPerfColl = new kbxLabel(kbxResources
                            .getString(kbxApplMgrTab.LABEL_PERFCOLL_TEXT));
            m_cmbPerfColl = new kbxComboBox();
            m_cmbPerfColl.setName("kbxApplMgrTab.m_cmbPerfColl");
            m_cmbPerfColl.setToolTipText(kbxResources
                            .getString(kbxApplMgrTab.LABEL_PERFCOLL_TIP));
            // One trailing space is appended to the interval label's text.
            m_lblPerfInt = new kbxLabel(new StringBuffer().append(kbxResources.
                            getString(kbxApplMgrTab.LABEL_PERFINT_TEXT)).append(" ").
                            toString());
            m_spcPiHours = new kbxSpinner();
            m_spcPiHours.setName("kbxApplMgrTab.m_spcPiHours");
            // The performance interval spinners cap hours at 24 and minutes and seconds at 59.
            // Unlike the retain-interval spinners, they get no action listeners, so no limit on
            // one spinner depends on another.
            m_spcPiHours.setMax(24);
            m_spcPiMins = new kbxSpinner();
            m_spcPiMins.setName("kbxApplMgrTab.m_spcPiMins");
            m_spcPiMins.setMax(59);
            m_spcPiSecs = new kbxSpinner();
            m_spcPiSecs.setName("kbxApplMgrTab.m_spcPiSecs");
            m_spcPiSecs.setMax(59);
            m_spcPiHours.setToolTipText(kbxResources
                            .getString(kbxApplMgrTab.LABEL_PERFINT_TIP));
            m_spcPiMins.setToolTipText(kbxResources
                            .getString(kbxApplMgrTab.LABEL_PERFINT_TIP));
            m_spcPiSecs.setToolTipText(kbxResources
                            .getString(kbxApplMgrTab.LABEL_PERFINT_TIP));
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridy = 0;
            gbc.gridx = 0;
            gbc.gridheight = 1;
            gbc.gridwidth = 1;
            gbc.weighty = 0;
            gbc.weightx = 0;
            gbc.insets = oInset;
            pnlPerf.add(m_lblPerfColl, gbc);
            gbc.gridx++;
            gbc.gridwidth = 2;
            gbc.anchor = GridBagConstraints.EAST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1;
            gbc.weighty = 0;
            gbc.insets = oInset;
            pnlPerf.add(m_cmbPerfColl, gbc);
            // cTime is a two-row grid. Row 0 holds a spacer and the three unit labels; row 1 holds
            // the interval label and the hour, minute and second spinners. Each unit label
            // therefore lines up above its spinner's column.
            Container cTime = new kbxPanel(new GridBagLayout());
            GridBagConstraints gbcTime = new GridBagConstraints();
            gbcTime.fill = GridBagConstraints.HORIZONTAL;
            gbcTime.gridy = 0;
            gbcTime.gridx = 0;
            gbcTime.gridwidth = 1;
            gbcTime.weightx = 1;
            gbcTime.insets.right = 10;
            cTime.add(new kbxPanel(), gbcTime);
            gbcTime.gridx++;
            cTime.add(new kbxLabel(kbxResources.getString("kbxTab0")), gbcTime);
            gbcTime.gridx++;
            cTime.add(new kbxLabel(kbxResources.getString("kbxTab1")), gbcTime);
            gbcTime.gridx++;
            cTime.add(new kbxLabel(kbxResources.getString("kbxTab2")), gbcTime);
            gbcTime.gridx = 0;
            gbcTime.gridy++;
            cTime.add(m_lblPerfInt, gbcTime);
            gbcTime.gridx++;
            cTime.add(m_spcPiHours, gbcTime);
            gbcTime.gridx++;
            cTime.add(m_spcPiMins, gbcTime);
            gbcTime.gridx++;
            // The seconds spinner gets a right inset of 10 + 10 = 20. gbcTime is not used after
            // this, so the extra 10 is left in place.
            gbcTime.insets.right += 10;
            cTime.add(m_spcPiSecs, gbcTime);
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridx = 0;
            gbc.gridy++;
            gbc.gridwidth = GridBagConstraints.REMAINDER;
            gbc.weightx = 0;
            pnlPerf.add(cTime, gbc);
            gbcBorders.fill = GridBagConstraints.NONE;
            addPan.add(pnlPerf, gbcBorders);
            gbcBorders.fill = GridBagConstraints.HORIZONTAL;
            // ADVANCTED TRACING
            kbxPanel pnlAdvanced = new kbxPanel(new GridBagLayout());
            pnlAdvanced.setBorder(BorderFactory.createTitledBorder(kbxResources
                            .getString(kbxApplMgrTab.BORDER_ADVANCED_TEXT)));
            // addRow is a 2 x 3 grid filled row by row: alerts label, field and Maximum box, then
            // transfer-size label, field and Maximum box.
            Container addRow = new kbxPanel(new GridLayout(2, 3));
            m_cbBlocking = new kbxCheckBox(kbxResources
                            .getString("1RRStz8"));
            m_cbBlocking.setName("kbxApplMgrTab.m_cbBlocking");
            // Blocking starts selected until setBlocking loads a stored value.
            m_cbBlocking.setSelected(true);
            m_cbBlocking.setToolTipText(kbxResources
                            .getString(kbxApplMgrTab.LABEL_BLOCKING_TIP));
            m_lblAlertsMax = new kbxLabel(kbxResources
                            .getString("1RRStz7"));
            // The alerts and transfer-size fields follow the same pattern as the ETE count. Their
            // bounds and defaults come from kbxRomaRouteEntryStanza, and a checked Maximum box
            // stands for the maximum value.
            m_txtAlertsMax = new kbxIntField();
            m_txtAlertsMax.setName("kbxApplMgrTab.m_txtAlertsMax");
            m_txtAlertsMax.setMin(kbxRomaRouteEntryStanza.iMIN_ALERTS);
            m_txtAlertsMax.setMax(kbxRomaRouteEntryStanza.iMAX_ALERTS);
            m_txtAlertsMax.setText(String.valueOf(kbxRomaRouteEntryStanza.iDEFAULT_ALERTS));
            m_txtAlertsMax.setToolTipText(kbxResources
                            .getString(kbxApplMgrTab.LABEL_ALERTSMAX_TIP));
            m_cbAlertsMax = new kbxCheckBox(kbxResources
                            .getString(kbxApplMgrTab.LABEL_MAXIMUM_TEXT));
            m_cbAlertsMax.setName("kbxApplMgrTab.m_cbAlertsMax");
            m_cbAlertsMax.setToolTipText(String.valueOf(kbxRomaRouteEntryStanza.iMAX_ALERTS));
            m_lblTransferSz = new kbxLabel(kbxResources.
                            getString("1RRStz9"));
            m_txtTransferSz = new kbxIntField();
            m_txtTransferSz.setName("kbxApplMgrTab.m_txtTransferSz");
            m_txtTransferSz.setMin(kbxRomaRouteEntryStanza.iMIN_TRANSFERSZ);
            m_txtTransferSz.setMax(kbxRomaRouteEntryStanza.iMAX_TRANSFERSZ);
            m_txtTransferSz.setText(String.valueOf(kbxRomaRouteEntryStanza.iDEFAULT_TRANSFERSZ));
            m_txtTransferSz.setToolTipText(kbxResources
                            .getString(kbxApplMgrTab.LABEL_TRANSFERSZ_TIP));
            m_cbTransferSz = new kbxCheckBox(kbxResources
                            .getString(kbxApplMgrTab.LABEL_MAXIMUM_TEXT));
            m_cbTransferSz.setName("kbxApplMgrTab.m_cbTransferSz");
            m_cbTransferSz
                            .setToolTipText(String.valueOf(kbxRomaRouteEntryStanza.iMAX_TRANSFERSZ));
            gbc.anchor = GridBagConstraints.WEST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridy = 0;
            gbc.gridx = 0;
            gbc.gridheight = 1;
            gbc.gridwidth = 1;
            gbc.weighty = 0;
            gbc.weightx = 0;
            gbc.insets = oInset;
            pnlAdvanced.add(m_cbBlocking, gbc);
            addRow.add(m_lblAlertsMax);
            addRow.add(m_txtAlertsMax);
            addRow.add(m_cbAlertsMax);
            addRow.add(m_lblTransferSz);
            addRow.add(m_txtTransferSz);
            addRow.add(m_cbTransferSz);
            // addRow lands below the Blocking box: Blocking is at row 0 of pnlAdvanced, and
            // gbcBorders.gridy is already at least 1 here (3 on every tab that reaches this
            // block).
            gbcBorders.gridx = 0;
            gbcBorders.gridy++;
            pnlAdvanced.add(addRow, gbcBorders);
            addPan.add(pnlAdvanced, gbcBorders);
            // The side-by-side pair goes on a new pnlApp row below whatever pnlApp already holds.
            gbcBorders.gridx = 0;
            gbcBorders.gridy++;
            pnlApp.add(addPan, gbcBorders);
            // Both Maximum boxes report to itemStateChanged, which blanks or refills the field
            // next to them.
            m_cbAlertsMax.addItemListener(this);
            m_cbTransferSz.addItemListener(this);
        }

        // END FORM PERF BORDER and ADVANCED TRACING
        pnlBorders.add(pnlApp, gbcBorders);
        gbcBorders.gridy++;

        // AUDIT LEVELS
        kbxPanel pnlAudit = new kbxPanel(new GridBagLayout());
        pnlAudit.setBorder(BorderFactory.createTitledBorder(kbxResources
                        .getString(kbxApplMgrTab.BORDER_AUDIT_TEXT)));
        // Every tab id gets the audit level row; its list of choices is filled later by setAudit.
        m_lblAudit = new kbxLabel(kbxResources.getString("1RRStz4")); // log
        // level
        m_cmbAudit = new kbxComboBox(kbxResources.getString("1RRStz4"),
                        "kbxErrMsg242");
        m_cmbAudit.setName("kbxApplMgrTab.m_cmbAudit");
        m_cmbAudit.setToolTipText(kbxResources
                        .getString(kbxApplMgrTab.LABEL_AUDIT_TIP));
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridy = 0;
        gbc.gridx = 0;
        gbc.gridheight = 1;
        gbc.gridwidth = 1;
        gbc.weighty = 0;
        gbc.weightx = 0;
        gbc.insets = oInset;
        pnlAudit.add(m_lblAudit, gbc);
        gbc.gridx++;
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.insets = oInset;
        pnlAudit.add(m_cmbAudit, gbc);

        // On CLIENT_TAB, BE_TAB and BRIDGE_TAB, logging destinations are added: a Log To Roma box
        // with the primary queue field on one row, and a Log To File box with the primary file
        // field on the next. Both boxes report to itemStateChanged, which enables the matching
        // field and stops the two boxes from being selected together.
        if (tabId == CLIENT_TAB || tabId == BE_TAB
                        || tabId == BRIDGE_TAB)
        {
            // ILS SPECIFIC STUFF
            m_cbLogToRoma = new kbxCheckBox(kbxResources.
                            getString(kbxApplMgrTab.LABEL_LOGTOR_TEXT));
            m_cbLogToRoma.setName("kbxApplMgrTab.m_cbLogToRoma");
            m_cbLogToRoma
                            .setToolTipText(kbxResources.
                                            getString(kbxApplMgrTab.LABEL_LOGTOR_TIP));
            m_cbLogToRoma.addItemListener(this);
            m_lblPrimaryQ = new kbxLabel(kbxResources.getString("1RRStz5"));
            m_txtPrimaryQ = new kbxTextField();
            m_txtPrimaryQ.setName("kbxApplMgrTab.m_txtPrimaryQ");
            m_txtPrimaryQ.setToolTipText(kbxResources
                            .getString(kbxApplMgrTab.LABEL_PRIMARYLOGQ_TIP));
            m_cbLogToFile = new kbxCheckBox(kbxResources.
                            getString(kbxApplMgrTab.LABEL_LOGTOF_TEXT));
            m_cbLogToFile.setName("kbxApplMgrTab.m_cbLogToFile");
            m_cbLogToFile.setToolTipText(kbxResources
                            .getString(kbxApplMgrTab.LABEL_LOGTOF_TIP));
            m_cbLogToFile.addItemListener(this);
            m_lblPrimaryFile = new kbxLabel(kbxResources.
                            getString("1RRStz6"));
            m_txtPrimaryFile = new kbxTextField();
            m_txtPrimaryFile.setName("kbxApplMgrTab.m_txtPrimaryFile");
            m_txtPrimaryFile.setToolTipText(kbxResources
                            .getString(kbxApplMgrTab.LABEL_PRIMARYLOGF_TIP));
            // The file field has a preferred size of 200 x 20 pixels; the queue field above has
            // none set.
            m_txtPrimaryFile.setPreferredSize(new Dimension(200, 20));
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridx = 0;
            gbc.gridy++;
            gbc.gridheight = 1;
            gbc.gridwidth = 1;
            gbc.weighty = 0;
            gbc.weightx = 0;
            gbc.insets = oInset;
            pnlAudit.add(m_cbLogToRoma, gbc);
            gbc.gridx++;
            pnlAudit.add(m_lblPrimaryQ, gbc);
            gbc.gridx++;
            gbc.gridwidth = 2;
            gbc.anchor = GridBagConstraints.EAST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1;
            gbc.weighty = 0;
            pnlAudit.add(m_txtPrimaryQ, gbc);
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.gridx = 0;
            gbc.gridy++;
            gbc.gridheight = 1;
            gbc.gridwidth = 1;
            gbc.weighty = 0;
            gbc.weightx = 0;
            pnlAudit.add(m_cbLogToFile, gbc);
            gbc.gridx++;
            pnlAudit.add(m_lblPrimaryFile, gbc);
            gbc.gridx++;
            // The file field spans one column, while the queue field above it spans two.
            gbc.gridwidth = 1;
            gbc.anchor = GridBagConstraints.EAST;
            gbc.fill = GridBagConstraints.HORIZONTAL;
            gbc.weightx = 1;
            gbc.weighty = 0;
            pnlAudit.add(m_txtPrimaryFile, gbc);
        }
        gbcBorders.fill = GridBagConstraints.HORIZONTAL;
        pnlBorders.add(pnlAudit, gbcBorders);
        // END AUDIT
        this.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
        // form
        this.setLayout(new BorderLayout());
        // In the North slot of BorderLayout the stacked panels keep their preferred height at the
        // top of the tab instead of being stretched to fill it.
        this.add("North", pnlBorders);
        // The host environment starts at 5, which sends the MQSeries queue-name check in
        // validateInput to its default rule until setHostEnvironment changes it. m_iTportEnum
        // keeps Java's default of 0.
        m_iHostEnum = 5;
        m_oRas.ExitVoid("kbxApplMgrTab");
    }

    /**
     * Get value of Application Mgmt check box
     */
    public boolean getAppMgr()
    {
        // Returns the box state through the trace helper's InOutBoolean. m_cbAppMgr exists on
        // every tab id except MSGDESC_TAB and BS_TAB.
        return m_oRas.InOutBoolean("getAppMgr", m_cbAppMgr.isSelected());
    }

    /**
     * Set list of available Audit Levels and select appropriate one
     * 
     * @param attr
     *                Containing available Audit Levels and selected Audit Levels
     */
    public void setAudit(kbxCommonNameAttribute attr)
    {
        // Rebuilds the list with a blank entry first, then each valid value of the attribute in
        // order, and then selects the attribute's current string. Because of that leading blank,
        // each combo index is one higher than the matching index in getValidValues.
        m_oRas.Entry("setAudit");
        m_cmbAudit.removeAllItems();
        m_cmbAudit.addItem(" ");
        try
        {
            String sAuditLevels[] = attr.getValidValues();
            for (int i = 0; i < sAuditLevels.length; i++)
                m_cmbAudit.addItem(sAuditLevels[i]);

            // The cast needs attr to be a kbxStringAttribute at runtime. Only kbxLDAPexception is
            // caught, so a ClassCastException would leave this method.
            m_cmbAudit.setSelectedItem(((kbxStringAttribute) attr).getString());
        }
        catch (kbxLDAPexception ldape)
        {
            // If getValidValues throws, the list keeps only what was added before the throw and
            // the blank entry is selected. The exception's message and both forms of its API
            // message are written to the trace.
            m_oRas.PrintExceptionString(new StringBuffer().append(ldape.getMessage()).append("\n")
                .append(ldape.getApiMessage(false)).append(ldape.getMessage()).append("\n")
                .append(ldape.getApiMessage(true)).toString());
            m_cmbAudit.setSelectedItem(" ");
        }
        m_oRas.ExitVoid("setAudit");
    }

    /**
     * Get selected Audit level from combo box
     */
    public String getAudit()
    {
        // Returns the selected item as a String. That is the blank entry from setAudit when
        // nothing else was chosen or when loading the levels failed.
        return m_oRas.InOutString("getAudit", (String) m_cmbAudit.getSelectedItem());
    }

    /**
     * Set selected status of Inline Services
     * 
     * @param attr
     *                Containing Inline Service status
     */
    public void setInlineServices(kbxInlineServiceAttr attr)
    {
        // Sets queue logging, then file logging, then application management. Each setSelected
        // that changes a box fires itemStateChanged at once, so the log boxes exclude each other
        // here too. With both flags true, the queue box is selected first and disables the file
        // box; selecting the file box anyway then clears the queue box, so only file logging stays
        // on. Setting m_cbAppMgr last turns the retain-interval spinners on or off when its state
        // changes.
        m_oRas.Entry("setInlineServices");
        m_cbLogToRoma.setSelected(attr.isLogByQueue());
        m_cbLogToFile.setSelected(attr.isLogByFile());
        m_cbAppMgr.setSelected(attr.isAppMgr());
        m_oRas.ExitVoid("setInlineServices");
    }

    /**
     * Get current status of Inline Services
     * 
     * @param attr
     *                Containing Inline Service status
     */
    public void getInlineServices(kbxInlineServiceAttr attr)
    {
        // The counterpart of setInlineServices: it writes the current state of the three boxes
        // into the caller's attribute object.
        m_oRas.Entry("getInlineServices");
        attr.setLogByQueue(m_cbLogToRoma.isSelected());
        attr.setLogByFile(m_cbLogToFile.isSelected());
        attr.setAppMgr(m_cbAppMgr.isSelected());
        m_oRas.ExitVoid("getInlineServices");
    }

    /**
     * Set value of Primary Log Queue
     */
    public void setPrimaryLogQ(String sPrimaryQ)
    {
        // Only sets the text. Whether the field is enabled follows the Log To Roma box through
        // itemStateChanged.
        m_oRas.Entry("setPrimaryLogQ(String)");
        m_txtPrimaryQ.setText(sPrimaryQ);
        m_oRas.ExitVoid("setPrimaryLogQ(String)");
    }

    /**
     * Set Boolean indicating method to use for setting State of Log To Queue
     * check box
     */
    public static void setPrimaryLogQ(boolean bQ)
    {
        // Static, so the flag is shared by every instance of this tab. While it is false,
        // selecting Log To File still clears the Log To Roma box but no longer disables it, so
        // that box stays clickable.
        m_oRas.Entry("setPrimaryLogQ(boolean)");
        m_bPrimaryQ = bQ;
        m_oRas.ExitVoid("setPrimaryLogQ(boolean)");
    }

    /**
     * Get value of Primary Log Queue
     */
    public String getPrimaryLogQ()
    {
        // Returns whatever text the field holds, whether or not the field is enabled.
        return m_oRas.InOutString("getPrimaryLogQ", m_txtPrimaryQ.getText());
    }

    /**
     * Set value of Primary Log File
     */
    public void setPrimaryLogFile(String sFile)
    {
        // Only sets the text; the field's enabled state follows the Log To File box.
        m_oRas.Entry("setPrimaryLogFile");
        m_txtPrimaryFile.setText(sFile);
        m_oRas.ExitVoid("setPrimaryLogFile");
    }

    /**
     * Get value of Primary Log File
     */
    public String getPrimaryLogFile()
    {
        return m_oRas.InOutString("getPrimaryLogFile", m_txtPrimaryFile.getText());
    }

    /**
     * Set values for hour and minute spinners of Application Mgmt's Retain
     * Interval
     * 
     * @param attr
     *                Containing minutes and hours for Application Mgmt's Retain
     *                Interval
     */
    public void setRetainInterval(kbxTimeAttribute attr)
    {
        // Copies the attribute's hours and minutes into the two spinners. The retain interval has
        // no seconds spinner.
        m_oRas.Entry("setRetainInterval");
        m_spcRiHours.setValue(attr.getHours());
        m_spcRiMins.setValue(attr.getMinutes());
        m_oRas.ExitVoid("setRetainInterval");
    }

    /**
     * Get values from hour and minute spinners of Application Mgmt's Retain
     * Interval
     * 
     * @param attr
     *                Containing minutes and hours for Application Mgmt's Retain
     *                Interval
     */
    public void getRetainInterval(kbxTimeAttribute attr)
    {
        // Writes hours and minutes with seconds of 0, and a 0 h 0 min pair is written as 0 h 1
        // min, so the stored interval is never zero. For example, 2 h 0 min stays 2:00:00 and 0 h
        // 0 min becomes 0:01:00.
        m_oRas.Entry("getRetainInterval");
        int Hours = m_spcRiHours.getValue();
        int Minutes = m_spcRiMins.getValue();
        if (Hours == 0 && Minutes == 0)
            attr.setTime(Hours, 1, 0);
        else
            attr.setTime(Hours, Minutes, 0);
        m_oRas.ExitVoid("getRetainInterval");
    }

    /**
     * Set values for Performance Collection combo box
     * 
     * @param attr
     *                Containing Performance Collection status values
     */
    public void setPerfControl(kbxPerfControlEnumAttr attr)
    {
        // Replaces the choices with the attribute's valid values in order, with no blank entry,
        // and selects the one matching toString. The selected index then equals the value's
        // position in getValidValues, which is what getPerfControl returns.
        m_oRas.Entry("setPerfControl");
        String Values[] = attr.getValidValues();
        m_cmbPerfColl.removeAllItems();
        for (int i = 0; i < Values.length; i++)
            m_cmbPerfColl.addItem(Values[i]);
        m_cmbPerfColl.setSelectedItem(attr.toString());
        m_oRas.ExitVoid("setPerfControl");
    }

    /**
     * Get index of selected Performance Collection value
     */
    public int getPerfControl()
    {
        // Returns the position of the selected value rather than its text.
        return m_oRas.InOutInt("getPerfControl", m_cmbPerfColl.getSelectedIndex());
    }

    /**
     * Set values in hour, minute and second spinners for Performance Collection
     * 
     * @param attr
     *                Containing hours, minutes and seconds for Performance
     *                Collection interval
     */
    public void setPerfInterval(kbxTimeAttribute attr)
    {
        // Copies hours, minutes and seconds into the three performance spinners.
        m_oRas.Entry("setPerfInterval");
        m_spcPiHours.setValue(attr.getHours());
        m_spcPiMins.setValue(attr.getMinutes());
        m_spcPiSecs.setValue(attr.getSeconds());
        m_oRas.ExitVoid("setPerfInterval");
    }

    /**
     * Get values in hour, minute and second spinners for Performance Collection
     * 
     * @param attr
     *                Containing hours, minutes and seconds for Performance
     *                Collection interval
     */
    public void getPerfInterval(kbxTimeAttribute attr)
    {
        // Unlike getRetainInterval, there is no zero check: 0:00:00 is passed on as it is.
        m_oRas.Entry("getPerfInterval");
        attr.setTime(m_spcPiHours.getValue(), m_spcPiMins.getValue(), m_spcPiSecs
                        .getValue());
        m_oRas.ExitVoid("getPerfInterval");
    }

    /**
     * Set values for ETE combo box
     * 
     * @param attr
     *                Containing ETE status values
     */
    public void setETE(kbxEndToEndEnumAttr attr)
    {
        // Like setPerfControl, it lists the valid values without a blank, so the index returned by
        // getETE matches the position in getValidValues.
        m_oRas.Entry("setETE");
        String Values[] = attr.getValidValues();
        m_cmbEte.removeAllItems();
        for (int i = 0; i < Values.length; i++)
            m_cmbEte.addItem(Values[i]);
        m_cmbEte.setSelectedItem(attr.toString());
        m_oRas.ExitVoid("setETE");
    }

    /**
     * Get Selected item of ETE combo box
     */
    public int getETE()
    {
        // Returns the selected index, traced on entry and on exit.
        m_oRas.Entry("getETE");
        int i = m_cmbEte.getSelectedIndex();
        return m_oRas.ExitInt("getETE", i);
    }

    /**
     * Set value of text field, along with Maximum check box, for
     * ETE Messages
     * 
     * @param attr
     *                Containing maximum number of ETE Messages
     */
    public void setEteMessages(kbxIntAttribute attr)
    {
        // The stored maximum is shown as a checked Maximum box with an empty, disabled field; any
        // other value is shown as text with the box cleared. The box changes before the text
        // because clearing it fires EteMsgs_itemStateChanged, which writes iDEFAULT_ETE into the
        // field, and the setText after it replaces that default with the loaded value. These
        // widgets exist only on CLIENT_TAB.
        m_oRas.Entry("setEteMessages");
        if (attr.getInt() == kbxClientStanza.iMAX_ETE)
        {
            m_cbEteMsgs.setSelected(true);
            m_lblEteMsgs.setEnabled(false);
            m_txtEteMsgs.setText("");
            m_txtEteMsgs.setEnabled(false);
        }
        else
        {
            m_cbEteMsgs.setSelected(false);
            m_lblEteMsgs.setEnabled(true);
            m_txtEteMsgs.setText(String.valueOf(attr.getInt()));
            m_txtEteMsgs.setEnabled(true);
        }
        m_oRas.ExitVoid("setEteMessages");
    }

    /**
     * Get maximum number of ETE Messages
     * 
     * @param attr
     *                Containing maximum number of ETE Messages
     */
    public void getEteMessages(kbxIntAttribute attr)
    {
        // Inverse of setEteMessages: a checked box writes iMAX_ETE, and otherwise the field's text
        // is passed to the String form of setInt.
        m_oRas.Entry("getEteMessages");
        if (m_cbEteMsgs.isSelected())
            attr.setInt(kbxClientStanza.iMAX_ETE);
        else
            attr.setInt(m_txtEteMsgs.getText());
        m_oRas.ExitVoid("getEteMessages");
    }

    /**
     * Determine whether Inflight message is active
     * 
     * @param inflight
     *                True if Inflight message is active, else false
     */
    public void setInflight(boolean inflight)
    {
        // Only sets the box; no listener is registered on it, so no other widget changes.
        m_oRas.Entry("setInflight");
        m_cbInflight.setSelected(inflight);
        m_oRas.ExitVoid("setInflight");
    }

    /**
     * Get Inflight status
     * 
     * @return boolean True if Inflight message collection has been enable
     *         Otherwise false
     */
    public boolean getInflight()
    {
        return m_oRas.InOutBoolean("getInflight", m_cbInflight.isSelected());
    }

    /**
     * Set value of text field, along with Maximum check box, for
     * Inflight Messages
     * 
     * @param attr
     *                Containing maximum number of Inflight Messages
     */
    public void setInflightMessages(kbxIntAttribute attr)
    {
        // Same pattern as setEteMessages, using kbxClientStanza.iMAX_INFLIGHT. Changing the box
        // before the text lets the loaded value replace the iDEFAULT_INFLIGHT that
        // InflightMsgs_itemStateChanged writes. These widgets exist only on CLIENT_TAB.
        m_oRas.Entry("setInflightMessages");
        if (attr.getInt() == kbxClientStanza.iMAX_INFLIGHT)
        {
            m_cbInflightMsgs.setSelected(true);
            m_lblInflightMsgs.setEnabled(false);
            m_txtInflightMsgs.setText("");
            m_txtInflightMsgs.setEnabled(false);
        }
        else
        {
            m_cbInflightMsgs.setSelected(false);
            m_lblInflightMsgs.setEnabled(true);
            m_txtInflightMsgs.setText(String.valueOf(attr.getInt()));
            m_txtInflightMsgs.setEnabled(true);
        }
        m_oRas.ExitVoid("setInflightMessages");
    }

    /**
     * Get maximum number of Inflight Messages
     * 
     * @param attr
     *                Containing maximum number of Inflight Messages
     */
    public void getInflightMessages(kbxIntAttribute attr)
    {
        // A checked Maximum box writes iMAX_INFLIGHT; otherwise the field's text is passed to the
        // String form of setInt.
        m_oRas.Entry("getInflightMessages");
        if (m_cbInflightMsgs.isSelected())
            attr.setInt(kbxClientStanza.iMAX_INFLIGHT);
        else
            attr.setInt(m_txtInflightMsgs.getText());
        m_oRas.ExitVoid("getInflightMessages");
    }

    /**
     * Set status of Blocking check box
     * 
     * @param block
     *                True if Blocking is active, else false
     */
    public void setBlocking(boolean block)
    {
        m_oRas.Entry("setBlocking");
        m_cbBlocking.setSelected(block);
        m_oRas.ExitVoid("setBlocking");
    }

    /**
     * Get Blocking status
     * 
     * @return boolean True if Blocking is active
     */
    public boolean getBlocking()
    {
        return m_oRas.InOutBoolean("getBlocking", m_cbBlocking.isSelected());
    }

    /**
     * Set value of text field, along with Maximum check box, for
     * Transfer Size
     * 
     * @param attr
     *                Containing maximum size of transferred messages
     */
    public void setTransferSize(kbxIntAttribute attr)
    {
        // Same pattern as setEteMessages, using kbxRomaRouteEntryStanza.iMAX_TRANSFERSZ;
        // TransferSz_itemStateChanged fills the field with its default, which the loaded text then
        // replaces.
        m_oRas.Entry("setTransferSize");
        if (attr.getInt() == kbxRomaRouteEntryStanza.iMAX_TRANSFERSZ)
        {
            m_cbTransferSz.setSelected(true);
            m_lblTransferSz.setEnabled(false);
            m_txtTransferSz.setText("");
            m_txtTransferSz.setEnabled(false);
        }
        else
        {
            m_cbTransferSz.setSelected(false);
            m_lblTransferSz.setEnabled(true);
            m_txtTransferSz.setText(String.valueOf(attr.getInt()));
            m_txtTransferSz.setEnabled(true);
        }
        m_oRas.ExitVoid("setTransferSize");
    }

    /**
     * Get maximum size of transferred messages
     * 
     * @param attr
     *                Containing maximum size of transferred messages
     */
    public void getTransferSize(kbxIntAttribute attr)
    {
        // A checked Maximum box writes iMAX_TRANSFERSZ; otherwise the field's text is passed on.
        m_oRas.Entry("getTransferSize");
        if (m_cbTransferSz.isSelected())
            attr.setInt(kbxRomaRouteEntryStanza.iMAX_TRANSFERSZ);
        else
            attr.setInt(m_txtTransferSz.getText());
        m_oRas.ExitVoid("getTransferSize");
    }

    /**
     * Set value of text field, along with Maximum check box, for
     * Maximum Alerts
     * 
     * @param attr
     *                Containing maximum number of alerts
     */
    public void setMaxAlerts(kbxIntAttribute attr)
    {
        // Same pattern again, using kbxRomaRouteEntryStanza.iMAX_ALERTS. Setting the text last
        // keeps the iDEFAULT_ALERTS written by AlertsMax_itemStateChanged from showing instead of
        // the loaded value.
        m_oRas.Entry("setMaxAlerts");
        if (attr.getInt() == kbxRomaRouteEntryStanza.iMAX_ALERTS)
        {
            m_cbAlertsMax.setSelected(true);
            m_lblAlertsMax.setEnabled(false);
            m_txtAlertsMax.setText("");
            m_txtAlertsMax.setEnabled(false);
        }
        else
        {
            m_cbAlertsMax.setSelected(false);
            m_lblAlertsMax.setEnabled(true);
            m_txtAlertsMax.setText(String.valueOf(attr.getInt()));
            m_txtAlertsMax.setEnabled(true);
        }
        m_oRas.ExitVoid("setMaxAlerts");
    }

    /**
     * Get maximum number of alerts
     * 
     * @param attr
     *                Containing maximum number of alerts
     */
    public void getMaxAlerts(kbxIntAttribute attr)
    {
        // A checked Maximum box writes iMAX_ALERTS; otherwise the field's text is passed on.
        m_oRas.Entry("getMaxAlerts");
        if (m_cbAlertsMax.isSelected())
            attr.setInt(kbxRomaRouteEntryStanza.iMAX_ALERTS);
        else
            attr.setInt(m_txtAlertsMax.getText());
        m_oRas.ExitVoid("getMaxAlerts");
    }

    /**
     * Set value of Application Mgr Control check box
     */
    public void setAppMgrCtrl(boolean AppMgrCtrl)
    {
        // m_cbAppMgrCtrl exists only on BE_TAB and BRIDGE_TAB. Its item events reach
        // itemStateChanged but match no branch there, so changing it affects no other widget.
        m_oRas.Entry("setAppMgrCtrl");
        m_cbAppMgrCtrl.setSelected(AppMgrCtrl);
        m_oRas.ExitVoid("setAppMgrCtrl");
    }

    /**
     * Get value of Application Mgr Control check box
     */
    public boolean getAppMgrCtrl()
    {
        return m_oRas.InOutBoolean("getAppMgrCtrl", m_cbAppMgrCtrl.isSelected());
    }

    /**
     * Set value of m_iHostEnum
     */
    public void setHostEnvironment(int h)
    {
        // validateInput is the only reader: 2 selects the MVS queue-name rule, and every other
        // value selects the general MQSeries rule.
        m_oRas.Entry("setHostEnvironment");
        m_iHostEnum = h;
        m_oRas.ExitVoid("setHostEnvironment");
    }

    /**
     * Set value of m_iTportEnum
     */
    public void setTransportType(int t)
    {
        // Chooses the queue-name check in validateInput: 0 uses the MQSeries rules, 1 uses the
        // MSMQ rule, and any other value skips the queue-name check.
        m_oRas.Entry("setTransportType");
        m_iTportEnum = t;
        m_oRas.ExitVoid("setTransportType");
    }

    /**
     * Get value of Log To File check box
     */
    public boolean getLogToFile()
    {
        return m_oRas
                        .InOutBoolean("getLogToFile", m_cbLogToFile.isSelected());
    }

    /**
     * Get value of Log To Roma check box
     */
    public boolean getLogToRoma()
    {
        return m_oRas
                        .InOutBoolean("getLogToRoma", m_cbLogToRoma.isSelected());
    }

    /**
     * Validates field entries, as well as the entire form or dialog
     * implementation
     * 
     * @param oErrors
     *                kbxValidationErrors object passed in by caller and
     *                populated with information about any validation errors
     * @return boolean True if the contents of the form are valid, else false
     */
    public boolean validateInput(kbxValidationErrors oErrors)
    {
        // Runs every check instead of stopping at the first failure, adding one entry to oErrors
        // for each problem. Focus goes to the first failing field in this order: queue name, ETE
        // count, in-flight count, alerts, transfer size, required queue, required file. A check is
        // skipped when the widgets it needs were not built for this tab.
        m_oRas.Entry("validateInput");

        boolean isValid = true;
        String sName = new String("");
        JComponent primeFocus = null;

        switch (m_iTportEnum)
        {
            case 0: // MQSeries
                // The name rule applies only while the queue field is enabled; itemStateChanged
                // enables it when Log To Roma is selected and disables it when that box is
                // cleared.
                if (m_txtPrimaryQ != null && m_txtPrimaryQ.isEnabled())
                {
                    // check MQSeries attributes
                    sName = m_txtPrimaryQ.getText();
                    boolean bNameValid = false;
                    switch (m_iHostEnum)
                    {
                        case 2: // MVS
                            bNameValid = kbxMQSeriesStringEdits
                                            .MVSQueueNameRule(sName);
                            break;
                        default:
                            bNameValid = kbxMQSeriesStringEdits.NameRule(sName);
                            break;
                    }

                    if (bNameValid == false)
                    {
                        // The error text is the queue label's resource text followed by the
                        // rejected name in parentheses, so a rejected name Q1 gives that label
                        // text plus "(Q1)".
                        oErrors.addInvalid(new StringBuffer().append(kbxResources
                                        .getString("1RRStz5")).append('(').append(sName)
                                        .append(')').toString());
                        if (primeFocus == null)
                            primeFocus = m_txtPrimaryQ;
                        isValid = false;
                    }
                }
                break;
            case 1: // MSMQ
                if (m_txtPrimaryQ != null && m_txtPrimaryQ.isEnabled())
                // check MSMQ attributes
                {
                    sName = m_txtPrimaryQ.getText();
                    // MSMQ names use a single rule, whatever the host environment.
                    if (!kbxMSMQStringEdits.NameRule(sName))
                    {
                        oErrors.addInvalid(new StringBuffer().append(kbxResources
                                        .getString("1RRStz5")).append('(').append(sName)
                                        .append(')').toString());
                        if (primeFocus == null)
                            primeFocus = m_txtPrimaryQ;
                        isValid = false;
                    }
                }
            default:
                break;
        }
        // Count fields are checked only when their Maximum box is clear, because a checked box
        // leaves the field blank and disabled. validateField and getError are provided by
        // kbxIntField.
        if (m_txtEteMsgs != null && !m_cbEteMsgs.isSelected()
                        && !m_txtEteMsgs.validateField())
        {
            // The message starts on a new line and uses the same key as BORDER_ETE_TEXT as its
            // prefix, then a colon, the count label text and the field's error in parentheses.
            oErrors
                            .addInvalid(new StringBuffer("\n").append(
                                            kbxResources.getString("1ApMnTb60")).append(
                                            ":").append(((JLabel) m_lblEteMsgs).getText())
                                            .append("(").append(m_txtEteMsgs.getError())
                                            .append(")").toString());
            if (primeFocus == null)
                primeFocus = m_txtEteMsgs;
            isValid = false;
        }
        if (m_txtInflightMsgs != null && !m_cbInflightMsgs.isSelected()
                        && !m_txtInflightMsgs.validateField())
        {
            // Same form as the ETE message, with the same key as BORDER_INFLIGHT_TEXT as the
            // prefix.
            oErrors.addInvalid(new StringBuffer("\n").append(
                            kbxResources.getString("1ApMnTb62")).append(":").append(
                            ((JLabel) m_lblInflightMsgs).getText()).append("(").append(
                            m_txtInflightMsgs.getError()).append(")").toString());
            if (primeFocus == null)
                primeFocus = m_txtInflightMsgs;
            isValid = false;
        }
        if (m_cbAlertsMax != null && !m_cbAlertsMax.isSelected()
                        && !m_txtAlertsMax.validateField())
        {
            // The alerts and transfer-size messages carry only the label text and the field error,
            // with no section prefix.
            oErrors.addInvalid(new StringBuffer("\n").append(
                            ((JLabel) m_lblAlertsMax).getText()).append("(").append(
                            m_txtAlertsMax.getError()).append(")").toString());
            if (primeFocus == null)
                primeFocus = m_txtAlertsMax;
            isValid = false;
        }
        if (m_cbTransferSz != null && m_txtTransferSz != null
                        && !m_cbTransferSz.isSelected() && !m_txtTransferSz.validateField())
        {
            oErrors.addInvalid(new StringBuffer("\n").append(
                            ((JLabel) m_lblTransferSz).getText()).append("(").append(
                            m_txtTransferSz.getError()).append(")").toString());
            if (primeFocus == null)
                primeFocus = m_txtTransferSz;
            isValid = false;
        }

        // When a log box is selected, its field must hold something other than null or spaces. A
        // failure here goes to addRequired, not addInvalid.
        if (m_cbLogToRoma != null && m_cbLogToRoma.isSelected())
        {
            if (kbxStringEdits.isStringNullOrSpace(m_txtPrimaryQ.getText()))
            {
                oErrors.addRequired(new StringBuffer("\n").append(
                                ((JLabel) m_lblPrimaryQ).getText()).toString());
                if (primeFocus == null)
                    primeFocus = m_txtPrimaryQ;
                isValid = false;
            }
        }

        if (m_cbLogToFile != null && m_cbLogToFile.isSelected())
        {
            if (kbxStringEdits.isStringNullOrSpace(m_txtPrimaryFile.getText()))
            {
                oErrors.addRequired(new StringBuffer("\n").append(
                                ((JLabel) m_lblPrimaryFile).getText()).toString());
                if (primeFocus == null)
                    primeFocus = m_txtPrimaryFile;
                isValid = false;
            }
        }

        // Only the first failing field asks for focus, so the user is taken to the earliest
        // problem in the check order.
        if (primeFocus != null)
        {
            primeFocus.requestFocus();
        }
        return m_oRas.ExitBoolean("validateInput", isValid);
    }

    // end validateInput

    // --------------------------------------------------------------------
    // --- EVENT ROUTINES ---
    // --------------------------------------------------------------------
    private void EteMsgs_itemStateChanged()
    {
        // Clearing the Maximum box re-enables the label and field and fills the field with
        // iDEFAULT_ETE, not with any earlier value. Checking the box blanks the field and disables
        // both widgets.
        if (m_cbEteMsgs.isSelected() == false)
        {
            m_lblEteMsgs.setEnabled(true);
            m_txtEteMsgs.setEnabled(true);
            m_txtEteMsgs.setText(String.valueOf(kbxClientStanza.iDEFAULT_ETE));
        }
        else
        {
            m_lblEteMsgs.setEnabled(false);
            m_txtEteMsgs.setText("");
            m_txtEteMsgs.setEnabled(false);
        }
        m_lblEteMsgs.repaint();
        m_txtEteMsgs.repaint();
    }

    private void InflightMsgs_itemStateChanged()
    {
        // Same as the ETE handler, refilling the field with kbxClientStanza.iDEFAULT_INFLIGHT when
        // the box is cleared.
        if (m_cbInflightMsgs.isSelected() == false)
        {
            m_lblInflightMsgs.setEnabled(true);
            m_txtInflightMsgs.setEnabled(true);
            m_txtInflightMsgs.setText(String.valueOf(kbxClientStanza.iDEFAULT_INFLIGHT));
        }
        else
        {
            m_lblInflightMsgs.setEnabled(false);
            m_txtInflightMsgs.setText("");
            m_txtInflightMsgs.setEnabled(false);
        }
        m_lblInflightMsgs.repaint();
        m_txtInflightMsgs.repaint();
    }

    private void TransferSz_itemStateChanged()
    {
        // Same pattern, refilling with kbxRomaRouteEntryStanza.iDEFAULT_TRANSFERSZ when the
        // Maximum box is cleared.
        if (m_cbTransferSz.isSelected() == false)
        {
            m_lblTransferSz.setEnabled(true);
            m_txtTransferSz.setEnabled(true);
            m_txtTransferSz.setText(String.valueOf(kbxRomaRouteEntryStanza.iDEFAULT_TRANSFERSZ));
        }
        else
        {
            m_lblTransferSz.setEnabled(false);
            m_txtTransferSz.setText("");
            m_txtTransferSz.setEnabled(false);
        }
        m_lblTransferSz.repaint();
        m_txtTransferSz.repaint();
    }

    private void AlertsMax_itemStateChanged()
    {
        // Same pattern, refilling with kbxRomaRouteEntryStanza.iDEFAULT_ALERTS when the Maximum
        // box is cleared.
        if (m_cbAlertsMax.isSelected() == false)
        {
            m_lblAlertsMax.setEnabled(true);
            m_txtAlertsMax.setEnabled(true);
            m_txtAlertsMax.setText(String.valueOf(kbxRomaRouteEntryStanza.iDEFAULT_ALERTS));
        }
        else
        {
            m_lblAlertsMax.setEnabled(false);
            m_txtAlertsMax.setText("");
            m_txtAlertsMax.setEnabled(false);
        }
        m_lblAlertsMax.repaint();
        m_txtAlertsMax.repaint();
    }

    /**
     * ItemListener type handler that dispatches action to private helper
     * routines for processing
     */
    public void itemStateChanged(ItemEvent event)
    {
        // Dispatches by comparing the event source with each widget by identity. A null widget
        // never equals a real source, so tabs that lack some widgets need no extra checks here.
        Object comp = event.getSource();

        if (comp == m_cbEteMsgs)
            EteMsgs_itemStateChanged();
        else if (comp == m_cbInflightMsgs)
            InflightMsgs_itemStateChanged();
        else if (comp == m_cbTransferSz)
            TransferSz_itemStateChanged();
        else if (comp == m_cbAlertsMax)
            AlertsMax_itemStateChanged();
        else if (comp == m_cbLogToRoma)
        {
            // Selecting Log To Roma enables the queue field, clears Log To File if it was set, and
            // disables the file box. Clearing Log To Roma disables the queue field and re-enables
            // the file box. Clearing the file box fires this method again for m_cbLogToFile before
            // the outer call disables the file box.
            final boolean b = (event.getStateChange() == ItemEvent.SELECTED);
            m_lblPrimaryQ.setEnabled(b);
            m_txtPrimaryQ.setEnabled(b);
            if (b)
            {
                if (m_cbLogToFile.isSelected())
                {
                    m_cbLogToFile.setSelected(false);
                }
            }
            m_cbLogToFile.setEnabled(!b);
        }
        else if (comp == m_cbLogToFile)
        {
            // Mirror of the queue branch, except that the Log To Roma box is disabled or
            // re-enabled only while the static m_bPrimaryQ is true. The box is still cleared when
            // file logging is selected.
            final boolean b = (event.getStateChange() == ItemEvent.SELECTED);
            m_lblPrimaryFile.setEnabled(b);
            m_txtPrimaryFile.setEnabled(b);
            if (b)
            {
                if (m_cbLogToRoma.isSelected())
                {
                    m_cbLogToRoma.setSelected(false);
                }
            }
            if (m_bPrimaryQ)
                m_cbLogToRoma.setEnabled(!b);
        }
        else if (comp == m_cbAppMgr)
        {
            // The spinners follow the box. actionPerformed does the same, because the box is
            // registered for both kinds of event.
            final boolean b = m_cbAppMgr.isSelected();
            m_spcRiHours.setEnabled(b);
            m_spcRiMins.setEnabled(b);
        }
    }

    /**
     * Adjust the minutes spinner to the selected retain interval hours
     */
    private void RiHours_actionPerformed()
    {
        // Keeps the minute spinner consistent with the hours. At iMAX_RIHOURS (24) the minutes are
        // set to 0 and disabled, so 24:00 is the longest interval. At 0 hours the minimum becomes
        // iMIN_RIMINS and a 0 is raised to 1, so 0:00 cannot be entered. From 1 to 23 hours,
        // minutes may run from 0 to 59. Going from 24 back to 23 re-enables the minutes at 0.
        if (m_spcRiHours.getValue() == iMAX_RIHOURS)
        {
            m_spcRiMins.setMin(0);
            m_spcRiMins.setValue(0);
            m_spcRiMins.setEnabled(false);
        }
        else if (m_spcRiHours.getValue() == 0)
        {
            m_spcRiMins.setMin(iMIN_RIMINS);
            m_spcRiMins.setEnabled(true);
            if (m_spcRiMins.getValue() == 0)
                m_spcRiMins.setValue(iMIN_RIMINS);
        }
        else
        {
            m_spcRiMins.setMin(0);
            m_spcRiMins.setEnabled(true);
        }
    }

    /**
     * Determine if minutes can go as low as 1
     */
    private void RiMins_actionPerformed()
    {
        // Covers edits made in the minute field itself: with 0 hours, a minute value of 0 is
        // raised to iMIN_RIMINS and the lower bound is set to match.
        if (m_spcRiMins.getValue() == 0 && m_spcRiHours.getValue() == 0)
        {
            m_spcRiMins.setMin(iMIN_RIMINS);
            m_spcRiMins.setValue(iMIN_RIMINS);
        }
    }

    /**
     * ActionListener type handler that dispatches action to private helper
     * routines for processing
     */
    public void actionPerformed(ActionEvent event)
    {
        // Reacts only to the Application Management box and the two retain-interval edit fields.
        // The null checks skip the spinner branches on tabs where the spinners were not built.
        Object src = event.getSource();

        if (src == m_cbAppMgr)
        {
            boolean b = m_cbAppMgr.isSelected();
            m_spcRiHours.setEnabled(b);
            m_spcRiMins.setEnabled(b);
        }
        else if ((m_spcRiHours != null) && (src == m_spcRiHours.getEdit()))
        {
            if (m_spcRiHours.isEnabled())
                RiHours_actionPerformed();
        }
        else if ((m_spcRiMins != null) && (src == m_spcRiMins.getEdit()))
        {
            // This branch checks the hour spinner's enabled state, which the Application
            // Management box switches together with the minutes.
            if (m_spcRiHours.isEnabled())
                RiMins_actionPerformed();
        }
    }

    // --------------------------------------------------------------------
    // --- CONSTANTS AND DATA MEMBERS ---
    // --------------------------------------------------------------------
    private static kbxRasTrace m_oRas = new kbxRasTrace("kbxApplMgrTab");

    // indicator variable for method to use for setting State of
    // Log To Queue check box
    private static boolean m_bPrimaryQ = true;

    /* ************************************ */
    /* VALUE CONSTANTS */
    /* *************************************** */

    private static final int iMAX_RIHOURS = 24;

    /**
     * Upper bound of the retain-interval minute spinner. The hour bound iMAX_RIHOURS is 24, and at
     * that value RiHours_actionPerformed pins the minutes to 0.
     */
    private static final int iMAX_RIMINS = 59;

    /**
     * Starting value of the retain-interval minute spinner when the row is built.
     */
    private static final int iDEFAULT_RIMINS = 30;

    /**
     * Smallest minute value allowed while hours are 0; getRetainInterval applies the same floor of
     * 1 when saving a 0 h 0 min pair.
     */
    private static final int iMIN_RIMINS = 1;

    /* *********************************** */
    /* WIDGETS */
    /***********************************/
    private kbxLabel m_lblEte = null;

    /**
     * Built on CLIENT_TAB, MSGDESC_TAB and BS_TAB; null on other tabs.
     */
    private kbxComboBox m_cmbEte = null;

    private kbxLabel m_lblAudit = null;

    /**
     * Built for every tab id; setAudit puts a blank entry before the valid values.
     */
    private kbxComboBox m_cmbAudit = null;

    private kbxLabel m_lblPrimaryQ = null;

    /**
     * Built together with the log boxes on CLIENT_TAB, BE_TAB and BRIDGE_TAB; validateInput checks
     * its text against the transport's name rule.
     */
    private kbxTextField m_txtPrimaryQ = null;

    private kbxLabel m_lblPrimaryFile = null;

    private kbxTextField m_txtPrimaryFile = null;

    /**
     * Kept exclusive of m_cbLogToFile by itemStateChanged.
     */
    private kbxCheckBox m_cbLogToRoma = null;

    private kbxCheckBox m_cbLogToFile = null;

    /**
     * Null on MSGDESC_TAB and BS_TAB.
     */
    private kbxCheckBox m_cbAppMgr = null;

    private kbxLabel m_lblPerfColl = null;

    /**
     * Holds the valid values loaded by setPerfControl; its selected index is what getPerfControl
     * returns.
     */
    private kbxComboBox m_cmbPerfColl = null;

    private kbxLabel m_lblPerfInt = null;

    /**
     * The three performance interval spinners exist only on CLIENT_TAB, BE_TAB and BRIDGE_TAB.
     */
    private kbxSpinner m_spcPiHours = null;

    private kbxSpinner m_spcPiMins = null;

    private kbxSpinner m_spcPiSecs = null;

    /**
     * When checked, it means the alerts value is iMAX_ALERTS, and the field next to it is blank
     * and disabled.
     */
    private kbxCheckBox m_cbAlertsMax = null;

    private kbxLabel m_lblAlertsMax = null;

    private kbxIntField m_txtAlertsMax = null;

    /**
     * Starts selected in the constructor; it is built on CLIENT_TAB, BE_TAB and BRIDGE_TAB.
     */
    private kbxCheckBox m_cbBlocking = null;

    private kbxCheckBox m_cbTransferSz = null;

    private kbxLabel m_lblTransferSz = null;

    private kbxIntField m_txtTransferSz = null;

    /**
     * CLIENT_TAB only, like m_lblEteMsgs and m_txtEteMsgs.
     */
    private kbxCheckBox m_cbEteMsgs = null;

    private kbxLabel m_lblEteMsgs = null;

    private kbxIntField m_txtEteMsgs = null;

    /**
     * Built on the tracing tabs; it has no listener, so it drives no other widget.
     */
    private kbxCheckBox m_cbInflight = null;

    /**
     * CLIENT_TAB only, like the in-flight count label and field.
     */
    private kbxCheckBox m_cbInflightMsgs = null;

    private kbxLabel m_lblInflightMsgs = null;

    private kbxIntField m_txtInflightMsgs = null;

    /**
     * BE_TAB and BRIDGE_TAB only.
     */
    private kbxCheckBox m_cbAppMgrCtrl = null;

    private kbxLabel m_lblRetainInt = null;

    /**
     * Built on CLIENT_TAB, BE_TAB and BRIDGE_TAB; its enabled state follows m_cbAppMgr.
     */
    private kbxSpinner m_spcRiHours = null;

    /**
     * Its lower bound moves between 0 and iMIN_RIMINS depending on the hour spinner.
     */
    private kbxSpinner m_spcRiMins = null;

    /* ****************************** */
    /* MEMBERS */
    /* ***************************** */
    private int m_iHostEnum; // Holds the current selection of Host
    // operating environment

    private int m_iTportEnum;

}
