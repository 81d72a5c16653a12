package com.rallanix.roma.kbxplugin.MDR.Tab;

import com.rallanix.roma.kbxrom.GuiToolkit.kbxAppletCanvas;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxButton;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxLabel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxPanel;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxScrollPane;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextArea;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextField;
import com.rallanix.roma.kbxrom.PlugIn.kbxPlugInInfo;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;
import com.rallanix.roma.kbxrom.Util.kbxRomException;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;

/**
 * This class defines the tab for editing schema tags
 * in the tree browser.
 */

public class kbxMdrSchemaSchemaTab
	extends kbxTab

{

/******************************************************************************
 * MEMBER VARIABLES
 *****************************************************************************/

  /** The namespace prefix field. */

  private kbxTextField m_fldNsPrefix = null;

  /** Holds the document. */

  private kbxTextArea m_fldDocument = null;


  /** Holds the filename of the document. */

  private kbxLabel m_lblFilename = null;


  /** Holds the plain filename without directory information. */

  private String m_filename = null;


  /** The button to load a document. */

  private ButtonLoad m_btnLoad = null;


/******************************************************************************
 * CONSTANTS
 *****************************************************************************/

  /** Trace ID. */

  public static final String CLASSID = (
    kbxMdrSchemaSchemaTab.class ).getName();


  /** Resource key for the namespace prefix label. */

  public static final String LABEL_PREFIX = kbxMdrSchemaSchemaTab.CLASSID
   + "101";


  /** Resource key for the document field title. */

  public static final String TITLE_DOCUMENT = kbxMdrSchemaSchemaTab.CLASSID
   + "102";


  /** Resource key for the filename label. */

  public static final String LABEL_FILENAME = kbxMdrSchemaSchemaTab.CLASSID
   + "103";


  /** Resource key for the load button. */

  public static final String BUTTON_LOAD = kbxMdrSchemaSchemaTab.CLASSID
   + "104";


  /** Resource key for the load button tool tip. */

  public static final String TIP_LOAD = kbxMdrSchemaSchemaTab.CLASSID
   + "105";


  /** Trace facility. */

  private static kbxRasTrace m_ras =
   new kbxRasTrace( kbxMdrSchemaSchemaTab.CLASSID );


/******************************************************************************
 * MEMBER FUNCTIONS
 *****************************************************************************/

  /**
   * Construct the tab.
   */

  public kbxMdrSchemaSchemaTab(

    kbxBaseTabDialog loEditDialog,
    JTabbedPane      loTabbedPane,
    kbxPlugInInfo    loInfo )
  {
    super( loEditDialog, loTabbedPane );
    m_ras.Entry( kbxMdrSchemaSchemaTab.CLASSID );

    // Support variables.

    GridBagConstraints loCst = new GridBagConstraints();

    // Namespace prefix widgets.

    kbxLabel loLabel = new kbxLabel( kbxResources.getString(
     kbxMdrSchemaSchemaTab.LABEL_PREFIX ));
    m_fldNsPrefix = new kbxTextField( 0 );

    kbxPanel loPanel = new kbxPanel( new GridBagLayout() );

    loCst.insets = new Insets( 0, 0, 5, 5 );
    loCst.anchor = GridBagConstraints.WEST;
    loCst.fill = GridBagConstraints.HORIZONTAL;
    // RELATIVE places the label and then the field left to right in row 0.
    loCst.gridx = GridBagConstraints.RELATIVE;
    loCst.gridy = 0;
    loCst.gridwidth = 1;
    loCst.gridheight = 1;
    loCst.weightx = 0.0;
    loCst.weighty = 0.0;

    loPanel.add( loLabel, loCst );

    loCst.insets = new Insets( 0, 0, 5, 0 );
    // Only the prefix field takes extra width; the label keeps its own size.
    loCst.weightx = 1.0;

    loPanel.add( m_fldNsPrefix, loCst );

    // Document field with label.

    m_fldDocument = new kbxTextArea( 1, 1 );
    kbxScrollPane loScroll = new kbxScrollPane( m_fldDocument );
    loScroll.setBorder( BorderFactory.createTitledBorder(
     kbxResources.getString( kbxMdrSchemaSchemaTab.TITLE_DOCUMENT )));

    // Filename label, plus horizontally centered load button.

    m_lblFilename = new kbxLabel( " " );
    m_btnLoad = new ButtonLoad( this );

    kbxPanel loFilePanel = new kbxPanel( new GridBagLayout() );

    loCst.anchor = GridBagConstraints.WEST;
    loCst.fill = GridBagConstraints.BOTH;
    loCst.insets = new Insets( 5, 0, 0, 0 );
    loCst.gridx = 0;
    loCst.gridy = 0;
    // Spans the glue, button and glue cells of the row below.
    loCst.gridwidth = 3;
    loCst.gridheight = 1;
    loCst.weightx = 0.0;
    loCst.weighty = 0.0;

    loFilePanel.add( m_lblFilename, loCst );

    loCst.anchor = GridBagConstraints.CENTER;
    loCst.gridx = GridBagConstraints.RELATIVE;
    loCst.gridy = 1;
    loCst.gridwidth = 1;
    // Glue with weight 1 on both sides and the button at weight 0 keep the button centred.
    loCst.weightx = 1.0;

    loFilePanel.add( Box.createGlue(), loCst );

    loCst.gridwidth = 1;
    loCst.weightx = 0.0;

    loFilePanel.add( m_btnLoad, loCst );

    loCst.weightx = 1.0;

    loFilePanel.add( Box.createGlue(), loCst );

    // Add main panel to the tab.

    setLayout( new BorderLayout() );
    setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ));

    add( loPanel, BorderLayout.NORTH );
    add( loScroll, BorderLayout.CENTER );
    add( loFilePanel, BorderLayout.SOUTH );
    m_ras.ExitVoid( kbxMdrSchemaSchemaTab.CLASSID );

  } // kbxMdrSchemaSchemaTab()


  /**
   * Obtain the namespace prefix string.
   *
   * @return the namespace prefix string
   */

  public String getNamespacePrefix()
  {
    return m_ras.InOutString(
     "getNamespacePrefix",
      m_fldNsPrefix.getText());

  } // getNamespacePrefix()


  /**
   * Define the namespace prefix.
   *
   * @param          fsPrefix the namespace prefix,
   *                 or null
   */

  public void setNamespacePrefix( String fsPrefix )
  {
    m_ras.Entry( "setNamespacePrefix" );
    m_fldNsPrefix.setText( fsPrefix );
    m_ras.ExitVoid( "setNamespacePrefix" );

  } // setNamespacePrefix()


  /**
   * Obtain the document field.
   *
   * @return the document field text, or null
   */

  public String getDocument()
  {
    return m_ras.InOutString( "getDocument", m_fldDocument.getText());

  } // getDocument()


  /**
   * Define the document field.
   *
   * @param          fsDocument the document field text,
   *                 or null
   */

  public void setDocument( String fsDocument )
  {
    m_ras.Entry( "setDocument" );
    m_fldDocument.setText( fsDocument );
    // Shows the start of the text instead of where setText leaves the caret.
    m_fldDocument.setCaretPosition( 0 );
    m_ras.ExitVoid( "setDocument" );

  } // setDocument()


  ////////////////////////////////////////////////////////////////////////////

  /**
   * Define the filename.
   *
   * @param          fsFilename the filename,
   *                 or null
   */

  public void setFilename( String fsFilename )
  {
    // Holds the plain name; the label shows it through the LABEL_FILENAME resource pattern.
    m_filename = fsFilename;

    m_lblFilename.setText( kbxResources.getString(
     kbxMdrSchemaSchemaTab.LABEL_FILENAME, fsFilename ));

  } // setFilename()


  /**
   * Obtain the filename.
   *
   * @return the filename, or null
   */

  public String getFilename()
  {
    return m_filename;

  } // getFilename()


  ////////////////////////////////////////////////////////////////////////////

  /** File filter for XML Schema file selection. */

  private static class FileFilter
    extends javax.swing.filechooser.FileFilter
  {
    /**
     * Constructor.
     */

  public FileFilter()
  {

    } // FileFilter()


    /**
     * Determines whether the file is acceptable.
     *
     * @param fileToCheck
     *        the file to inspect
     * @return true if the file is acceptable,
     *         false otherwise
     */

    public boolean accept( File fileToCheck )
    {
      // Directories are accepted so the user can browse into them. Files must end in ".xsd" in any
      // case, e.g. "A.XSD".
      if ( fileToCheck == null )
      {
        return( false );
      }

      if ( fileToCheck.isDirectory())
      {
        return( true );
      }
      else
      {
        String filename = fileToCheck.getName();

        if ( filename == null )
        {
          return( false );
        }

        return( filename.toLowerCase().endsWith( ".xsd" ));
      }

    } // accept()


    /**
     * Provides the filter label.
     *
     * @return the filter label
     */

      public String getDescription()
      {
        // This label is fixed text and is not read from resources.
        return( "XML Schema Files (*.xsd)" );

      } // getDescription()

    } // class FileFilter


  ////////////////////////////////////////////////////////////////////////////

