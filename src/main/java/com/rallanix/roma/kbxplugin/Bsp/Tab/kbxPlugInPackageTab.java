package com.rallanix.roma.kbxplugin.Bsp.Tab;

import com.rallanix.roma.kbxrom.Attribute.kbxStringAttribute;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxBaseTabDialog;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxTextFieldTab;
import com.rallanix.roma.kbxrom.GuiToolkit.kbxValidationErrors;
import com.rallanix.roma.kbxrom.Util.kbxRasTrace;
import com.rallanix.roma.kbxrom.Util.kbxResources;

import javax.swing.JTabbedPane;

/**
 * The kbxPlugInPackageTab is the tab to handle the plug-in package index.
 */
public class kbxPlugInPackageTab extends kbxTextFieldTab
{

    // Class ID
    public static final String CLASSID = "1PIPTb";

    // Labels and their texts
    public final static String LABEL_INDEX_TEXT      = "1PIPTb2";
    /**
     * These keys are resolved into the static label table below.
     */
    public final static String TEXTFIELD_INDEX_TIP   = "1PIPTb4";

    /**
     * Constructor for the PluginPackageTab, creates the text field from the label table.
     * @param oParent A reference to the dialog this panel belongs to.
     * @param oTabbedPane The parent tabbed pane.
     */
    public kbxPlugInPackageTab( kbxBaseTabDialog oParent, JTabbedPane oTabbedPane )
    {
        // The label table is static, so it already exists when it is passed to the parent
        // constructor, before any instance field is set.
        super( oParent, oTabbedPane, m_aaLabelTable );

        m_oRas.InOutVoid( "kbxPlugInPackageTab()" );
    }


    /**
     * Method for loading the attributes into the tab.
     * This method will load the package index into the dialog from
     * the kbxStringAttribute oPackageIndex object parameter.
     * @param oPackageIndex kbxStringAttribute the object to initialize the text field
     */
    public void setPackageIndex( kbxStringAttribute oPackageIndex )
    {
        m_oRas.Entry( "setRoot()" );

        // The index must match the row of the label table that describes this field. Row 0 is the
        // only row.
        getTextField( INDEX_PACKAGEINDEX ).setText( oPackageIndex.getString() );

        m_oRas.ExitVoid( "setIndex()" );
    }


    /**
     * This method will return the plug in package index  from the GUI.
     * @param oPackageIndex kbxStringAttribute the object to get the information.
     */
    public void getPackageIndex( kbxStringAttribute oPackageIndex )
    {
        m_oRas.Entry( "getPackageIndex()" );

        // The text is stored exactly as typed; it is not trimmed or checked.
        oPackageIndex.setString( getTextField( INDEX_PACKAGEINDEX ).getText() );

        m_oRas.ExitVoid( "getPackageIndex()" );
    }


    /**
     * This method validates the input for this tab; the input is always accepted.
     */
    public boolean validateInput( kbxValidationErrors oErrors )
    {
        m_oRas.Entry( "validateInput()" );

        // No check is made, so this tab never adds errors and never blocks the dialog.
        return( m_oRas.ExitBoolean( "validateInput()", true ) );
    }


    // Handle the RAS tracing and Logging
    private static kbxRasTrace m_oRas = new kbxRasTrace( "kbxPlugInPackageTab" );

    /**
     * There is one row per text field, holding the label text and then the tooltip. The row's
     * position is the index passed to getTextField.
     */
    private static final String[][] m_aaLabelTable = {
        { kbxResources.getString( LABEL_INDEX_TEXT ),
          kbxResources.getString( TEXTFIELD_INDEX_TIP ) }
    };

  // Define the index position of each text field
  private static final int INDEX_PACKAGEINDEX =  0;


} //kbxPlugInPackageTab
