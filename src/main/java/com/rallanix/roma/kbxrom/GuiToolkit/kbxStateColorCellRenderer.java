/*
 * Renders table cells whose text color is chosen per row from a list of colors. Each setColor call
 * appends one color, so the nth call colors view row n, and clearStateColors empties the list;
 * callers must clear and re-add colors in row order whenever the rows change. The cell font comes
 * from the "Font.TableView" preference.
 */
package com.rallanix.roma.kbxrom.GuiToolkit;

import com.rallanix.roma.kbxrom.Util.kbxRasTrace;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class kbxStateColorCellRenderer extends DefaultTableCellRenderer
{
   public static final String CLASSID     = "kbxStateColorCellRenderer";

   //
   // Define Color Values for Return Codes
   // NORMAL, STANDARD, INFORMATION
   public static final int NORMAL     
      = 0x0000;
   // EMPHASIZED, IMPORTANT 
   public static final int EMPHASIZED 
      = 0x0001;
   // INCOMPLETE, WARNING show warning color
   public static final int WARNING    
      = 0x0002;
   // ERROR, show red flag
   public static final int ERROR      
      = 0x0003;

   /**
    * Rendered in light gray by setColor.
    */
   public static final int DISABLED = 0x0004;


   //=========================================================
   public kbxStateColorCellRenderer()
   {
      super();

      return;
   }


   // The foreground color is taken from the color set
   // for the given row index.
   //
   //=========================================================
   public Component getTableCellRendererComponent(JTable table,
                                                  Object value,
                                                  boolean isSelected,
                                                  boolean hasFocus,
                                                  int row,
                                                  int column) 
   {
      m_oRas.Entry("getTableCellRendererComponent");

      // The superclass sets selection and focus styling and returns this renderer itself, which is
      // a JLabel.
      JLabel oLabel = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);    
      
      
      
      // If the row has no color entry, elementAt throws and the exception is only traced, so the
      // label keeps its previous foreground and the font step is skipped.
      try
      {    
         // A null value is shown as empty text, not "null".
         if( value ==null)
         {
            oLabel.setText("");
         }
         else
         {
            oLabel.setText(value.toString());
         }   
         

         // Set color based on state returned
         oLabel.setForeground((Color) _colors.elementAt(row));
         
         oLabel.setFont( kbxAppletCanvas.getCanvas().getPreferences().getFontValues("Font.TableView").getFont());
      }    
      catch (ArrayIndexOutOfBoundsException oExc)
      {
         m_oRas.PrintThrowable( oExc);
         
      }   
      
      
      m_oRas.ExitObject("getTableCellRendererComponent", oLabel);
      
      return oLabel;
      
   } // end of getTableCellRendererComponent method
   

   //=========================================================
   public void setColor( int iRc)
   {
      m_oRas.Entry("setColor");

      // Every call appends exactly one entry, and unknown codes fall back to black, so list
      // positions stay aligned with rows; for example, setColor(ERROR) then setColor(7) makes row
      // 0 red and row 1 black.
      if ( iRc == NORMAL)
      {
         _colors.addElement( Color.black);
      }
      else if ( iRc == EMPHASIZED)
      {
         _colors.addElement( Color.blue);
      }
      else if ( iRc == WARNING) 
      {
         _colors.addElement( new Color( 198, 141, 57));
      }
      else if ( iRc == ERROR)
      {
         _colors.addElement( Color.red);
      }
      else if ( iRc==DISABLED) 
      {
         _colors.addElement( Color.lightGray);
      } 
      else 
      {
         // Brute force to have a color defined
         _colors.addElement( Color.black );  
      }

      m_oRas.ExitVoid("setColor");

   }


   //=========================================================
   public void clearStateColors()
   {
      m_oRas.Entry("clearStateColors");

      // Removes every row color, so later rows render without an entry until setColor is called
      // again for each row.
      _colors.removeAllElements();

      m_oRas.ExitVoid("clearStateColors");
   }


   
   
   //=========================================================
   private static kbxRasTrace m_oRas = new kbxRasTrace(CLASSID);
   
   /**
    * Position i holds the foreground for view row i; the row index is used as given, without model
    * conversion.
    */
   private Vector _colors = new Vector();
   

   
}