private static class ButtonLoad
  extends kbxButton
  implements ActionListener
  {

    /** Our parent object. */

  private final kbxMdrSchemaSchemaTab schemaTab;


  /**
   * Construct the button.
   *
   * @param          foSchemaTab the schema tab
   */

  public ButtonLoad( kbxMdrSchemaSchemaTab foSchemaTab )
  {
  // Static nested class, so the owning tab is passed in and held explicitly.
  super( kbxResources.getString( kbxMdrSchemaSchemaTab.BUTTON_LOAD ));

  schemaTab = foSchemaTab;
  setToolTipText( kbxResources.getString( kbxMdrSchemaSchemaTab.TIP_LOAD ));
  addActionListener( this );

  } // ButtonLoad()


  /**
   * Respond to the button press.
   *
   * @param          event the event
   */

  public void actionPerformed( ActionEvent event )
  {
  JFileChooser chooser = new JFileChooser();

  chooser.addChoosableFileFilter( new FileFilter());

  // Opens in the directory saved by the last successful selection, if any.
  if ( kbxAppletCanvas.getCanvas().getPreferences().isPrivateExists(
   "XmlEntity.Directory" ))
  {
    chooser.setCurrentDirectory( new File(
     kbxAppletCanvas.getCanvas().getPreferences().getPrivateString(
     "XmlEntity.Directory" )));
  }

  // If a filename was selected (not cancelled), then load the file.

  if ( chooser.showOpenDialog( this ) == JFileChooser.APPROVE_OPTION )
  {
    // The directory is saved before reading, so it is remembered even when the read fails.
    File loDir = chooser.getCurrentDirectory();
    File loFile = chooser.getSelectedFile();

    //
    // Save the directory for later reference.
    //

    kbxAppletCanvas.getCanvas().getPreferences().putPrivate(
     "XmlEntity.Directory", loDir.getAbsolutePath());

    // A failure to persist preferences is only traced; loading still goes ahead.
    try
    {
      //
      // Persist it.
      //

      kbxAppletCanvas.getCanvas().getPreferences().savePrivate();
    }
    catch( kbxRomException x )
    {
      m_ras.PrintThrowable( x );
    }

    //
    // Finally, attempt to load the file.
    //

    BufferedReader loISR = null;

    try
    {
      int   lnIn = 0;
      char  laBuff[] = new char[2048];

      loISR = new BufferedReader( new FileReader( loFile ));

      StringBuffer loBuffer = new StringBuffer( 65536 );

      // An empty file leaves the buffer empty and yields an empty document.
      if (( lnIn = loISR.read( laBuff, 0, laBuff.length )) != -1 )
      {
        loBuffer.append( laBuff, 0, lnIn );
        lnIn = -1;
      }

      while(( loISR.ready() == true ) &&
      (( lnIn = loISR.read( laBuff, 0, laBuff.length )) != -1 ))
      {
        loBuffer.append( laBuff, 0, lnIn );
      }

      // Document and filename change only after a full read; on an exception both keep their old
      // values.
      schemaTab.setDocument( loBuffer.toString());
      schemaTab.setFilename( loFile.getName());
      return;
    }
    catch( FileNotFoundException x )
    {
      // Failures are only traced; the user sees no message.
      m_ras.PrintThrowable( x );
    }
    catch( IOException x )
    {
      m_ras.PrintThrowable( x );
    }
    finally
    {
      if ( loISR != null )
      {
        try
        {
          loISR.close();
        }
        catch( IOException x )
        {
          m_ras.PrintThrowable( x );
        }
      }
    }
    } // if

  } // actionPerformed()

  } // inner class ButtonLoad

  } // class kbxMdrSchemaSchemaTab
