/*
 * Edits the general settings of an MDR document: root element name, namespace handling with URI
 * and prefix, validation type, encoding, and the preserve-spaces and format-margins flags.
 * initTabValues copies a kbxMdrDocument into the widgets, and setGuiToMdr copies them back,
 * turning the validation combo's text into an index from 0 to 3. The namespace checkbox enables or
 * disables the URI and prefix widgets, but only after the constructor sets m_guiLayoutDone. As an
 * Observer, the tab locks those widgets while a schema is provided, and
 * update(kbxMdrSchemaSupport) fills them from the dialog's current document definition. The "..."
 * button lists the definition's sorted global element names in RootElementsDialog, which writes
 * the chosen name back through setDocName.
 */
package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxplugin.MDR.Attribute.kbxMdrDocument;
import com.rallanix.roma.kbxplugin.MDR.kbxMdrDocumentDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxCheckBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxComboBox;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxList;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxUtility;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.krr.core.KrrJException;
import com.rallanix.roma.krr.mf.KrrJXmlDocDef;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

public class kbxMdrDocumentGeneralTab extends kbxTab
	implements Observer
{
  //-------------- *** NLS support *** ---------------
  // GUI label texts
  public static final String CLASSID = class$("com.rallanix.roma.kbxplugin.MDR.Tab.kbxMdrDocumentGeneralTab").getName();
  public static final String LABEL_DOCNAME = CLASSID + "101";
  public static final String TIP_DOCNAME = CLASSID + "102";
  public static final String TIP_DOCNAME_REF = CLASSID + "103";
  public static final String CHECKBOX_HANDLENS = CLASSID + "104";
  public static final String TITLE_NAMESPACES = CLASSID + "105";
  public static final String LABEL_NSURI = CLASSID + "106";
  public static final String LABEL_NSPREFIX = CLASSID + "107";
  public static final String LABEL_VALIDATE = CLASSID + "111";
  public static final String TIP_VALIDATE = CLASSID + "112";
  public static final String LABEL_ENCODING = CLASSID + "113";
  public static final String TIP_ENCODING = CLASSID + "114";
  public static final String CHECKBOX_PRESERVEXMLSPACES = CLASSID + "115";
  public static final String TIP_PRESERVEXMLSPACES = CLASSID + "116";
  public static final String CHECKBOX_FORMATMARGINS = CLASSID + "132";
  public static final String TIP_FORMATMARGINS = CLASSID + "133";
  // GUI Labels for helper dialog
  public static final String RED_TITLE = CLASSID + "201";
  public static final String RED_BUTTON_OK = CLASSID + "202";
  public static final String RED_BUTTON_CANCEL = CLASSID + "203";
  public static final String RED_BUTTON_HELP = CLASSID + "204";

  private kbxLabel m_lblDocName = null;
  private kbxTextField m_fldDocName = null;
  private ButtonDocNameRef m_btnDocNameRef = null;
  private CheckHandleNs m_fldHandleNs = null;
  private kbxLabel m_lblNsUri = null;
  private kbxTextField m_fldNsUri = null;
  private kbxLabel m_lblNsPrefix = null;
  private kbxTextField m_fldNsPrefix = null;
  private kbxLabel m_lblValidate = null;
  private kbxComboBox m_fldValidate = null;
  private kbxLabel m_lblEncoding = null;
  private kbxComboBox m_fldEncoding = null;
  private kbxCheckBox m_fldPreserveXmlSpaces = null;
  private kbxCheckBox m_fldFormatMargins = null;
  /**
   * The checkbox listener touches the namespace labels and fields, which are created after the
   * checkbox. Until this flag is set at the end of the constructor, the listener returns without
   * doing anything.
   */
  private boolean m_guiLayoutDone = false; // protecting itemStateChanged() method

  /**
   * Static, so it is shared by all tabs and also used by the nested ButtonDocNameRef for its
   * exceptions.
   */
  private static kbxRasTrace m_ras = new kbxRasTrace(CLASSID);

  public kbxMdrDocumentGeneralTab(kbxMdrDocumentDialog parent, JTabbedPane tabPane, kbxPlugInInfo plugInInfo)
  {
    super(parent, tabPane);
    m_ras.Entry(CLASSID);

    // One constraints object serves both grid panels, so every field that matters is reset before
    // the main pane is filled.
    GridBagConstraints gbc = new GridBagConstraints();
    m_lblDocName = new kbxLabel(kbxResources.getString(LABEL_DOCNAME));
    m_fldDocName = new kbxTextField(0);
    m_fldDocName.setToolTipText(kbxResources.getString(TIP_DOCNAME));

    m_btnDocNameRef = new ButtonDocNameRef(this);

    kbxPanel panDocName = new kbxPanel(new BorderLayout());
    panDocName.add(m_fldDocName, BorderLayout.CENTER);
    panDocName.add(m_btnDocNameRef, BorderLayout.EAST);

    m_fldHandleNs = new CheckHandleNs(this);
    m_lblNsUri = new kbxLabel(kbxResources.getString(LABEL_NSURI));
    m_fldNsUri = new kbxTextField(0);
    m_lblNsPrefix = new kbxLabel(kbxResources.getString(LABEL_NSPREFIX));
    m_fldNsPrefix = new kbxTextField(0);
    kbxPanel nsPane = new kbxPanel(new GridBagLayout());
    nsPane.setBorder(BorderFactory.createTitledBorder(kbxResources.getString(TITLE_NAMESPACES)));
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(0, 5, 5, 5);
    gbc.gridx = 0;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.gridwidth = 2;
    gbc.gridheight = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    // The checkbox takes row 0 across both columns. The two labels then fall into rows 1 and 2 of
    // column 0 through RELATIVE rows.
    nsPane.add(m_fldHandleNs, gbc);
    gbc.gridwidth = 1;
    nsPane.add(m_lblNsUri, gbc);
    nsPane.add(m_lblNsPrefix, gbc);
    gbc.gridx = 1;
    gbc.weightx = 1.0;
    // With gridx at 1 and gridy RELATIVE, each field goes just below the last cell used in column
    // 1. Since only the checkbox occupies that column, the URI and prefix fields line up beside
    // their labels in rows 1 and 2.
    nsPane.add(m_fldNsUri, gbc);
    nsPane.add(m_fldNsPrefix, gbc);

    m_lblValidate = new kbxLabel(kbxResources.getString(LABEL_VALIDATE));
    m_fldValidate = new kbxComboBox();
    m_fldValidate.setToolTipText(kbxResources.getString(TIP_VALIDATE));
    // setGuiToMdr maps the selected text back to 0, 1, 2 or 3 in exactly this order, so any
    // reordering here changes the stored validation type.
    m_fldValidate.addItem(kbxResources.getString("kbxMdrDocument102"));
    m_fldValidate.addItem(kbxResources.getString("kbxMdrDocument104"));
    m_fldValidate.addItem(kbxResources.getString("kbxMdrDocument106"));
    m_fldValidate.addItem(kbxResources.getString("kbxMdrDocument108"));
    m_fldValidate.setSelectedIndex(0);

    m_lblEncoding = new kbxLabel(kbxResources.getString(LABEL_ENCODING));
    m_fldEncoding = new kbxComboBox();
    m_fldEncoding.setToolTipText(kbxResources.getString(TIP_ENCODING));
    // The combo is editable, so users may type an encoding outside getEncodingList. setEncoding
    // also adds unknown values before selecting them.
    m_fldEncoding.setEditable(true);
    String list[] = kbxMdrDocument.getEncodingList();
    for (int i = 0; i < list.length; i++)
    {
      m_fldEncoding.addItem(list[i]);
    }

    m_fldPreserveXmlSpaces = new kbxCheckBox(kbxResources.getString(CHECKBOX_PRESERVEXMLSPACES));
    m_fldPreserveXmlSpaces.setToolTipText(kbxResources.getString(TIP_PRESERVEXMLSPACES));
    m_fldFormatMargins = new kbxCheckBox(kbxResources.getString(CHECKBOX_FORMATMARGINS));
    m_fldFormatMargins.setToolTipText(kbxResources.getString(TIP_FORMATMARGINS));
    // Margin formatting starts checked until initTabValues applies the document's value.
    m_fldFormatMargins.setSelected(true);

    kbxPanel mainPane = new kbxPanel(new GridBagLayout());
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(0, 0, 5, 5);
    gbc.gridx = 0;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    // Column 0 is filled top to bottom: doc name label in row 0, the namespace pane spanning both
    // columns in row 1, the validate and encoding labels in rows 2 and 3, then the two checkboxes
    // spanning both columns in rows 4 and 5.
    mainPane.add(m_lblDocName, gbc);
    gbc.insets = new Insets(0, 0, 5, 0);
    gbc.gridwidth = 2;
    mainPane.add(nsPane, gbc);
    gbc.insets = new Insets(0, 0, 5, 5);
    gbc.gridwidth = 1;
    mainPane.add(m_lblValidate, gbc);
    mainPane.add(m_lblEncoding, gbc);
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.gridwidth = 2;
    mainPane.add(m_fldPreserveXmlSpaces, gbc);
    mainPane.add(m_fldFormatMargins, gbc);

    // The explicit rows 0, 2 and 3 in column 1 put each input beside its label from the column 0
    // sequence. They leave row 1 to the namespace pane.
    gbc.anchor = GridBagConstraints.EAST;
    gbc.insets = new Insets(0, 0, 5, 0);
    gbc.gridx = 1;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.weightx = 1.0;
    mainPane.add(panDocName, gbc);
    gbc.gridy = 2;
    mainPane.add(m_fldValidate, gbc);
    gbc.gridy = 3;
    mainPane.add(m_fldEncoding, gbc);

    setLayout(new BorderLayout());
    setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    add(mainPane, BorderLayout.NORTH);

    // The flag must be set before the direct listener call. Otherwise the call returns early and
    // the namespace widgets keep their default enabled state even though the checkbox starts
    // unchecked.
    m_guiLayoutDone = true;
    m_fldHandleNs.itemStateChanged(null);

    // Each time the tab becomes visible, focus goes to the document name field.
    addComponentListener(new LocalComponentListener(this));
    m_ras.ExitVoid(CLASSID);
  }

  /**
   *  Initialize Tab specific data from current document
   */
  public void initTabValues(kbxMdrDocument doc)
  {
    setDocName(doc.getDocumentName());
    // setHandleNamespaces also refreshes the enabled state of the URI and prefix widgets, so they
    // match the document before their texts are set.
    setHandleNamespaces(doc.getHandleNamespaces());
    setNamespaceUri(doc.getNamespaceUri());
    setNamespacePrefix(doc.getNamespacePrefix());
    // setValidation selects by item text, so the value must equal one of the four combo entries to
    // be shown.
    setValidation(doc.getValidationType());
    setEncoding(doc.getEncoding());
    setPreserveXmlSpaces(doc.getPreserveXmlSpaces());
    setFormatMargins(doc.getFormatMargins());
  }

  /**
   *  Set Tab specific data to current document
   */
  public void setGuiToMdr(kbxMdrDocument doc)
  {
    doc.setDocumentName(getDocName());
    doc.setHandleNamespaces(getHandleNamespaces());
    doc.setNamespaceUri(getNamespaceUri());
    doc.setNamespacePrefix(getNamespacePrefix());
    String val = getValidation();
    // If the selected text matches none of the four resource strings, valnum stays 0. For example,
    // picking the third entry gives 2.
    int valnum = 0;
    if (val.equals(kbxResources.getString("kbxMdrDocument102")))
    {
      valnum = 0;
    }
    else if (val.equals(kbxResources.getString("kbxMdrDocument104")))
    {
      valnum = 1;
    }
    else if (val.equals(kbxResources.getString("kbxMdrDocument106")))
    {
      valnum = 2;
    }
    else if (val.equals(kbxResources.getString("kbxMdrDocument108")))
    {
      valnum = 3;
    }
    doc.setValidationType(valnum);
    doc.setEncoding(getEncoding());
    doc.setPreserveXmlSpaces(getPreserveXmlSpaces());
    doc.setFormatMargins(getFormatMargins());
  }

//-------------- document name --------------------

  public String getDocName()
  {
    // The field text passes through the trace helper, and whatever that helper returns is what
    // callers receive.
    return m_ras.InOutString("getDocName", m_fldDocName.getText());
  }

  public void setDocName(String name)
  {
    m_ras.Entry("setDocName");
    m_fldDocName.setText(name);
    m_ras.ExitVoid("setDocName");
  }

//-------------- handle namespaces --------------------

  public boolean getHandleNamespaces()
  {
    return m_fldHandleNs.isSelected();
  }

  public void setHandleNamespaces(boolean handleNamespaces)
  {
    m_fldHandleNs.setSelected(handleNamespaces);
    // setSelected fires no item event when the state does not change. The direct call therefore
    // re-syncs the namespace widgets in every case.
    m_fldHandleNs.itemStateChanged(null);
  }

//-------------- namespace uri --------------------

  public String getNamespaceUri()
  {
    return m_fldNsUri.getText();
  }

  public void setNamespaceUri(String namespaceUri)
  {
    m_fldNsUri.setText(namespaceUri);
  }

//-------------- namespace prefix --------------------

  public String getNamespacePrefix()
  {
    return m_fldNsPrefix.getText();
  }

  public void setNamespacePrefix(String namespacePrefix)
  {
    m_fldNsPrefix.setText(namespacePrefix);
  }

//-------------- xml validation --------------------

  public String getValidation()
  {
    return m_ras.InOutString("getValidation", (String) m_fldValidate.getSelectedItem());
  }

  public void setValidation(String val)
  {
    m_ras.Entry("setValidation");
    m_fldValidate.setSelectedItem(val);
    m_ras.ExitVoid("setValidation");
  }

//-------------- encoding --------------------

  public String getEncoding()
  {
    return (String) m_fldEncoding.getSelectedItem();
  }

  public void setEncoding(String val)
  {
    m_ras.Entry("setEncoding");
    // The value is added to the list before it is selected, so an encoding absent from
    // getEncodingList still appears in the combo.
    m_fldEncoding.addUniqueItem(val);
    m_fldEncoding.setSelectedItem(val);
    m_ras.ExitVoid("setEncoding");
  }

//-------------- preserve xml spaces --------------------

  public void setPreserveXmlSpaces(boolean select)
  {
    m_ras.Entry("setPreserveXmlSpaces");
    m_fldPreserveXmlSpaces.setSelected(select);
    m_ras.ExitVoid("setPreserveXmlSpaces");
  }

  public boolean getPreserveXmlSpaces()
  {
    return m_ras.InOutBoolean("getPreserveXmlSpaces", m_fldPreserveXmlSpaces.isSelected());
  }

//-------------- format margins --------------------

  public void setFormatMargins(boolean select)
  {
    m_ras.Entry("setFormatMargins");
    m_fldFormatMargins.setSelected(select);
    m_ras.ExitVoid("setFormatMargins");
  }

  public boolean getFormatMargins()
  {
    return m_ras.InOutBoolean("getFormatMargins", m_fldFormatMargins.isSelected());
  }

//-------------------------- common functionality ------------------

  public boolean validateInput(kbxValidationErrors errors)
  {
    m_ras.Entry("validateInput");
    boolean allDataValid = true;

    String nsPrefix = getNamespacePrefix();
    String nsUri = getNamespaceUri();
    // The rule applies only while namespaces are handled: a non-empty prefix requires a non-empty
    // URI, while a URI without a prefix passes. On failure, focus moves to the URI field, and the
    // URI label, preceded by a newline, is added to the required list.
    if (getHandleNamespaces())
    {
      if ((nsPrefix != null) && (nsPrefix.length() > 0))
      {
        // non blank nsPrefix : required nsUri
        if ((nsUri == null) || (nsUri.length() == 0))
        {
          m_fldNsUri.requestFocus();
          errors.addRequired("\n" + kbxResources.getString(LABEL_NSURI));
          allDataValid = false;
        }
      }
    }

    return m_ras.ExitBoolean("validateInput", allDataValid);
  }

  /**
   * Observer callback.
   * Enables or disables the namespace fields depending on whether an XML Schema is provided.
   *
   * @param arg              Object (kbxMdrSchemaSupport) containing flags about XMLSchema support
   */
  public void update(Observable o, Object arg)
  {
    // arg is cast without a check, so any non-kbxMdrSchemaSupport argument throws
    // ClassCastException.
    kbxMdrSchemaSupport support = (kbxMdrSchemaSupport)arg;
    if (support.isSchemaProvided())
    {
      // Forcing the checkbox on runs the listener, which enables the fields. The disabling below
      // must therefore come afterwards, or the widgets would stay editable.
      setHandleNamespaces(true);

      m_fldHandleNs.setEnabled(false);
      m_lblNsUri.setEnabled(false);
      m_fldNsUri.setEnabled(false);
      m_lblNsPrefix.setEnabled(false);
      m_fldNsPrefix.setEnabled(false);
    }
    else
    {
      // Re-applying the current checkbox value sets the URI and prefix widgets back to match the
      // box after the schema lock is lifted.
      m_fldHandleNs.setEnabled(true);
      setHandleNamespaces(getHandleNamespaces());
    }
  }

  /**
   *  Reads XML Schema file and changes NS URI and NS prefix,
   *  unless error occurs.
   */
  public void update(kbxMdrSchemaSupport support)
  {
    if (!support.isSchemaProvided())
    {
      // nothing to read from XML schema file
      return;
    }
    // m_oDialog is inherited from kbxTab and is expected to be the kbxMdrDocumentDialog passed to
    // the constructor.
    kbxMdrDocumentDialog dlg = (kbxMdrDocumentDialog)m_oDialog;
    // The one-slot array is an out-parameter for an error message from calcCurrentObject. The
    // catch block below writes to the same slot.
    String[] ersBuf = new String[1];
    KrrJXmlDocDef docDefStart = dlg.calcCurrentObject(false, false, ersBuf);
    if (docDefStart != null)
    {
      try
      {
        m_fldNsUri.setText(docDefStart.namespaceUri());
        m_fldNsPrefix.setText(docDefStart.namespacePrefix());
      }
      catch (KrrJException ex)
      {
        m_ras.PrintThrowable(ex);
        ersBuf[0] = ex.getMessage();
      }
      // The definition is handed back to the dialog whether or not reading the namespace threw.
      dlg.clearRepository(docDefStart);
    }
    // An error from either source clears both fields before it is reported. If calcCurrentObject
    // returns null without setting a message, the fields are left untouched and nothing is shown.
    if (ersBuf[0] != null)
    {
      m_fldNsUri.setText("");
      m_fldNsPrefix.setText("");
      kbxUtility.showError("Error while extracting Namespace URI/Prefix from XML Schema:\n" + ersBuf[0]);
    }
  }

  /*****************************************************************
   *
   * Helper methods
   */
  static Class class$(String className)
  {
    // Resolves a class by name and turns ClassNotFoundException into NoClassDefFoundError.
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**********************************************************************************
   * Helper ComponentListener listener class for correct initialization
   */
  private static class LocalComponentListener extends ComponentAdapter
  {
    private final kbxMdrDocumentGeneralTab generalTab;

    private LocalComponentListener(kbxMdrDocumentGeneralTab parent)
    {
      generalTab = parent;
    }

    public void componentShown(ComponentEvent e)
    {
      generalTab.m_fldDocName.requestFocus();
    }
  }

  /**********************************************************************************
   * Helper Dialog class for selecting root element from list
   */
  private static class RootElementsDialog extends kbxBaseDialog
  {
    private kbxList m_lstElements;
    private final kbxMdrDocumentGeneralTab generalTab;

    public RootElementsDialog(kbxMdrDocumentGeneralTab parent, String[] plainListOfElements)
    {
      // Sized and centered on the screen below rather than on the parent tab. Help is bound to the
      // "help/mdr/kbxdocre" topic.
      super(kbxAppletCanvas.getCanvas(), kbxResources.getString(RED_TITLE), true);

      generalTab = parent;
      m_lstElements = null;

      setResizable(true);

      GridBagConstraints gbc = new GridBagConstraints();
      m_lstElements = new kbxList(plainListOfElements);
      m_lstElements.addKeyListener(new ListKeyListener(this));
      m_lstElements.addMouseListener(new ListMouseListener(this));

      m_lstElements.setSelectedIndex(0);
      kbxScrollPane elementsPane = new kbxScrollPane(m_lstElements);

      // *** buttons to the lowermost part *** ---------------------------------------
      kbxPanel southPane = null;
      kbxButton okButton = new kbxButton(kbxResources.getString(RED_BUTTON_OK));
      okButton.setDefaultCapable(true);
      // Enter triggers OK, which is disabled when there are no elements to choose.
      this.getRootPane().setDefaultButton(okButton);
      if (plainListOfElements.length == 0)
      {
        okButton.setEnabled(false);
      }
      okButton.addActionListener(new ActionOK(this));
      kbxButton cancelButton = new kbxButton(kbxResources.getString(RED_BUTTON_CANCEL));
      cancelButton.addActionListener(new ActionCancel());
      kbxButton helpButton = new kbxButton(kbxResources.getString(RED_BUTTON_HELP));
      helpButton.addActionListener(new ActionHelp());
      // One row with as many columns as buttons and 20-pixel gaps. The GridLayout ignores the
      // passed constraints.
      southPane = new kbxPanel(new GridLayout(1, 0, 20, 0));
      southPane.add(okButton, gbc);
      southPane.add(cancelButton, gbc);
      southPane.add(helpButton, gbc);

      // create main pane and add all to the contentPane
      kbxPanel bigPane = new kbxPanel(new GridBagLayout());
      gbc.insets = new Insets(0, 0, 0, 0);
      gbc.anchor = GridBagConstraints.CENTER;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.gridx = 0;
      gbc.gridy = GridBagConstraints.RELATIVE;
      gbc.gridwidth = 1;
      gbc.gridheight = 1;
      gbc.weightx = 1.0;
      gbc.weighty = 1.0;
      // The list gets all the extra height because the button row below has weighty 0.
      bigPane.add(elementsPane, gbc);
      gbc.insets = new Insets(10, 0, 0, 0);
      gbc.weighty = 0.0;
      bigPane.add(southPane, gbc);

      JComponent contentPane = (JComponent) getContentPane();
      contentPane.setLayout(new BorderLayout());
      contentPane.setBackground(Color.lightGray);
      contentPane.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
      contentPane.add(bigPane, BorderLayout.CENTER);

      Dimension dialogSize;
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      // Starts at 300x600, clamps each side to the screen, then centers. On a 1024x768 screen this
      // gives 300x600 at (362, 84). On a 500-pixel-high screen the height becomes 500 and y
      // becomes 0.
      dialogSize = new Dimension(300, 600);
      if (dialogSize.height > screenSize.height)
        dialogSize.height = screenSize.height;
      if (dialogSize.width > screenSize.width)
        dialogSize.width = screenSize.width;
      this.setSize(dialogSize);
      setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
      setHelp("help/mdr/kbxdocre");
    }

    public void doOK()
    {
      // With no selection the dialog stays open. Otherwise the chosen name goes to the tab's
      // document name field and the dialog closes with code 1.
      String sel = (String)m_lstElements.getSelectedValue();
      if (sel != null)
      {
        generalTab.setDocName(sel);
        close(1);
      }
    }

    public void doCancel()
    {
      close(0);
    }

    /**
     * Lets a typed letter jump through the list, which relies on the names being sorted as
     * ButtonDocNameRef does.
     */
    private static class ListKeyListener extends KeyAdapter
    {
      private final RootElementsDialog owner;

      private ListKeyListener(RootElementsDialog parent)
      {
        owner = parent;
      }

      public void keyTyped(KeyEvent e)
      {
        ListModel model = owner.m_lstElements.getModel();
        char inKee = e.getKeyChar();

        // Only ASCII letters are handled, and any other key is ignored.
        if (!((inKee >= 'A' && inKee <= 'Z') || (inKee >= 'a' && inKee <= 'z')))
          return;
        // The loop stops at the first element whose upper-cased initial is not below the typed
        // letter. With "Address", "Body", "Header", typing 'c' selects index 2. Typing 'z' runs
        // off the end, so i is pulled back to the last index, 2.
        int asize = model.getSize();
        int i = 0;
        // jump to the first element whose initial is not below the typed letter
        for (; i < asize && Character.toUpperCase(((String)model.getElementAt(i)).charAt(0)) < Character.toUpperCase(inKee); i++)
          ;
        if (i == asize)
          i--;

        owner.m_lstElements.setSelectedIndex(i);
      }
    }

    private static class ListMouseListener extends MouseAdapter
    {
      private final RootElementsDialog owner;

      private ListMouseListener(RootElementsDialog parent)
      {
        owner = parent;
      }

      public void mousePressed(MouseEvent e)
      {
        // A left double-click acts as OK. locationToIndex is negative only when the list is empty,
        // so a click below the last cell still selects the nearest one.
        if (SwingUtilities.isLeftMouseButton(e))
          if (e.getClickCount() == 2)
            if (owner.m_lstElements.locationToIndex(e.getPoint()) >= 0)
              owner.doOK();
      }

    }

    /**
     * Wired to the OK button as its ActionListener and forwards to doOK.
     */
    private static class ActionOK extends AbstractAction
    {
      private final RootElementsDialog owner;

      private ActionOK(RootElementsDialog parent)
      {
        owner = parent;
      }

      public void actionPerformed(ActionEvent e)
      {
        owner.doOK();
      }

    }

    /**
     * Inner, non-static classes, so they can call the enclosing dialog's doCancel and inherited
     * doHelp directly.
     */
    private class ActionCancel implements ActionListener
    {
      public void actionPerformed(ActionEvent ae)
      {
        doCancel();
      }
    }

    private class ActionHelp implements ActionListener
    {
      public void actionPerformed(ActionEvent ae)
      {
        doHelp();
      }
    }
  }

  /**********************************************************************************
   * Helper ItemListener class for changing enabled state based on "handle namespaces" checkbox
   */
  private static class CheckHandleNs extends kbxCheckBox implements ItemListener
  {
    private final kbxMdrDocumentGeneralTab generalTab;

    public CheckHandleNs(kbxMdrDocumentGeneralTab parent)
    {
      super(kbxResources.getString(CHECKBOX_HANDLENS));
      generalTab = parent;
      // The box is unchecked before the listener is registered, so this initial state triggers no
      // event.
      setSelected(false);
      addItemListener(this);
    }

    public void itemStateChanged(ItemEvent e)
    {
      // Returns until the tab's constructor has created the namespace widgets, which avoids
      // touching null fields.
      if (!generalTab.m_guiLayoutDone) return;
      // All four namespace widgets simply follow the checkbox. The event argument is unused, which
      // is why callers pass null.
      boolean b = isSelected();
      generalTab.m_lblNsUri.setEnabled(b);
      generalTab.m_fldNsUri.setEnabled(b);
      generalTab.m_lblNsPrefix.setEnabled(b);
      generalTab.m_fldNsPrefix.setEnabled(b);
    }
  }

  /**********************************************************************************
   * Helper Button class for reference(select) button of root tag name
   */
  private static class ButtonDocNameRef extends kbxButton implements ActionListener
  {
    private final kbxMdrDocumentGeneralTab generalTab;

    public ButtonDocNameRef(kbxMdrDocumentGeneralTab parent)
    {
      super("...");
      generalTab = parent;
      setToolTipText(kbxResources.getString(TIP_DOCNAME_REF));
      addActionListener(this);
    }

    public void actionPerformed(ActionEvent e)
    {
      // Follows the same definition lifecycle as update(kbxMdrSchemaSupport): obtain the
      // definition, use it, hand it back with clearRepository, then report any collected error.
      kbxMdrDocumentDialog dlg = (kbxMdrDocumentDialog)generalTab.m_oDialog;
      String[] ersBuf = new String[1];
      KrrJXmlDocDef docDefStart = dlg.calcCurrentObject(false, false, ersBuf);
      if (docDefStart != null)
      {
        try
        {
          String[] docNames = docDefStart.getGlobalElementNames();
          // Sorting is what makes the first-letter jump in ListKeyListener land on the right
          // element.
          Arrays.sort(docNames);
          RootElementsDialog dialog = new RootElementsDialog(generalTab, docNames);
          dialog.setVisible(true);
          // Once setVisible returns, the dialog is disposed and focus returns to the document name
          // field, which the dialog may have just filled.
          dialog.dispose();
          generalTab.m_fldDocName.requestFocus();
        }
        catch (KrrJException ex)
        {
          m_ras.PrintThrowable(ex);
          ersBuf[0] = ex.getMessage();
        }
        dlg.clearRepository(docDefStart);
      }
      // Errors from calcCurrentObject or from reading element names are shown as their raw
      // message.
      if (ersBuf[0] != null)
        kbxUtility.showError(ersBuf[0]);
    }
  }

}
